// Stand-in for Bukkit's JavaPlugin: its description, server and plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private final PluginDescriptionFile description = new PluginDescriptionFile();
	private final File configFile = new File("plugins/" + description.getName(), "config.yml");
	private YamlConfiguration config;

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return Server.getServer();
	}

	/**
	 * Returns null until reloadConfig runs, whereas Bukkit's getConfig loads the file on first
	 * call.
	 */
	public YamlConfiguration getConfig() {
		return config;
	}

	public void reloadConfig() {
		config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : new YamlConfiguration();
	}

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		try {
			config.save(configFile);
		} catch (IOException e) {
			// Bukkit logs this failure instead of throwing.
			throw new RuntimeException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
