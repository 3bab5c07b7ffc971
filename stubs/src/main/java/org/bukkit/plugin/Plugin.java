// Stand-in of the Bukkit API: not the real server's class.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	FileConfiguration getConfig();
	void saveConfig();
	Logger getLogger();
}
