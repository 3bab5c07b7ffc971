// Stand-in of the Bukkit API: not the real server's class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads plugin.yml from its own class loader and keeps its files in plugins/<name>/ under the
 * working directory, as a server does.
 */
public abstract class JavaPlugin implements Plugin {
	private final String name;
	private final File configFile;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private FileConfiguration config = null;
	
	@SuppressWarnings("unchecked")
	public JavaPlugin() {
		Map<String, Object> description = new Yaml().load(getResource("plugin.yml"));
		name = (String) description.get("name");
		configFile = new File(new File("plugins", name), "config.yml");
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for(Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			commands.put(command.getKey(), new PluginCommand((String) command.getValue().get("usage")));
		}
	}
	private InputStream getResource(String file) {
		return getClass().getClassLoader().getResourceAsStream(file);
	}
	public void onEnable() {
	}
	/**
	 * Copies the jar's config.yml into the plug-in's folder, only when none is there.
	 */
	public void saveDefaultConfig() {
		if(!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try(InputStream in = getResource("config.yml")) {
				Files.copy(in, configFile.toPath());
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
	@Override
	public FileConfiguration getConfig() {
		if(config == null) {
			config = FileConfiguration.load(configFile);
		}
		return config;
	}
	@Override
	public void saveConfig() {
		getConfig().save(configFile);
	}
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}
	@Override
	public Logger getLogger() {
		return Logger.getLogger(name);
	}
}
