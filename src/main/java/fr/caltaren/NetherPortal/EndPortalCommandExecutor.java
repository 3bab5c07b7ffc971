/*
 * Handles the endportal admin command. After a permission check, the first argument picks a
 * subcommand that writes an End setting (a location, a world name, or the type choosing between
 * them) through ConfigHandlerEnd. It then has NetherPortal recompute its cached End target, which
 * the portal listener reads. All replies are ConfigHandlerEnd messages with %type% filled as end,
 * and an empty or unknown subcommand prints the help list.
 */
package fr.caltaren.NetherPortal;

import fr.caltaren.NetherPortal.utils.ConfigHandlerEnd;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EndPortalCommandExecutor implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Every subcommand, help included, needs endportal.admin; anyone else only gets the denial
		// message.
		if(sender.hasPermission("endportal.admin")) {
			if(args.length < 1) {
				sender.sendMessage(ConfigHandlerEnd.getMessage("helpTitle"));
				sender.sendMessage(ConfigHandlerEnd.getMessage("setLocationUsage"));
				sender.sendMessage(ConfigHandlerEnd.getMessage("setTypeUsage"));
				sender.sendMessage(ConfigHandlerEnd.getMessage("setWorldUsage"));
				sender.sendMessage(ConfigHandlerEnd.getMessage("reloadUsage"));
				sender.sendMessage(ConfigHandlerEnd.getMessage("helpUsage"));
			} else {
				// Subcommand names are matched ignoring case, so SETLOC and setlocation both store
				// the sender's current position.
				if(args[0].equalsIgnoreCase("setlocation") || args[0].equalsIgnoreCase("setloc")) {
					// Console senders have no position, so they are refused here.
					if(sender instanceof Player) {
						Player player = (Player) sender;
						ConfigHandlerEnd.setLocation(player.getLocation());
						// Recomputed right after storing so the listener's cached target follows
						// at once; setEndLocation uses the stored location only when the type is
						// location or loc.
						NetherPortal.setEndLocation();
						player.sendMessage(ConfigHandlerEnd.getMessage("setLocationSuccess").replace("%type%", "end"));
					} else {
						sender.sendMessage(ConfigHandlerEnd.getMessage("noConsoleCommand"));
					}
				} else if(args[0].equalsIgnoreCase("setworld")) {
					if(args.length > 1) {
						// The world must already be loaded; an unknown name such as foo is
						// rejected before anything is stored.
						if(Bukkit.getWorld(args[1]) != null) {
							ConfigHandlerEnd.setWorldName(args[1]);
							// A new world name changes the target only in world mode, so the cache
							// is refreshed only then.
							if(ConfigHandlerEnd.getType().equalsIgnoreCase("world")) {
								NetherPortal.setEndLocation();
							}
							sender.sendMessage(ConfigHandlerEnd.getMessage("setWorldSuccess").replace("%type%", "end"));
						} else {
							sender.sendMessage(ConfigHandlerEnd.getMessage("setWorldNotFound"));
						}
					} else {
						sender.sendMessage(ConfigHandlerEnd.getMessage("setWorldUsage"));
					}
				} else if(args[0].equalsIgnoreCase("settype")) {
					if(args.length > 1) {
						if(args[1].equalsIgnoreCase("world")) {
							ConfigHandlerEnd.setType("world");
							// Reads the type back after storing it and refreshes the cache only if
							// it reads as world.
							if(ConfigHandlerEnd.getType().equalsIgnoreCase("world")) {
								NetherPortal.setEndLocation();
							}
							sender.sendMessage(ConfigHandlerEnd.getMessage("setTypeSuccess").replace("%type%", "end"));
						} else if(args[1].equalsIgnoreCase("location") || args[1].equalsIgnoreCase("loc")) {
							ConfigHandlerEnd.setType("location");
							if(ConfigHandlerEnd.getType().equalsIgnoreCase("location")) {
								NetherPortal.setEndLocation();
							}
							sender.sendMessage(ConfigHandlerEnd.getMessage("setTypeSuccess").replace("%type%", "end"));
						} else {
							sender.sendMessage(ConfigHandlerEnd.getMessage("setTypeUsage"));
						}
					} else {
						sender.sendMessage(ConfigHandlerEnd.getMessage("setTypeUsage"));
					}
				} else if(args[0].equalsIgnoreCase("help")) {
					sender.sendMessage(ConfigHandlerEnd.getMessage("helpTitle"));
					sender.sendMessage(ConfigHandlerEnd.getMessage("setLocationUsage"));
					sender.sendMessage(ConfigHandlerEnd.getMessage("setTypeUsage"));
					sender.sendMessage(ConfigHandlerEnd.getMessage("setWorldUsage"));
					sender.sendMessage(ConfigHandlerEnd.getMessage("reloadUsage"));
					sender.sendMessage(ConfigHandlerEnd.getMessage("helpUsage"));
				} else if(args[0].equalsIgnoreCase("reload")) {
					// Only recomputes the cached End target from the current config values; the
					// Nether target is untouched.
					NetherPortal.setEndLocation();
					sender.sendMessage(ConfigHandlerEnd.getMessage("reloadSuccess"));
				} else if(args[0].equalsIgnoreCase("version")) {
					// Fixed text, not taken from the message config.
					sender.sendMessage("NetherPortal, developped by Blockhaven Dev' Team for Blockhaven!");
				} else {
					sender.sendMessage(ConfigHandlerEnd.getMessage("helpTitle"));
					sender.sendMessage(ConfigHandlerEnd.getMessage("setLocationUsage"));
					sender.sendMessage(ConfigHandlerEnd.getMessage("setTypeUsage"));
					sender.sendMessage(ConfigHandlerEnd.getMessage("setWorldUsage"));
					sender.sendMessage(ConfigHandlerEnd.getMessage("reloadUsage"));
					sender.sendMessage(ConfigHandlerEnd.getMessage("helpUsage"));
				}
			}
		} else {
			sender.sendMessage(ConfigHandlerEnd.getMessage("noPermissionCommand"));
		}
		// Returns false on every path, so Bukkit also sends the command's usage text from
		// plugin.yml when one is set.
		return false;
	}
	
}
