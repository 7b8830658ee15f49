// Stand-in for Bukkit's PluginDescriptionFile: plugin.yml from the class path.
package org.bukkit.plugin;

import java.io.InputStreamReader;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class PluginDescriptionFile {
	/**
	 * Reads /plugin.yml itself on each construction, whereas Bukkit's takes a given stream.
	 */
	private final YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml")));

	public String getName() {
		return yml.getString("name");
	}

	public String getVersion() {
		return yml.getString("version");
	}

	public String getMain() {
		return yml.getString("main");
	}
}
