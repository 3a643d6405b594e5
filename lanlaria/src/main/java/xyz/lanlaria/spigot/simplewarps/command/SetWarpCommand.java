package xyz.lanlaria.spigot.simplewarps.command;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.lanlaria.command.Command;
import xyz.lanlaria.command.Executor;
import xyz.lanlaria.spigot.simplewarps.SimpleWarpsPlugin;
import xyz.lanlaria.spigot.simplewarps.Warp;
import xyz.lanlaria.spigot.simplewarps.WarpManager;
import xyz.lanlaria.spigot.simplewarps.WarpPlayer;

/**
 * Creates a public or private warp at the player's location, subject to permissions and
 * configurable count limits.
 */
public class SetWarpCommand extends Command {
    public SetWarpCommand() {
        super("setwarp");
        setDescription("Sets a new warp.");
        setUsage("/setwarp <warpname> <private/public>");
    }

    @Executor
    public void onRun(CommandSender sender, String name) {
        onRun(sender, name, "public"); // default warp scope: public.
    }

    @Executor
    public void onRun(CommandSender sender, String name, String accessMode) {
        if (!(sender instanceof Player)) { // the console has no location to create a warp at.
            sender.sendMessage(ChatColor.RED + "You must be a player to execute this command.");
            return;
        }

        WarpPlayer player = SimpleWarpsPlugin.getInstance().getPlayerManager().getPlayer((Player) sender);

        // A name is rejected if it exists in either store, so public and private names never
        // overlap for this player.
        if (SimpleWarpsPlugin.getInstance().getWarpManager().getWarp(name) == null && // if no warp found in the public warp manager.
                player.getWarpManager().getWarp(name) == null) { // and even no warp found in the player's private warp manager...
            // checks if the player can still create private o public warps.
            // and selects the correct warp manager.
            WarpManager target;
            switch (accessMode) {
                case "public":
                case "pub": {
                    // A negative limit disables the cap; for example maxPublicWarps 10 with 10
                    // public warps refuses the eleventh unless the sender has the bypass
                    // permission.
                    int maxWarps = SimpleWarpsPlugin.getInstance().getConfig().getInt("maxPublicWarps");
                    target = SimpleWarpsPlugin.getInstance().getWarpManager();

                    if (!sender.hasPermission("simplewarps.setwarp.public")) { // if the user can't __use__ this command
                        sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("notEnoughPermissions"));
                        return;
                    } else if (maxWarps >= 0) { // if there is a warps limit...
                        if (target.getWarps().size() >= maxWarps && // and the warps limit has been reached...
                                !sender.hasPermission("simplewarps.warpslimit.public.bypass")) { // and the player can't bypass the limit...
                            sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("maxWarpsLimit").replace("%limit%", maxWarps + ""));
                            return;
                        }
                    }

                    // Normalised so the success message always shows "public" or "private", never
                    // the short alias.
                    accessMode = "public"; // removes aliases
                    break;
                }
                case "private":
                case "pvt": {
                    // Counts only this player's private warps against the private limit.
                    int maxWarps = SimpleWarpsPlugin.getInstance().getConfig().getInt("maxPrivateWarps");
                    target = player.getWarpManager(); // same as above, for private warps.

                    if (!sender.hasPermission("simplewarps.setwarp.private")) { // same as above.
                        sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("notEnoughPermissions"));
                        return;
                    } else if (maxWarps >= 0) { // still same as above.
                        if (target.getWarps().size() >= maxWarps &&
                                !sender.hasPermission("simplewarps.warpslimit.private.bypass")) {
                            sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("maxWarpsLimit").replace("%limit%", maxWarps + ""));
                            return;
                        }
                    }

                    accessMode = "private"; // removes aliases
                    break;
                }
                default:
                    sender.sendMessage(ChatColor.RED + "Invalid warp access mode! You may choose between 'public/pub' or 'private/pvt'.");
                    return;
            }

            // Only the in-memory store changes; public warps reach disk on plugin disable, private
            // ones when the player's data is saved.
            target.register(new Warp(name, ((Player) sender).getLocation())); // finally we create a new warp.
            sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("warpSetSuccessfully").replace("%warp%", name).replace("%accessMode%", accessMode));
        } else { // if any warp has been found for the inserted name.
            sender.sendMessage(SimpleWarpsPlugin.getInstance().getMessage("warpAlreadyExist").replace("%warp%", name));
        }
    }
}
