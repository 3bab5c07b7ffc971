/*
 * Handles the netherportal admin command, the Nether counterpart of the End command. With
 * netherportal.admin, the first argument picks a subcommand that stores a setting through
 * ConfigHandlerNether. It then calls NetherPortal.setNetherLocation so the cached Nether target
 * used by the portal listener matches. Replies are ConfigHandlerNether messages with %type% set to
 * nether; no argument, help, or an unknown word all print the same six help lines.
 */
package fr.caltaren.NetherPortal;

import fr.caltaren.NetherPortal.utils.ConfigHandlerNether;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class NetherPortalCommandExecutor implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// The permission gates every branch, including help and version.
		if(sender.hasPermission("netherportal.admin")) {
			if(args.length < 1) {
				sender.sendMessage(ConfigHandlerNether.getMessage("helpTitle"));
				sender.sendMessage(ConfigHandlerNether.getMessage("setLocationUsage"));
				sender.sendMessage(ConfigHandlerNether.getMessage("setTypeUsage"));
				sender.sendMessage(ConfigHandlerNether.getMessage("setWorldUsage"));
				sender.sendMessage(ConfigHandlerNether.getMessage("reloadUsage"));
				sender.sendMessage(ConfigHandlerNether.getMessage("helpUsage"));
			} else {
				if(args[0].equalsIgnoreCase("setlocation") || args[0].equalsIgnoreCase("setloc")) {
					// Storing a position needs a player; the console gets the noConsoleCommand
					// message.
					if(sender instanceof Player) {
						Player player = (Player) sender;
						// The player's current location is stored, then the cache is rebuilt; in
						// world mode the rebuild ignores it and keeps using the world spawn.
						ConfigHandlerNether.setLocation(player.getLocation());
						NetherPortal.setNetherLocation();
						player.sendMessage(ConfigHandlerNether.getMessage("setLocationSuccess").replace("%type%", "nether"));
					} else {
						sender.sendMessage(ConfigHandlerNether.getMessage("noConsoleCommand"));
					}
				} else if(args[0].equalsIgnoreCase("setworld")) {
					if(args.length > 1) {
						// Only a world loaded on the server is accepted, checked by name through
						// Bukkit.getWorld.
						if(Bukkit.getWorld(args[1]) != null) {
							ConfigHandlerNether.setWorldName(args[1]);
							// In location mode the world name has no effect on the target, so no
							// rebuild is done.
							if(ConfigHandlerNether.getType().equalsIgnoreCase("world")) {
								NetherPortal.setNetherLocation();
							}
							sender.sendMessage(ConfigHandlerNether.getMessage("setWorldSuccess").replace("%type%", "nether"));
						} else {
							sender.sendMessage(ConfigHandlerNether.getMessage("setWorldNotFound"));
						}
					} else {
						sender.sendMessage(ConfigHandlerNether.getMessage("setWorldUsage"));
					}
				} else if(args[0].equalsIgnoreCase("settype")) {
					if(args.length > 1) {
						// Case is ignored, so WORLD selects world mode; the value is always stored
						// in lowercase.
						if(args[1].equalsIgnoreCase("world")) {
							ConfigHandlerNether.setType("world");
							if(ConfigHandlerNether.getType().equalsIgnoreCase("world")) {
								NetherPortal.setNetherLocation();
							}
							sender.sendMessage(ConfigHandlerNether.getMessage("setTypeSuccess").replace("%type%", "nether"));
						} else if(args[1].equalsIgnoreCase("location") || args[1].equalsIgnoreCase("loc")) {
							ConfigHandlerNether.setType("location");
							if(ConfigHandlerNether.getType().equalsIgnoreCase("location")) {
								NetherPortal.setNetherLocation();
							}
							sender.sendMessage(ConfigHandlerNether.getMessage("setTypeSuccess").replace("%type%", "nether"));
						} else {
							sender.sendMessage(ConfigHandlerNether.getMessage("setTypeUsage"));
						}
					} else {
						// settype without a second argument only prints its usage line.
						sender.sendMessage(ConfigHandlerNether.getMessage("setTypeUsage"));
					}
				} else if(args[0].equalsIgnoreCase("help")) {
					sender.sendMessage(ConfigHandlerNether.getMessage("helpTitle"));
					sender.sendMessage(ConfigHandlerNether.getMessage("setLocationUsage"));
					sender.sendMessage(ConfigHandlerNether.getMessage("setTypeUsage"));
					sender.sendMessage(ConfigHandlerNether.getMessage("setWorldUsage"));
					sender.sendMessage(ConfigHandlerNether.getMessage("reloadUsage"));
					sender.sendMessage(ConfigHandlerNether.getMessage("helpUsage"));
				} else if(args[0].equalsIgnoreCase("reload")) {
					// Re-resolves the Nether target from current values, which also picks up a
					// world loaded after an earlier failed lookup.
					NetherPortal.setNetherLocation();
					sender.sendMessage(ConfigHandlerNether.getMessage("reloadSuccess"));
				} else if(args[0].equalsIgnoreCase("version")) {
					sender.sendMessage("NetherPortal, developped by Blockhaven Dev' Team for Blockhaven!");
				} else {
					sender.sendMessage(ConfigHandlerNether.getMessage("helpTitle"));
					sender.sendMessage(ConfigHandlerNether.getMessage("setLocationUsage"));
					sender.sendMessage(ConfigHandlerNether.getMessage("setTypeUsage"));
					sender.sendMessage(ConfigHandlerNether.getMessage("setWorldUsage"));
					sender.sendMessage(ConfigHandlerNether.getMessage("reloadUsage"));
					sender.sendMessage(ConfigHandlerNether.getMessage("helpUsage"));
				}
			}
		} else {
			sender.sendMessage(ConfigHandlerNether.getMessage("noPermissionCommand"));
		}
		// Always false, so Bukkit also follows the replies with the plugin.yml usage text, if any.
		return false;
	}
	
}
