// Stand-in of the Bukkit API: not the real server's class.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerPortalEvent extends PlayerTeleportEvent {
	public PlayerPortalEvent(Player player, TeleportCause cause) {
		super(player, cause);
	}
}
