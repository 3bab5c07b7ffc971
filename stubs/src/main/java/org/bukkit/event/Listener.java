// Stand-in of the Bukkit API: not the real server's class.
package org.bukkit.event;

public interface Listener {
}
