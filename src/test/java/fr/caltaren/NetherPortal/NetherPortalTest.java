/*
 * Each test starts over: server state is reset, the worlds are loaded fresh, the config file is
 * deleted and a new plugin is enabled, with the test player at the spawn of world. Outcomes are
 * read from three places: the replies a sender recorded, the config file as saved on disk, and
 * where a TestPlayer was sent, printed as world x y z. BothPortals tests run once per portal type,
 * so nether and end must behave alike.
 */
package fr.caltaren.NetherPortal;

import static org.junit.jupiter.api.Assertions.*;

import fr.caltaren.NetherPortal.utils.ConfigHandlerNether;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Enables the plugin as the server does and drives it through its commands and portal events.
 */
class NetherPortalTest {
	/**
	 * This is where the stub JavaPlugin keeps the plugin's config, relative to the working
	 * directory.
	 */
	static final File CONFIG = new File("plugins/NetherPortal/config.yml");
	NetherPortal plugin;
	TestPlayer player = new TestPlayer(true);
	Sender console = new Sender(true);
	
	/**
	 * Records replies in order; hasPermission gives one answer for every permission name.
	 */
	static class Sender implements CommandSender {
		final List<String> messages = new ArrayList<String>();
		final boolean permitted;
		
		Sender(boolean permitted) {
			this.permitted = permitted;
		}
		public void sendMessage(String message) {
			messages.add(message);
		}
		public boolean hasPermission(String name) {
			return permitted;
		}
	}
	static class TestPlayer extends Sender implements Player {
		Location location;
		
		TestPlayer(boolean permitted) {
			super(permitted);
		}
		public Location getLocation() {
			return location;
		}
		/**
		 * Only stores the location; it stays null until the first teleport.
		 */
		public boolean teleport(Location location) {
			this.location = location;
			return true;
		}
	}
	
	/** Runs once for /netherportal and the nether portal, once for /endportal and the end portal. */
	@Retention(RetentionPolicy.RUNTIME)
	@ParameterizedTest
	@ValueSource(strings = {"nether", "end"})
	@interface BothPortals {
	}
	
	@BeforeEach
	void enable() {
		enable("world", "world_nether", "world_the_end");
	}
	/**
	 * Reset comes first so that an earlier plugin's listener is not called too. The file is
	 * deleted before the plugin is created so that no earlier test's saved changes are loaded. The
	 * names must include world, since the player is placed at its spawn.
	 */
	void enable(String... worlds) {
		Bukkit.reset();
		for(String world : worlds) {
			Bukkit.loadWorld(world);
		}
		CONFIG.delete();
		plugin = new NetherPortal();
		plugin.onEnable();
		player.teleport(Bukkit.getWorld("world").getSpawnLocation());
	}
	List<String> run(Sender sender, String type, String... args) {
		// Cleared so that the returned list holds only this command's replies.
		sender.messages.clear();
		plugin.getCommand(type + "portal").execute(sender, type + "portal", args);
		return sender.messages;
	}
	PlayerPortalEvent trip(TestPlayer who, String type) {
		PlayerPortalEvent event = new PlayerPortalEvent(who, TeleportCause.valueOf(type.toUpperCase() + "_PORTAL"));
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}
	String tripEnd(String type) {
		// Cancelled means the plugin made the trip itself; the result is the destination as world
		// x y z.
		assertTrue(trip(player, type).isCancelled());
		return player.location.toString();
	}
	static String saved(String path) {
		// Reads from disk, not the plugin's memory, so a match proves the value was saved.
		return FileConfiguration.load(CONFIG).getString(path);
	}
	/** The replies, each a message key, then the command's usage. */
	static void assertReply(String type, List<String> messages, String... keys) {
		for(int i = 0; i < keys.length; i++) {
			// Both types use ConfigHandlerNether, as the messages section is shared.
			assertEquals(ConfigHandlerNether.getMessage(keys[i]).replace("%type%", type), messages.get(i));
		}
		// Exactly one line follows the keys: the usage the stub command prints when the executor
		// returns false.
		assertEquals(keys.length + 1, messages.size());
		assertTrue(messages.get(keys.length).startsWith("Usage: /" + type + "portal "));
	}
	
	@Test
	void enablingWritesTheDefaultConfigAndTheNetherPortalLeadsToItsWorld() {
		assertEquals("world_nether", saved("nether.world"));
		assertEquals("world_nether 0.0 64.0 0.0", tripEnd("nether"));
	}
	@Test
	void endPortalLeadsToItsWorld() {
		assertEquals("world_the_end 0.0 64.0 0.0", tripEnd("end"));
	}
	
	@BothPortals
	void helpWithNoArgumentHelpOrAnUnknownSubcommand(String type) {
		for(String[] args : new String[][] {{}, {"help"}, {"fly"}}) {
			assertReply(type, run(console, type, args), "helpTitle", "setLocationUsage", "setTypeUsage", "setWorldUsage", "reloadUsage", "helpUsage");
		}
	}
	@BothPortals
	void setLocationFromAPlayerOnly(String type) {
		run(console, type, "settype", "location");
		player.teleport(new Location(Bukkit.getWorld("world"), 5, 80, -5, 90, 10));
		assertReply(type, run(player, type, "setlocation"), "setLocationSuccess");
		assertEquals("90.0", saved(type + ".location.yaw"));
		// Cleared so that the position checked next can only come from the portal trip.
		player.teleport(null);
		assertEquals("world 5.0 80.0 -5.0", tripEnd(type));
		// The short form setloc is refused when the console sends it.
		assertReply(type, run(console, type, "setloc"), "noConsoleCommand");
	}
	@BothPortals
	void setWorldTakesALoadedWorldOnly(String type) {
		assertReply(type, run(console, type, "setworld", "world"), "setWorldSuccess");
		assertEquals("world 0.0 64.0 0.0", tripEnd(type));
		assertReply(type, run(console, type, "setworld", "nowhere"), "setWorldNotFound");
		assertReply(type, run(console, type, "setworld"), "setWorldUsage");
		// The refused and incomplete commands left the saved world as it was.
		assertEquals("world", saved(type + ".world"));
	}
	@BothPortals
	void setTypeSwitchesBetweenWorldSpawnAndStoredLocation(String type) {
		player.teleport(new Location(Bukkit.getWorld("world"), 5, 80, 5, 0, 0));
		run(player, type, "setloc");
		assertReply(type, run(console, type, "settype", "location"), "setTypeSuccess");
		assertEquals("world 5.0 80.0 5.0", tripEnd(type));
		run(console, type, "settype", "world");
		// In world mode the trip goes to the spawn of the saved world.
		assertEquals(saved(type + ".world") + " 0.0 64.0 0.0", tripEnd(type));
		run(console, type, "settype", "loc");
		assertEquals("world 5.0 80.0 5.0", tripEnd(type));
		// spawn is not a type, so the saved type stays location, which was set through the alias
		// loc.
		assertReply(type, run(console, type, "settype", "spawn"), "setTypeUsage");
		assertReply(type, run(console, type, "settype"), "setTypeUsage");
		assertEquals("location", saved(type + ".type"));
	}
	@BothPortals
	void reloadWorksTheDestinationOutAgain(String type) {
		// Set in memory only, not saved; the reload must still pick it up.
		plugin.getConfig().set(type + ".world", "world");
		assertReply(type, run(console, type, "reload"), "reloadSuccess");
		assertEquals("world 0.0 64.0 0.0", tripEnd(type));
	}
	@BothPortals
	void version(String type) {
		assertTrue(run(console, type, "version").get(0).startsWith("NetherPortal"));
	}
	@BothPortals
	void aSenderWithoutTheAdminPermissionIsRefused(String type) {
		assertReply(type, run(new Sender(false), type, "setworld", "world"), "noPermissionCommand");
		assertNotEquals("world", saved(type + ".world"));
	}
	
	@BothPortals
	void aDisabledPortalIsLeftToTheServer(String type) {
		// A top-level key per type, such as end_enabled.
		plugin.getConfig().set(type + "_enabled", false);
		assertFalse(trip(player, type).isCancelled());
		// The player is still at the spawn of world: the plugin did not move them.
		assertEquals("world 0.0 64.0 0.0", player.location.toString());
	}
	@BothPortals
	void withoutTheUsePermissionTheTripIsCancelledAndDenied(String type) {
		TestPlayer denied = new TestPlayer(false);
		assertTrue(trip(denied, type).isCancelled());
		assertEquals(List.of(ConfigHandlerNether.getMessage("noPermissionUse").replace("%type%", type)), denied.messages);
	}
	@Test
	void theEndDenialReachesAPlayerOnceWithinItsCooldown() {
		TestPlayer denied = new TestPlayer(false);
		TestPlayer other = new TestPlayer(false);
		trip(denied, "end");
		trip(denied, "end");
		trip(other, "end");
		// A second trip within the cooldown sends nothing more. The other player still gets the
		// message once, so the cooldown is kept per player.
		assertEquals(1, denied.messages.size());
		assertEquals(denied.messages, other.messages);
	}
	@BothPortals
	void withNoDestinationTheTripIsCancelledAndReported(String type) {
		// Only world is loaded, so the default nether and end worlds are missing.
		enable("world");
		assertNoDestination(type);
		enable();
		// Location mode, with no location stored.
		run(console, type, "settype", "location");
		assertNoDestination(type);
	}
	void assertNoDestination(String type) {
		List<Level> logged = new ArrayList<Level>();
		// Collects the level of each record and prints none.
		plugin.getLogger().setFilter(record -> !logged.add(record.getLevel()));
		player.messages.clear();
		assertTrue(trip(player, type).isCancelled());
		assertEquals(List.of(ConfigHandlerNether.getMessage("locationError")), player.messages);
		// Exactly one warning reaches the logger for the missing destination.
		assertEquals(List.of(Level.WARNING), logged);
	}
	
}
