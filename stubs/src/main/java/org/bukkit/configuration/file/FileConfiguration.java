// Stand-in for the Bukkit server API: a plug-in's config.yml, with dotted paths as nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> root = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	public void load(File file) throws IOException {
		try (Reader reader = new FileReader(file)) {
			Map<String, Object> loaded = new Yaml().load(reader);
			if (loaded != null) {
				root.putAll(loaded);
			}
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			new Yaml(dump).dump(root, writer);
		}
	}

	private Object find(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	/** The value at the path, else its added default, else null. */
	public Object get(String path) {
		Object value = find(path);
		// A section path gives the raw nested Map here, where Bukkit gives a ConfigurationSection.
		return value != null ? value : defaults.get(path);
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public Options options() {
		return options;
	}

	public class Options {

		/** Writes each added default whose path holds no value yet into the config. */
		public void copyDefaults() {
			// This copies at once and takes no flag, unlike Bukkit, whose copyDefaults(boolean)
			// only sets an option.
			defaults.forEach((path, value) -> {
				if (find(path) == null) {
					set(path, value);
				}
			});
		}
	}
}
