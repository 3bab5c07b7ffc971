// Stand-in of the Minecraft server that loads a plug-in: not the real host.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the worlds, enables the plug-in named by plugin.yml and runs console lines: see README.md.
 */
public class StandInServer {
	
	static class StandInPlayer implements Player {
		private Location location;
		private boolean op = false;
		
		@Override
		public void sendMessage(String message) {
			System.out.println("[Player1] " + message);
		}
		@Override
		public boolean hasPermission(String name) {
			// Every permission follows op alone here; a server also checks granted permissions and
			// each permission's default.
			return op;
		}
		@Override
		public Location getLocation() {
			return location;
		}
		@Override
		public boolean teleport(Location location) {
			this.location = location;
			return true;
		}
	}
	
	public static void main(String[] args) throws Exception {
		String[] worlds = args.length > 0 ? args : new String[] {"world", "world_nether", "world_the_end"};
		for(String world : worlds) {
			Bukkit.loadWorld(world);
		}
		Map<String, Object> description = new Yaml().load(StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		
		StandInPlayer player = new StandInPlayer();
		player.teleport(Bukkit.getWorld(worlds[0]).getSpawnLocation());
		CommandSender console = new CommandSender() {
			@Override
			public void sendMessage(String message) {
				System.out.println(message);
			}
			@Override
			public boolean hasPermission(String name) {
				return true;
			}
		};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			String[] words = line.trim().split("\\s+");
			try {
				if(words[0].isEmpty()) {
					continue;
				} else if(words[0].equals("op") || words[0].equals("deop")) {
					player.op = words[0].equals("op");
				} else if(words[0].equals("tp")) {
					if(Bukkit.getWorld(words[1]) == null) {
						System.out.println("Unknown world: " + words[1]);
					} else {
						player.teleport(new Location(Bukkit.getWorld(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0));
					}
				} else if(words[0].equals("portal")) {
					PlayerPortalEvent event = new PlayerPortalEvent(player, TeleportCause.valueOf(words[1].toUpperCase() + "_PORTAL"));
					Bukkit.getPluginManager().callEvent(event);
					// An uncancelled event does not move the player here, unlike a server, which
					// goes on with the portal trip.
					System.out.println("Player1 is at " + player.getLocation() + (event.isCancelled() ? "; the portal event was cancelled" : "; not cancelled: the server's own trip goes on"));
				} else {
					String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
					PluginCommand command = plugin.getCommand(label);
					if(command == null) {
						System.out.println("Unknown command: " + words[0]);
					} else {
						command.execute(words[0].startsWith("/") ? player : console, label, Arrays.copyOfRange(words, 1, words.length));
					}
				}
			} catch(RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
	}
}
