// Stand-in for the Bukkit server API: what a plug-in's plugin.yml says of it.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream stream) {
		yml = new Yaml().load(stream);
	}

	private String get(String key) {
		Object value = yml.get(key);
		// A missing key gives null here. Bukkit rejects a plugin.yml lacking name, version or
		// main.
		return value == null ? null : value.toString();
	}

	public String getName() {
		return get("name");
	}

	public String getVersion() {
		return get("version");
	}

	public String getDescription() {
		return get("description");
	}

	@SuppressWarnings("unchecked")
	public List<String> getAuthors() {
		return (List<String>) yml.getOrDefault("authors", List.of());
	}

	public String getMain() {
		return get("main");
	}

	/** The command of that name under "commands", else null. */
	@SuppressWarnings("unchecked")
	public Command getCommand(String name) {
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of());
		if (!commands.containsKey(name)) {
			return null;
		}
		Map<String, Object> command = commands.get(name);
		return new Command(name, command == null ? null : (String) command.get("usage"));
	}
}
