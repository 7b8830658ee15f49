// Stand-in for Bukkit's Server, and the program's start.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private static Server server;
	public static JavaPlugin plugin;
	private final List<Listener> listeners = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		server = new Server();
		Player player = new Player(args[0], new HashSet<>(Arrays.asList(args).subList(1, args.length)));
		plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().getMain()).getConstructor().newInstance();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (line.endsWith("\t")) {
				player.sendMessage(server.callEvent(new PlayerChatTabCompleteEvent(line.substring(0, line.length() - 1), new ArrayList<>())).getTabCompletions().toString());
			} else if (line.startsWith("/") && !server.callEvent(new PlayerCommandPreprocessEvent(player, line)).isCancelled()) {
				server.dispatchCommand(player, line.substring(1));
			}
		}
		plugin.onDisable();
	}

	public static Server getServer() {
		return server;
	}

	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here, unlike in Bukkit.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public <T> T callEvent(T event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		return event;
	}

	/**
	 * Here the console is a Player with every permission, unlike Bukkit's ConsoleCommandSender.
	 */
	public Player getConsoleSender() {
		return new Player("CONSOLE", null);
	}

	/**
	 * Every command goes to the one loaded plugin's onCommand, whatever its name, whereas Bukkit
	 * looks up the registered command.
	 */
	public void dispatchCommand(CommandSender sender, String line) {
		System.out.println(sender.getName() + " issued server command: /" + line);
		String[] words = line.split(" ");
		plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
