/*
 * Provides the same accessors as ConfigHandlerEnd, on keys under nether. Nothing is cached: every
 * call goes through NetherPortal.getPlugin().getConfig(). Reads come from memory, and every write
 * is followed by a save of the whole file. The destination is six keys under nether.location,
 * turned back into a Location only when its world is loaded.
 */
package fr.caltaren.NetherPortal.utils;

import fr.caltaren.NetherPortal.NetherPortal;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Reads and saves the Nether settings, under "nether" in the plugin's config, and the messages
 * shared by both commands. Every change is saved at once.
 */
public class ConfigHandlerNether {
	
	private static FileConfiguration getConfig() {
		return NetherPortal.getPlugin().getConfig();
	}
	/**
	 * Callers give paths without the nether. prefix; each call saves once.
	 */
	private static void set(String path, Object value) {
		getConfig().set("nether." + path, value);
		NetherPortal.getPlugin().saveConfig();
	}
	public static String getType() {
		return getConfig().getString("nether.type");
	}
	public static void setType(String type) {
		set("type", type);
	}
	public static String getWorldName() {
		return getConfig().getString("nether.world");
	}
	public static void setWorldName(String name) {
		set("world", name);
	}
	/**
	 * Bukkit gives null for a name with no loaded world.
	 */
	public static World getWorld(String name) {
		return Bukkit.getWorld(name);
	}
	/**
	 * Null when no location is stored or its world is not loaded.
	 */
	public static Location getLocation() {
		String worldName = getConfig().getString("nether.location.world");
		World world = worldName == null ? null : getWorld(worldName);
		if(world == null) {
			return null;
		}
		// Stored yaw and pitch are doubles, narrowed to float here.
		return new Location(world, getConfig().getDouble("nether.location.x"), getConfig().getDouble("nether.location.y"), getConfig().getDouble("nether.location.z"),
				(float) getConfig().getDouble("nether.location.yaw"), (float) getConfig().getDouble("nether.location.pitch"));
	}
	public static void setLocation(Location loc) {
		// Six writes, one save; loc.getWorld() must not be null.
		getConfig().set("nether.location.world", loc.getWorld().getName());
		getConfig().set("nether.location.x", loc.getX());
		getConfig().set("nether.location.y", loc.getY());
		getConfig().set("nether.location.z", loc.getZ());
		getConfig().set("nether.location.yaw", loc.getYaw());
		getConfig().set("nether.location.pitch", loc.getPitch());
		NetherPortal.getPlugin().saveConfig();
	}
	/**
	 * Reads the shared top-level messages section, not one under nether.
	 */
	public static String getMessage(String key) {
		return getConfig().getString("messages." + key);
	}
	
}
