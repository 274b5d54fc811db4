// Stand-in for the Bukkit server API's YAML configuration: SnakeYAML reads and writes the file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public void load(File file) throws IOException {
		Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8);
		try {
			Object loaded = new Yaml().load(reader);
			// A top level that is not a map leaves an empty configuration here, where Bukkit
			// throws an InvalidConfigurationException.
			root = loaded instanceof Map ? section((Map<?, ?>) loaded) : new LinkedHashMap<String, Object>();
		} finally {
			reader.close();
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8);
		try {
			new Yaml(options).dump(root, writer);
		} finally {
			writer.close();
		}
	}

	/** Keys are read as text, so that "npc: {0: ...}" is found under the path "npc.0". */
	private static Map<String, Object> section(Map<?, ?> map) {
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : map.entrySet())
			section.put(String.valueOf(entry.getKey()),
					entry.getValue() instanceof Map ? section((Map<?, ?>) entry.getValue()) : entry.getValue());
		return section;
	}
}
