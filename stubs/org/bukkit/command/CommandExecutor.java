// Stand-in for the Bukkit server API's command executor: runs a command; false means wrong use.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
