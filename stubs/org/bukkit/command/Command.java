// Stand-in for the Bukkit server API's command: a name that plugin.yml declares.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
