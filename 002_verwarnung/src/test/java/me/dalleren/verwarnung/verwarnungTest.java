/*
 * Runs the plug-in through Console, which loads the main class named in plugin.yml, enables it
 * with a data folder in the temporary folder and hands it each typed line, while System.out is
 * captured. Only config.yml persists between runs, because players and bans live in each Console's
 * own Server.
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
	 * The words after Alice become her permission set. Bob and Carol join with none, so they can
	 * run no command.
	 */
	static final String STAFF = "join Alice verwarnung.warn verwarnung.warnings verwarnung.version";

	@TempDir
	File plugins;

	/** Starts the plug-in, types the lines and returns what was printed. */
	String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// This is redirected before the Console is built, so the plug-in's enable-time lines land
		// in the buffer.
		System.setOut(new PrintStream(out, true));
		try {
			// A new Console and Server are made for each run, so a ban has to be checked within
			// the same run.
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
		// An empty run only enables the plug-in, and enabling saves the default config.
		assertTrue(run().contains("[VPLUG] Defaults are created"));
		assertTrue(Files.readString(config()).contains("Warnings until autoban: 5"));
		// Replaces the whole file with just the threshold under Settings, so the ban after two
		// warns has to come from the loaded value of 2.
		Files.writeString(config(), "Settings:\n  Warnings until autoban: 2\n");
		String out = run(STAFF, "join Bob", "Alice warn Bob", "Alice warn Bob", "join Bob");
		assertTrue(out.contains("[VPLUG] Defaults loaded"));
		assertTrue(out.contains("Bob was kicked: You are banned because of too many warnings!"));
		assertTrue(out.contains("Player Bob was banned because of too many warnings!"));
		// Bob's second join is refused because this run's Server still holds his banned Player.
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
		// The new-entry line comes after the start of the output, before the first count message,
		// and only once across both warns.
		assertTrue(entry > 0 && entry < out.indexOf("This is your 1. warning") && entry == out.lastIndexOf("New Entry: Bob"));
		assertTrue(out.contains("Bob: \u00A76[VPLUG]\u00A7c You are warned!"));
		assertTrue(out.contains("Bob: \u00A76[VPLUG]\u00A7c This is your 2. warning"));
		assertTrue(out.contains("Alice: \u00A76[VPLUG]\u00A7c User Bob has now 2 Warning(s)"));
		assertFalse(out.contains("banned"));
		assertTrue(Files.readString(config()).contains("Bob: 2"));
	}

	@Test
	void warnRejectsWrongArguments() throws Exception {
		String out = run(STAFF, "Alice warn", "Alice warn Bob Carol", "Alice warn Carol");
		// Each rejected call returns false, so Console adds the usage line: the bare warn gives
		// the usage alone, extra names give the username notice, and offline Carol gives the
		// offline notice.
		assertTrue(out.endsWith("Alice: /warn <name>\nAlice: Only the username is required!\nAlice: /warn <name>\n"
				+ "Alice: Carol is offline!\nAlice: /warn <name>\n"), out);
	}

	@Test
	void warningsReportsCountAndWarningsLeft() throws Exception {
		String out = run(STAFF, "join Bob", "Alice warnings Bob", "Alice warn Bob", "Alice warnings Bob");
		assertTrue(out.contains("Alice: \u00A76[VPLUG]\u00A7c No warnings!"));
		assertTrue(out.contains("Current warnings Bob : 1"));
		// The default threshold of 5 minus one warning leaves 4.
		assertTrue(out.contains("There are 4 warnings left until autoban!"));
	}

	@Test
	void warningsReportsOfflineBeforeExtraArguments() throws Exception {
		String out = run(STAFF, "join Bob", "Alice warnings Carol Bob", "Alice warnings Bob Carol");
		// The offline check comes before the argument count: offline Carol first gives the offline
		// notice, while online Bob first gives the name notice. Each is followed by the usage.
		assertTrue(out.endsWith("Alice: Carol ist offline!\nAlice: /warnings <name>\n"
				+ "Alice: \u00A76[VPLUG]\u00A7c Only the name is required!\nAlice: /warnings <name>\n"), out);
	}

	@Test
	void vpversionShowsVersionAndCredit() throws Exception {
		String out = run(STAFF, "Alice vpversion");
		assertTrue(out.contains("Current version: \u00A772.0"));
		assertTrue(out.contains("Plugin developed by Falkwin! (Idea: Morrowen)"));
	}

	@Test
	void withoutPermissionOrFromConsoleNoCommandRuns() throws Exception {
		String out = run("join Bob", "join Carol", "Bob warn Carol", "Bob warnings Carol", "Bob vpversion", "console warn Carol");
		// Without permissions each call shows only its usage. The console's refusal has no usage
		// after it, so that call returned true.
		assertTrue(out.endsWith("Bob: /warn <name>\nBob: /warnings <name>\nBob: /vpversion\n"
				+ "console: \u00A76[VPLUG] \u00A7cOnly players can use this command!\n"), out);
		assertFalse(Files.readString(config()).contains("Carol"));
	}
}
