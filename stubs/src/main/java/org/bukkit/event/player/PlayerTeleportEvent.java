// Stand-in of the Bukkit API: not the real server's class.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerTeleportEvent extends Event {
	public enum TeleportCause {
		/**
		 * Only two causes exist here; Bukkit's TeleportCause has many more, such as ENDER_PEARL
		 * and COMMAND.
		 */
		NETHER_PORTAL, END_PORTAL
	}
	
	private final Player player;
	private final TeleportCause cause;
	private boolean cancelled = false;
	
	public PlayerTeleportEvent(Player player, TeleportCause cause) {
		this.player = player;
		this.cause = cause;
	}
	public Player getPlayer() {
		return player;
	}
	public TeleportCause getCause() {
		return cause;
	}
	public boolean isCancelled() {
		return cancelled;
	}
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
