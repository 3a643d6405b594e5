package xyz.lanlaria.spigot.simplewarps.command;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.lanlaria.command.Command;
import xyz.lanlaria.command.Executor;
import xyz.lanlaria.spigot.simplewarps.SimpleWarpsPlugin;
import xyz.lanlaria.spigot.simplewarps.Warp;
import xyz.lanlaria.spigot.simplewarps.WarpPlayer;

/**
 * Deletes a warp, checking the public store first and only then the sender's private warps.
 */
public class DelWarpCommand extends Command {
    public DelWarpCommand() {
        super("delwarp");
        setDescription("Deletes a warp.");
        setUsage("/delwarp <name>");
        addAliases(
                "deletewarp",
                "dwarp"
        );
    }

    @Executor
    public void onRun(CommandSender sender, String name) {
        Warp warp = SimpleWarpsPlugin.getInstance().getWarpManager().getWarp(name);
        // A public match takes priority: a private warp with the same name is never reached while
        // the public one exists.
        if (warp != null) { // if the warp is found for the public warp manager...
            if (sender.hasPermission("simplewarps.delwarp.public")) { // if the player has the use permission.
                SimpleWarpsPlugin.getInstance().getWarpManager().unregister(warp); // we unregister it from the manager.
                sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("warpDeletedSuccessfully").replace("%warp%", warp.getName()));
                return;
            } else { // if the player hasn't the use permission.
                sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("notEnoughPermissions"));
                return;
            }
        } else if (!(sender instanceof Player)) { // if it's console
            // just informs it
            sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("anyWarpFoundForName").replace("%warp%", name));
            return;
        }
        WarpPlayer player = SimpleWarpsPlugin.getInstance().getPlayerManager().getPlayer((Player) sender);

        warp = player.getWarpManager().getWarp(name); // we get the warp by name.

        // Checked after lookup, so a sender without the private permission gets the permission
        // message even when no such warp exists.
        if (!sender.hasPermission("simplewarps.delwarp.private")) { // if the player hasn't the use permission.
            sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("notEnoughPermissions"));
        } else if (warp != null) { // if any warp has been found for the inserted name.
            player.getWarpManager().unregister(warp); // we unregister it from the manager.
            sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("warpDeletedSuccessfully").replace("%warp%", warp.getName()));
        } else { // if no warp has been found for the inserted name.
            sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("anyWarpFoundForName").replace("%warp%", name));
        }
    }
}
