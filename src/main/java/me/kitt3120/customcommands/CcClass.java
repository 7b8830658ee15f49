/*
 * Turns configured chat commands into canned replies and console commands. initConfig loads the
 * config, fills in any missing default entries and caches the coloured prefix. The config's
 * "Commands" count drives loops over the numbered entries 1..N, and those loops serve three paths:
 * the /CustomCommands info, help, list and reload handler, the pre-process listener that
 * intercepts matching commands, and tab completion.
 */
package me.kitt3120.customcommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class CcClass extends JavaPlugin implements Listener {

	String PLPrefix;
	/**
	 * Read once, from the plugin description, when the instance is constructed.
	 */
	String version = this.getDescription().getVersion();

	public void onEnable() {
		initConfig();

		System.out.println();
		System.out.println("[CC] Loaded");
		System.out.println();

		getServer().getPluginManager().registerEvents(this, this);
	}

	public void onDisable() {
		System.out.println();
		System.out.println("[CC] Unloaded");
		System.out.println();
	}

	/**
	 * Reload reads the file from disk first. The defaults then fill only missing keys, and
	 * copyDefaults plus saveConfig write them back. The prefix is cached last, so a reload also
	 * refreshes it.
	 */
	public void initConfig() {
		reloadConfig();
		getConfig().options().header("by ExampleAuthor");

		// The count is stored as a string and parsed at each use. A value of "2" makes the loops
		// read the keys 1.* and 2.*.
		getConfig().addDefault("Commands", "2");

		getConfig().addDefault("Prefix", "&6[&bCC&6]&e");

		getConfig().addDefault("1.command", "/testcommand");
		getConfig().addDefault("1.message", "Welcome to the server %player%");
		getConfig().addDefault("1.sendcommand", "say Hello %player%");

		getConfig().addDefault("2.command", "/testcommand2");
		getConfig().addDefault("2.message", "This is the second testcommand, %player%");
		getConfig().addDefault("2.sendcommand", "say %player% did the second testcommand");

		getConfig().options().copyDefaults(true);
		saveConfig();

		// The & signs become section signs, the chat formatting character, so "&6" turns into a
		// colour code.
		PLPrefix = getConfig().getString("Prefix").replaceAll("&", "§");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("CustomCommands")) {
			if (args.length == 0) {
				sender.sendMessage(PLPrefix + "By ExampleAuthor");
				sender.sendMessage(PLPrefix + "Version " + version);
				return true;
			} else if (args.length >= 1) {
				String arg = args[0];
				if (arg.equalsIgnoreCase("help")) {
					if (sender.hasPermission("CC.help")) {
						sender.sendMessage(PLPrefix + "/CustomCommands help");
						sender.sendMessage(PLPrefix + "/CustomCommands list");
						sender.sendMessage(PLPrefix + "/CustomCommands reload");
						return true;
					} else {
						sender.sendMessage(PLPrefix + "§cNo permission");
						return true;
					}
				} else if (arg.equalsIgnoreCase("list")) {
					if (sender.hasPermission("CC.list")) {
						// The index i runs from 0 to N-1 and j from 1 to N, matching the numbered
						// config keys.
						for (int i = 0; i < Integer.parseInt(getConfig().getString("Commands")); i++) {
							int j = i + 1;

							String command = getConfig().getString(j + ".command");

							sender.sendMessage(PLPrefix + "§6" + command);
						}
						return true;
					} else {
						sender.sendMessage(PLPrefix + "§cNo permission");
						return true;
					}
				} else if (arg.equalsIgnoreCase("reload")) {
					if (sender.hasPermission("CC.reload")) {
						initConfig();
						sender.sendMessage(PLPrefix + "§aReloaded");
						return true;
					} else {
						sender.sendMessage(PLPrefix + "§cNo permission");
						return true;
					}
				}
			}
		} else {
			return false;
		}
		// Reached when the first argument is not help, list or reload.
		return false;
	}

	@EventHandler
	public void onCommandPrep(PlayerCommandPreprocessEvent event) { 
		Player player = event.getPlayer();
		String msg = event.getMessage();
		for (int i = 0; i < Integer.parseInt(getConfig().getString("Commands")); i++) {
			int j = i + 1;

			String command = getConfig().getString(j + ".command");

			if (msg.equalsIgnoreCase(command)) {
				event.setCancelled(true);

				String sendmessage = getConfig().getString(j + ".message");
				String sendcommand = getConfig().getString(j + ".sendcommand");

				if (sendmessage != null) {
					sendmessage = sendmessage.replace("%player%", player.getName());
					sendmessage = sendmessage.replace("%enter%", "\n");
					sendmessage = sendmessage.replace("&", "§");

					player.sendMessage(PLPrefix + sendmessage);
				}

				if (sendcommand != null) {
					sendcommand = sendcommand.replaceAll("%player%", player.getName());

					// The console runs the command, so the player's own permissions do not limit
					// it.
					this.getServer().dispatchCommand(this.getServer().getConsoleSender(), sendcommand);
				}
			}
		}
	}
	
	@EventHandler
	public void onTabComplete(PlayerChatTabCompleteEvent event) { 
		String msg = event.getChatMessage();
		for (int i = 0; i < Integer.parseInt(getConfig().getString("Commands")); i++) {
			int j = i + 1;

			// Slashes are stripped from the entry. Any entry containing the typed text, ignoring
			// case, is offered, and empty text offers them all.
			String command = getConfig().getString(j + ".command").replaceAll("/", "");

			if (command.toLowerCase().contains(msg.toLowerCase())) {
				event.getTabCompletions().add(command);
			}
		}
	}
}
