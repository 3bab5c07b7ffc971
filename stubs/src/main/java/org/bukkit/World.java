// Stand-in of the Bukkit API: not the real server's class.
package org.bukkit;

public class World {
	private final String name;
	
	World(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0, 0, 0);
	}
}
