/*
 * Plugin entry point that keeps the Nether and End teleport targets as static fields shared with
 * the listener and both command executors. On enable it resolves both targets from config, then
 * registers the portal listener and the two commands. The executors call the setters again
 * whenever an admin changes a setting. A target that can't be resolved is stored as null and
 * logged, and the listener then reports an error instead of teleporting.
 */
package fr.caltaren.NetherPortal;

import fr.caltaren.NetherPortal.utils.ConfigHandlerEnd;
import fr.caltaren.NetherPortal.utils.ConfigHandlerNether;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class NetherPortal extends JavaPlugin {
	private static Plugin plugin = null;
	private static Location netherLocation = null;
	private static Location endLocation = null;
	
	@Override
	public void onEnable() {
		// Writes the bundled config.yml only when none exists yet, before any setting is read
		// below.
		saveDefaultConfig();
		
		// Must be assigned before the setters run, because they log through getPlugin().
		plugin = this;
		
		setNetherLocation();
		setEndLocation();
		
		Bukkit.getPluginManager().registerEvents(new PlayerPortalListener(), this);
		getCommand("netherportal").setExecutor(new NetherPortalCommandExecutor());
		getCommand("endportal").setExecutor(new EndPortalCommandExecutor());
	}
	
	public static Plugin getPlugin() {
		return plugin;
	}
	public static Location getNetherLocation() {
		return netherLocation;
	}
	public static Location getEndLocation() {
		return endLocation;
	}
	/**
	 * Resolves the Nether target from the type setting: world gives that world's spawn, and
	 * location or loc (any case) gives the stored location if its world is loaded. Any other type
	 * leaves the previous value in place, since no branch assigns it.
	 */
	public static void setNetherLocation() {
		if(ConfigHandlerNether.getType().equalsIgnoreCase("world")) {
			World world = ConfigHandlerNether.getWorld(ConfigHandlerNether.getWorldName());
			if(world == null) {
				netherLocation = null;
				getPlugin().getLogger().severe("The world '" + ConfigHandlerNether.getWorldName() + "' was not found! NetherPortal can't work!");
			} else {
				netherLocation = world.getSpawnLocation();
			}
		} else if(ConfigHandlerNether.getType().equalsIgnoreCase("location") || ConfigHandlerNether.getType().equalsIgnoreCase("loc")) {
			Location loc = ConfigHandlerNether.getLocation();
			if(loc == null) {
				netherLocation = null;
				getPlugin().getLogger().severe("The location was not found! Please check your configuration file or NetherPortal will not work!");
			} else {
				// The world is looked up again by name, so a location whose world is not loaded on
				// the server yields null.
				if(Bukkit.getWorld(loc.getWorld().getName()) == null) {
					netherLocation = null;
					getPlugin().getLogger().severe("The world '" + loc.getWorld().getName() + "' was not found! NetherPortal can't work!");
				} else {
					netherLocation = loc;
				}
			}
		}
	}
	/**
	 * Same resolution as setNetherLocation, but it reads the End settings and writes endLocation.
	 */
	public static void setEndLocation() {
		if(ConfigHandlerEnd.getType().equalsIgnoreCase("world")) {
			World world = ConfigHandlerEnd.getWorld(ConfigHandlerEnd.getWorldName());
			if(world == null) {
				endLocation = null;
				getPlugin().getLogger().severe("The world '" + ConfigHandlerEnd.getWorldName() + "' was not found! NetherPortal can't work!");
			} else {
				endLocation = world.getSpawnLocation();
			}
		} else if(ConfigHandlerEnd.getType().equalsIgnoreCase("location") || ConfigHandlerEnd.getType().equalsIgnoreCase("loc")) {
			Location loc = ConfigHandlerEnd.getLocation();
			if(loc == null) {
				endLocation = null;
				getPlugin().getLogger().severe("The location was not found! Please check your configuration file or NetherPortal will not work!");
			} else {
				if(Bukkit.getWorld(loc.getWorld().getName()) == null) {
					endLocation = null;
					getPlugin().getLogger().severe("The world '" + loc.getWorld().getName() + "' was not found! NetherPortal can't work!");
				} else {
					endLocation = loc;
				}
			}
		}
	}

}
