// Stand-in of the Bukkit API: not the real server's class.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
	boolean hasPermission(String name);
}
