package xyz.lanlaria.spigot.simplewarps.command;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.lanlaria.command.Command;
import xyz.lanlaria.command.Executor;
import xyz.lanlaria.spigot.simplewarps.SimpleWarpsPlugin;
import xyz.lanlaria.spigot.simplewarps.Warp;
import xyz.lanlaria.spigot.simplewarps.WarpPlayer;

/**
 * Teleports a player to a public warp, falling back to their private warps.
 */
public class WarpCommand extends Command {
    public WarpCommand() {
        super("warp");
    }

    @Executor
    public void onRun(CommandSender sender, String name) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You must be a player to execute this command.");
            return;
        }

        Warp warp = SimpleWarpsPlugin.getInstance().getWarpManager().getWarp(name);
        // Public-warp permission is required for every use, even for a player reaching only their
        // own private warps.
        if (!sender.hasPermission("simplewarps.warp.public")) { // if the player hasn't the permission to use the public warp manager.
            sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("notEnoughPermissions"));
            return;
        } else if (warp == null) { // if the public warp manager doesn't have the inserted warp...
            // we check for the player's private warp manager, and we get the warp.
            if (sender.hasPermission("simplewarps.warp.private")) { // same as above, but for the private warp manager.
                WarpPlayer player = SimpleWarpsPlugin.getInstance().getPlayerManager().getPlayer((Player) sender);
                warp = player.getWarpManager().getWarp(name);
            } else { // if the player hasn't the use permission, we send an "haven't enough permission" message.
                sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("notEnoughPermissions"));
                return;
            }
        }

        if (warp != null) { // if after the warp searching, a warp has been found...
            ((Player) sender).teleport(warp.getLocation()); // teleports the player.
            sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("teleportedSuccessfully").replace("%warp%", warp.getName()));
        } else { // if no warp has been found for the inserted name.
            sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("anyWarpFoundForName").replace("%warp%", name));
        }
    }
}
