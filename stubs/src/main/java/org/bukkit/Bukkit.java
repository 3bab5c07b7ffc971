// Stand-in of the Bukkit API: not the real server's class.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static final Map<String, World> worlds = new HashMap<String, World>();
	private static PluginManager pluginManager = new PluginManager();
	
	public static World getWorld(String name) {
		return worlds.get(name);
	}
	public static PluginManager getPluginManager() {
		return pluginManager;
	}
	/**
	 * Stand-in call: loads an empty world of that name.
	 */
	public static World loadWorld(String name) {
		World world = new World(name);
		worlds.put(name, world);
		return world;
	}
	/**
	 * Stand-in call: forgets every world and listener, as a server stop does.
	 */
	public static void reset() {
		worlds.clear();
		pluginManager = new PluginManager();
	}
}
