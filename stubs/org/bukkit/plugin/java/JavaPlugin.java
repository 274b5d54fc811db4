// Stand-in for the Bukkit server API's plug-in base class: what the server hands a plug-in it loads.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	private Server server;
	private String name;
	private File dataFolder;
	private Map<String, PluginCommand> commands;
	private boolean enabled;

	/** Called by the server once, after it has created the plug-in from plugin.yml. */
	public void initialize(Server server, String name, File dataFolder, Map<String, PluginCommand> commands) {
		this.server = server;
		this.name = name;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** A file packed in the plug-in's jar. */
	public InputStream getResource(String file) {
		return getClass().getClassLoader().getResourceAsStream(file);
	}

	public PluginCommand getCommand(String command) {
		// The name is used as given; Bukkit lowercases it first.
		return commands.get(command);
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Enabled while onEnable runs; disabling runs onDisable. */
	public void setEnabled(boolean enable) {
		if (enable == enabled)
			return;
		enabled = enable;
		if (enable)
			onEnable();
		else
			onDisable();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
