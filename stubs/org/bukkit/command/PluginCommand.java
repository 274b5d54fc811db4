// Stand-in for the Bukkit server API's plug-in command: a plugin.yml command with its usage line and executor.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it answers false the sender gets the usage line. */
	public void execute(CommandSender sender, String label, String[] args) {
		if (executor != null && !executor.onCommand(sender, this, label, args) && usage != null)
			sender.sendMessage(usage.replace("<command>", label));
	}
}
