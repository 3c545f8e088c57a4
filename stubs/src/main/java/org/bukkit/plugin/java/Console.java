// Stand-in for the Bukkit server's console: loads the plug-in that the plugin.yml on its classpath
// names, enables it, and hands it the commands typed on standard input.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public class Console {

	private final Server server = new Server();
	private final PluginDescriptionFile description;
	private final JavaPlugin plugin;

	/** Loads and enables the plug-in, its data folder being pluginsFolder/NAME. */
	public Console(File pluginsFolder) throws Exception {
		try (InputStream yml = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(yml);
		}
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.description = description;
		plugin.dataFolder = new File(pluginsFolder, description.getName());
		plugin.onEnable();
	}

	/**
	 * Runs one typed line: "join NAME [PERMISSION...]", "NAME COMMAND [ARGS...]" or "stop", NAME
	 * "console" sending as the server console. Returns false once stopped.
	 */
	public boolean type(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop")) {
			plugin.onDisable();
			return false;
		}
		if (words.length < 2) {
			System.out.println("Type: join NAME [PERMISSION...] | NAME COMMAND [ARGS...] | stop");
			return true;
		}
		String[] rest = Arrays.copyOfRange(words, 2, words.length);
		if (words[0].equals("join")) {
			server.join(words[1], new HashSet<>(Arrays.asList(rest)));
			return true;
		}
		CommandSender sender = words[0].equals("console") ? message -> System.out.println("console: " + message)
				: server.getPlayer(words[0]);
		Command command = description.getCommand(words[1]);
		if (sender == null) {
			System.out.println(words[0] + " is not online");
		} else if (command == null) {
			sender.sendMessage("Unknown command: " + words[1]);
		} else if (!plugin.onCommand(sender, command, words[1], rest)) {
			sender.sendMessage(command.getUsage());
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		do {
			line = in.readLine();
		} while (console.type(line == null ? "stop" : line));
	}
}
