// Stand-in of the Bukkit API: not the real server's class.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	Location getLocation();
	boolean teleport(Location location);
}
