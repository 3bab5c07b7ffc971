/*
 * Static accessors over the plugin's live configuration. Nothing is cached: every call fetches the
 * configuration again through NetherPortal.getPlugin(). Getters read memory only, while setters
 * write and then save the whole file. A location is kept as six keys under end.location and
 * rebuilt on demand.
 */
package fr.caltaren.NetherPortal.utils;

import fr.caltaren.NetherPortal.NetherPortal;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Reads and saves the End settings, under "end" in the plugin's config, and the messages
 * shared by both commands. Every change is saved at once.
 */
public class ConfigHandlerEnd {
	
	private static FileConfiguration getConfig() {
		return NetherPortal.getPlugin().getConfig();
	}
	/**
	 * Adds the end. prefix, then saves after this single value.
	 */
	private static void set(String path, Object value) {
		getConfig().set("end." + path, value);
		NetherPortal.getPlugin().saveConfig();
	}
	public static String getType() {
		return getConfig().getString("end.type");
	}
	public static void setType(String type) {
		set("type", type);
	}
	public static String getWorldName() {
		return getConfig().getString("end.world");
	}
	public static void setWorldName(String name) {
		set("world", name);
	}
	/**
	 * Null when no world of that name is loaded.
	 */
	public static World getWorld(String name) {
		return Bukkit.getWorld(name);
	}
	/**
	 * Null when no location is stored or its world is not loaded.
	 */
	public static Location getLocation() {
		String worldName = getConfig().getString("end.location.world");
		World world = worldName == null ? null : getWorld(worldName);
		if(world == null) {
			return null;
		}
		// Yaw and pitch are read as doubles and narrowed to float.
		return new Location(world, getConfig().getDouble("end.location.x"), getConfig().getDouble("end.location.y"), getConfig().getDouble("end.location.z"),
				(float) getConfig().getDouble("end.location.yaw"), (float) getConfig().getDouble("end.location.pitch"));
	}
	public static void setLocation(Location loc) {
		// Writes all six keys before a single save; loc needs a world, or getName() fails.
		getConfig().set("end.location.world", loc.getWorld().getName());
		getConfig().set("end.location.x", loc.getX());
		getConfig().set("end.location.y", loc.getY());
		getConfig().set("end.location.z", loc.getZ());
		getConfig().set("end.location.yaw", loc.getYaw());
		getConfig().set("end.location.pitch", loc.getPitch());
		NetherPortal.getPlugin().saveConfig();
	}
	/**
	 * Reads the top-level messages section, shared with ConfigHandlerNether.
	 */
	public static String getMessage(String key) {
		return getConfig().getString("messages." + key);
	}
	
}
