// Stand-in for the Bukkit server API's command sender: a player, or the console.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
