package xyz.lanlaria.spigot.simplewarps.command;

import java.util.Collection;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.lanlaria.command.Command;
import xyz.lanlaria.command.Executor;
import xyz.lanlaria.spigot.simplewarps.SimpleWarpsPlugin;
import xyz.lanlaria.spigot.simplewarps.Warp;
import xyz.lanlaria.spigot.simplewarps.WarpPlayer;

/**
 * Lists public warps, plus the sender's private warps when the sender is a player.
 */
public class WarpListCommand extends Command {
    public WarpListCommand() {
        super("warplist");
    }

    @Executor
    public void onRun(CommandSender sender) {
        if (!sender.hasPermission("simplewarps.warplist")) { // if the player hasn't the permission...
            // sends an "not enough permissions" message.
            sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("notEnoughPermissions"));
            return;
        }

        StringBuilder out = new StringBuilder(); // generates a new string builder for building the string.
        out.append(ChatColor.GOLD).append("Here's all warps available.\n"); // puts a header.

        Collection<Warp> warps = SimpleWarpsPlugin.getInstance().getWarpManager().getWarps(); // gets the warp list from the warp manager.
        out.append(ChatColor.GREEN).append("Public warps (").append(warps.size());
        // A negative configured limit is shown as just a count, for example "(3)", otherwise as
        // "(3/10)".
        int maxWarps = SimpleWarpsPlugin.getInstance().getConfig().getInt("maxPublicWarps");
        if (maxWarps >= 0) // if there is a public warps limit...
            out.append("/").append(maxWarps); // we add it to the output string.
        out.append("):\n").append(ChatColor.YELLOW);

        for (Warp warp : warps) // appends each public warp.
            out.append(warp.getName()).append(" ");

        out.append("\n"); // breaks the line.

        // Console senders see only the public section, since they have no player entry.
        if (sender instanceof Player) { // if the sender is the player...
            WarpPlayer player = SimpleWarpsPlugin.getInstance().getPlayerManager().getPlayer((Player) sender);

            warps = player.getWarpManager().getWarps(); // gets the private warp list from the player's manager.
            out.append(ChatColor.RED).append("Private warps (").append(warps.size());
            maxWarps = SimpleWarpsPlugin.getInstance().getConfig().getInt("maxPrivateWarps");
            if (maxWarps >= 0) // if a limit exists...
                out.append("/").append(maxWarps); // we append it to the output string.
            out.append("):\n").append(ChatColor.YELLOW);

            for (Warp warp : player.getWarpManager().getWarps()) // appends each private warp.
                out.append(warp.getName()).append(" ");

            out.append("\n"); // breaks the line.
        }

        sender.sendMessage(out.toString()); // sends the warp list as a message.
    }
}
