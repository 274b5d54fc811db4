// Stand-in for the Bukkit server API's file configuration: nested sections reached by dotted paths such
// as "quest.Gold_Rush.type". A missing list reads as an empty list, numbers read as text where text is asked.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<String, Object>();

	public abstract void load(File file) throws IOException;

	public abstract void save(File file) throws IOException;

	@SuppressWarnings("unchecked")
	public Object get(String path) {
		Object at = root;
		for (String key : path.split("\\.")) {
			if (!(at instanceof Map))
				return null;
			at = ((Map<String, Object>) at).get(key);
		}
		return at;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		// A section reads as null here, unlike Bukkit, which gives the section's text.
		return value == null || value instanceof Map ? null : String.valueOf(value);
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List)
			for (Object item : (List<?>) value)
				list.add(String.valueOf(item));
		return list;
	}

	public int getInt(String path) {
		return (int) getDouble(path);
	}

	public double getDouble(String path) {
		Object value = get(path);
		if (value instanceof Number)
			return ((Number) value).doubleValue();
		try {
			return value == null ? 0 : Double.parseDouble(String.valueOf(value));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Sets the value at the path, making the sections on the way; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.get(keys[i]);
			if (!(next instanceof Map)) {
				next = new LinkedHashMap<String, Object>();
				section.put(keys[i], next);
			}
			section = (Map<String, Object>) next;
		}
		if (value == null)
			section.remove(keys[keys.length - 1]);
		else
			section.put(keys[keys.length - 1], value instanceof List ? new ArrayList<Object>((List<?>) value) : value);
	}
}
