/*
 * Backs the /rpg, /quest and /q commands. The method only records where the player now stands: the
 * player's name goes into one of plugin.var's step maps at 0, or the Quest to drop goes into
 * deletioninput. It changes no quest, NPC or money itself. Only a Player may run these commands.
 * Any shape that matches no branch returns false, so Bukkit sends the command's usage line
 * instead.
 */
package me.evlaren.rpg;

import me.evlaren.api.Quest;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The /rpg, /quest and /q commands. Each one puts the player at step 0 of a wizard or a Yes/No
 * question, which playerCommandListener then runs from the player's chat lines.
 */
public class QuesterCE implements CommandExecutor {
	/**
	 * Static, so the instance passed to the last constructor call is the one every executor uses.
	 */
	public static QuesterMain plugin;

	public QuesterCE(QuesterMain instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning true after the message stops Bukkit from also printing the usage line.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.DARK_RED + "These commands can only be used by players!");
			return true;
		}
		Player player = (Player) sender;

		// The help text prints the alias actually typed, so "/q help" lists "/q create quest".
		if (args.length == 0 || (args.length == 1 && args[0].equalsIgnoreCase("help"))) {
			player.sendMessage(ChatColor.AQUA + "---------------------------------------------------");
			player.sendMessage(ChatColor.GREEN + "/" + label + " create quest" + ChatColor.WHITE + " - make a quest");
			player.sendMessage(ChatColor.GREEN + "/" + label + " create npc" + ChatColor.WHITE + " - make a quest giver");
			player.sendMessage(ChatColor.GREEN + "/" + label + " drop <quest>" + ChatColor.WHITE + " - drop an active quest");
			player.sendMessage(ChatColor.GREEN + "/" + label + " buy list" + ChatColor.WHITE + "," + ChatColor.GREEN + " info" +
					ChatColor.WHITE + "," + ChatColor.GREEN + " log" + ChatColor.WHITE + " - buy a quest book");
			player.sendMessage(ChatColor.AQUA + "---------------------------------------------------");
			return true;
		}

		// The permission check runs before the second word is read, so "/q create foo" without
		// rpg.admin gets the refusal, and with it falls through to usage.
		if (args[0].equalsIgnoreCase("create") && args.length == 2) {
			if (!player.hasPermission("rpg.admin")) {
				player.sendMessage(ChatColor.DARK_RED + "You don't have permission to do that!");
				return true;
			}
			if (args[1].equalsIgnoreCase("quest")) {
				// Putting 0 again restarts a wizard that was already under way for this player.
				plugin.var.questcreators.put(player.getName(), 0);
				player.sendMessage(ChatColor.DARK_BLUE + "Quest creation mode: " + ChatColor.GREEN + "Enabled");
				player.sendMessage(ChatColor.YELLOW + "|| Please insert the Quest name.");
				return true;
			} else if (args[1].equalsIgnoreCase("npc")) {
				plugin.var.npccreators.put(player.getName(), 0);
				player.sendMessage(ChatColor.DARK_BLUE + "NPC creation mode: " + ChatColor.GREEN + "Enabled");
				player.sendMessage(ChatColor.YELLOW + "|| Please insert the NPC name.");
				return true;
			}
		} else if (args[0].equalsIgnoreCase("drop") && args.length >= 2) {
			// Quest names are kept with underscores where they were typed with spaces.
			String questname = args[1];
			// For example, "/q drop Gold Rush" gives the arguments drop, Gold and Rush, which join
			// to "Gold_Rush".
			for (int i = 2; i < args.length; i++)
				questname += "_" + args[i];
			Quest quest = new Quest(plugin, questname);
			// Only an active quest opens the Yes/No question. The stored Quest is the one that
			// question acts on.
			if (quest.isActive(player.getName())) {
				plugin.var.deletioninput.put(player.getName(), quest);
				plugin.var.deletionstep.put(player.getName(), 0);
				player.sendMessage(ChatColor.YELLOW + "|| Are you sure you want to drop this quest?");
				player.sendMessage(ChatColor.YELLOW + "|| " + ChatColor.GREEN + "Yes" + ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
			} else {
				player.sendMessage(ChatColor.DARK_RED + "Quest: " + ChatColor.WHITE + plugin.tool.removeUnderscore(questname) +
						ChatColor.DARK_RED + " is not active!");
			}
			return true;
		} else if (args[0].equalsIgnoreCase("buy") && args.length == 2) {
			// Names the config key for the price, for example settings.questinfobook for "/q buy
			// info".
			String book;
			if (args[1].equalsIgnoreCase("list")) {
				plugin.var.liststep.put(player.getName(), 0);
				book = "questlistbook";
			} else if (args[1].equalsIgnoreCase("info")) {
				plugin.var.infostep.put(player.getName(), 0);
				book = "questinfobook";
			} else if (args[1].equalsIgnoreCase("log")) {
				plugin.var.logstep.put(player.getName(), 0);
				book = "questlogbook";
			} else {
				// An unknown book word is a usage error, and no step map has been touched yet.
				return false;
			}
			// Only shows the price. No money moves in this method.
			player.sendMessage(ChatColor.YELLOW + "|| Do you want to buy this book for " + ChatColor.WHITE +
					plugin.config.getDouble("settings." + book) + " " + plugin.econ.currencyNamePlural() + ChatColor.YELLOW + "?");
			player.sendMessage(ChatColor.YELLOW + "|| " + ChatColor.GREEN + "Yes" + ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
			return true;
		}
		// Also reached by "create" with any word other than quest or npc.
		return false;
	}
}
