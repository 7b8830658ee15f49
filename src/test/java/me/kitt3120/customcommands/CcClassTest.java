/*
 * Runs the plugin end to end through Server.main: each test feeds chat lines on standard input,
 * passes the player's name and permissions as arguments, and matches the captured output. Deleting
 * the config before and after each test makes every run generate a fresh one.
 */
package me.kitt3120.customcommands;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CcClassTest {
	File config = new File("plugins/CustomCommands/config.yml");

	@Before
	@After
	public void deleteConfig() {
		config.delete();
	}

	String run(String chat, String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(chat.getBytes("UTF-8")));
		// UTF-8 on both sides keeps the § colour codes intact in the captured text.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		Server.main(args);
		System.setOut(out);
		return buffer.toString("UTF-8");
	}

	@Test
	public void enableAndPermittedCommands() throws Exception {
		String out = run("/customcommands\n/customcommands help\n/customcommands list\n/customcommands reload\n", "Steve", "CC.help", "CC.list", "CC.reload");
		assertTrue(out, out.matches("(?s).*Loaded.*Version 1.0.*§e/CustomCommands help.*§6/testcommand2.*§aReloaded.*Unloaded.*"));
		assertTrue(Files.readString(config.toPath()).matches("# by ExampleAuthor\n(?s).*Commands: '2'.*"));
		// Reloading after overwriting the file proves that reload rereads it; Server.plugin still
		// holds the instance from run.
		Files.writeString(config.toPath(), "Prefix: x");
		Server.getServer().dispatchCommand(Server.getServer().getConsoleSender(), "customcommands reload");
		assertTrue(((CcClass) Server.plugin).PLPrefix.equals("x"));
	}

	@Test
	public void configuredCommandsAndCompletions() throws Exception {
		// Lines ending in a tab request completions for the text before the tab; Steve holds no
		// permissions here.
		String out = run("/TestCommand\n/testcommand extra\n/customcommands list\nTEST\t\n2\t\n", "Steve");
		assertTrue(out, out.contains("§eWelcome to the server Steve\nCONSOLE issued server command: /say Hello Steve\n"
				+ "Steve issued server command: /testcommand extra\nSteve issued server command: /customcommands list\n"
				+ "[Steve] §6[§bCC§6]§e§cNo permission\n[Steve] [testcommand, testcommand2]\n[Steve] [testcommand2]\n"));
	}
}
