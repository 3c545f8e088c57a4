/*
 * Drives the plug-in end to end through Console, which reads plugin.yml from the classpath,
 * creates its main class, enables it with a data folder inside the temporary folder, and passes
 * each typed line to the plug-in. Output is captured from System.out, so the assertions check
 * chat, kick and log lines. Only config.yml outlives a run, because each Console owns its own
 * Server with its players and bans.
 */
package me.dalleren.verwarnung;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.plugin.java.Console;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in in the stand-in host, as typed lines, with its config in a temporary folder. */
class verwarnungTest {

	/**
	 * Console turns the words after the name into Alice's permission set, so a player who joins
	 * without them, such as Bob, can run none of the commands.
	 */
	static final String STAFF = "join Alice verwarnung.warn verwarnung.warnings verwarnung.version";

	/**
	 * JUnit gives each test a fresh folder, so config.yml starts absent; config() assumes the
	 * plugin.yml name is verwarnung.
	 */
	@TempDir
	File plugins;

	/** Starts the plug-in, types the lines and returns what was printed. */
	String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// This is redirected before the Console exists, so lines the plug-in prints while it is
		// enabled are captured too.
		System.setOut(new PrintStream(out, true));
		try {
			Console console = new Console(plugins);
			for (String line : lines) {
				console.type(line);
			}
		} finally {
			System.setOut(stdout);
		}
		return out.toString();
	}

	Path config() {
		return plugins.toPath().resolve("verwarnung/config.yml");
	}

	@Test
	void startCreatesDefaultsThenLoadsThem() throws Exception {
		// With no lines, the plug-in is only enabled, and enabling writes the default config read
		// below.
		assertTrue(run().contains("[VPLUG] Defaults are created"));
		String saved = Files.readString(config());
		assertTrue(saved.contains("Warnings until autoban: 5"));
		assertTrue(saved.contains("Warned: ' You are warned!'"));
		assertTrue(saved.contains("Level: ' You have now %LEVEL warnings.'"));
		assertTrue(saved.contains("Level: ' %NAME has now %LEVEL warnings.'"));
		// Lowers the autoban threshold to 2 and gives the warned message a %NAME placeholder, so
		// the next run must load both.
		Files.writeString(config(), saved.replace("autoban: 5", "autoban: 2").replace(" You are warned!", " Watch it, %NAME!"));
		String out = run(STAFF, "join Bob", "Alice warn Bob", "Alice warn Bob", "join Bob");
		assertTrue(out.contains("[VPLUG] Defaults loaded"));
		assertTrue(out.contains("Bob: \u00A76[VPLUG]\u00A7c Watch it, Bob!"));
		assertTrue(out.contains("Bob was kicked: You are banned because of too many warnings!"));
		assertTrue(out.contains("Player Bob was banned because of too many warnings!"));
		// The Server in this run remembers Bob's banned Player, so his second join is refused.
		assertTrue(out.contains("Bob is banned"));
	}

	@Test
	void stopSaysDeactivated() throws Exception {
		assertTrue(run("stop").contains("VPLUG was deactivated"));
	}

	@Test
	void warnCountsAndSaves() throws Exception {
		String out = run(STAFF, "join Bob", "Alice warn Bob", "Alice warn Bob");
		int entry = out.indexOf("New Entry: Bob");
		// The check entry > 0 and the lastIndexOf test mean the new-entry line appears once, on
		// the first warn, ahead of its count message.
		assertTrue(entry > 0 && entry < out.indexOf("You have now 1 warnings.") && entry == out.lastIndexOf("New Entry: Bob"));
		assertTrue(out.contains("Bob: \u00A76[VPLUG]\u00A7c You are warned!"));
		assertTrue(out.contains("Bob: \u00A76[VPLUG]\u00A7c You have now 2 warnings."));
		assertTrue(out.contains("Alice: \u00A76[VPLUG]\u00A7c Bob has now 2 warnings."));
		assertFalse(out.contains("banned"));
		assertTrue(Files.readString(config()).contains("Bob: 2"));
	}

	@Test
	void warnRejectsWrongArguments() throws Exception {
		String out = run(STAFF, "Alice warn", "Alice warn Bob Carol", "Alice warn Carol");
		// A rejected call returns false, so Console prints the usage after the plug-in's own
		// message. The bare warn gives the usage only, two names give the username notice, and
		// offline Carol gives the offline notice.
		assertTrue(out.endsWith("Alice: /warn <name>\nAlice: Only the username is required!\nAlice: /warn <name>\n"
				+ "Alice: Carol is offline!\nAlice: /warn <name>\n"), out);
	}

	@Test
	void warningsReportsCountAndWarningsLeft() throws Exception {
		String out = run(STAFF, "join Bob", "Alice warnings Bob", "Alice warn Bob", "Alice warnings Bob");
		assertTrue(out.contains("Alice: \u00A76[VPLUG]\u00A7c No warnings!"));
		assertTrue(out.contains("Current warnings Bob : 1"));
		// 4 is the default threshold of 5 minus Bob's one warning.
		assertTrue(out.contains("There are 4 warnings left until autoban!"));
	}

	@Test
	void vpversionShowsVersionAndCredit() throws Exception {
		String out = run(STAFF, "Alice vpversion");
		assertTrue(out.contains("Current version: \u00A771.0"));
		assertTrue(out.contains("Plugin developed by Alex Example and Sam Sample!"));
	}

	@Test
	void withoutPermissionOrFromConsoleNoCommandRuns() throws Exception {
		String out = run("join Bob", "join Carol", "Bob warn Carol", "Bob warnings Carol", "Bob vpversion", "console warn Carol");
		// Bob holds no permissions, so each command gives just its usage. The console gets a
		// refusal with no usage after it, so that call returned true.
		assertTrue(out.endsWith("Bob: /warn <name>\nBob: /warnings <name>\nBob: /vpversion\n"
				+ "console: \u00A76[VPLUG] \u00A7cOnly players can use this command!\n"), out);
		assertFalse(Files.readString(config()).contains("Carol"));
	}
}
