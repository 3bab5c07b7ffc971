package fr.caltaren.NetherPortal;

import fr.caltaren.NetherPortal.utils.ConfigHandlerNether;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

/**
 * Replaces vanilla portal travel with the configured destinations when the matching nether_enabled
 * or end_enabled flag is set. With the flag off, the event is left alone.
 */
public class PlayerPortalListener implements Listener {
	
	// Time until which the End "no permission" message is not repeated, per player
	private static HashMap<Player,Long> enderPortalDenyCooldown = new HashMap<Player,Long>();
	@EventHandler
	public void onPortalEvent(PlayerPortalEvent e) {
		if(e.getCause().equals(PlayerTeleportEvent.TeleportCause.NETHER_PORTAL)) {
			if(NetherPortal.getPlugin().getConfig().getBoolean("nether_enabled")) {
				Player player = e.getPlayer();
				
				// Cancelled before the permission check. Once enabled, no player takes the vanilla
				// route, even when denied or when no destination is set.
				e.setCancelled(true);
				
				if(player.hasPermission("netherportal.use")) {
					Location loc = NetherPortal.getNetherLocation();
					
					if(loc != null) {
						player.teleport(loc);
					} else {
						NetherPortal.getPlugin().getLogger().warning("There is a problem with the Nether spawn location. Please check your configuration file.");
						player.sendMessage(ConfigHandlerNether.getMessage("locationError"));
					}
				} else {
					player.sendMessage(ConfigHandlerNether.getMessage("noPermissionUse").replace("%type%", "nether"));
				}
			}
		} else if(e.getCause().equals(PlayerTeleportEvent.TeleportCause.END_PORTAL)) {
			if(NetherPortal.getPlugin().getConfig().getBoolean("end_enabled")) {
				Player player = e.getPlayer();
				
				e.setCancelled(true);
				
				if(player.hasPermission("endportal.use")) {
					Location loc = NetherPortal.getEndLocation();
					
					if(loc != null) {
						player.teleport(loc);
					} else {
						NetherPortal.getPlugin().getLogger().warning("There is a problem with the End spawn location. Please check your configuration file.");
						player.sendMessage(ConfigHandlerNether.getMessage("locationError"));
					}
				} else {
					// Sends the End denial message at most once per 2.5 s per player. For example,
					// a message sent at 10000 ms allows the next one from 12500 ms. Entries whose time
					// has passed are dropped, so players who left are not kept.
					enderPortalDenyCooldown.values().removeIf(time -> time <= System.currentTimeMillis());
					if(!enderPortalDenyCooldown.containsKey(player) || enderPortalDenyCooldown.get(player) <= System.currentTimeMillis()) {
						enderPortalDenyCooldown.put(player, System.currentTimeMillis()+2500L);
						player.sendMessage(ConfigHandlerNether.getMessage("noPermissionUse").replace("%type%", "end"));
					}
				}
			}
		}
	}
	
}
