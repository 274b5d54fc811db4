/*
 * Fills one shared book item with a quest's details and sells that book to players.
 * writeInformation builds a single long string in which every display line after the first starts
 * with a '`' marker and ends with the white, line-separator, black sequence. It covers each
 * objective with its rewards, status, progress and required flag, then the on-accept, on-drop and
 * on-complete effects. setPages then regroups those lines into pages by counting rows and hands
 * them to the BookItem. giveBook resets that same BookItem's author and title before adding its
 * item stack, so a title written by writeInformation is replaced on the next purchase.
 */
package me.evlaren.api;

import java.util.List;

import me.evlaren.rpg.QuesterMain;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * General quest information
 *
 */
public class QuestInfoBook {
	
	/**
	 * Supplies the quest configuration (quest), the settings (config), the economy (econ) and the
	 * text helpers (tool) read throughout this class.
	 */
	public QuesterMain plugin;
	/**
	 * The single BookItem both writeInformation and giveBook change; its title and pages stay set
	 * between calls.
	 */
	private BookItem infoBook;
	
	public QuestInfoBook(QuesterMain instance, BookItem book) {
		plugin = instance;
		infoBook = book;
	}
	
	public void writeInformation(Quest quest, Player player) {
		String questname = quest.getName();
		QuestPlayer questPlayer = new QuestPlayer(plugin, player.getName());
		// Always equals the loop index i, so objective n in the list is matched with the config
		// entry numbered n.
		int count = 0;
		infoBook.setTitle(plugin.tool.removeUnderscore(questname));
		// White is set before the separator and black after it, so each following line starts in
		// black again.
		String newLine = ChatColor.WHITE + System.getProperty("line.separator") + ChatColor.BLACK;		
		
		List<QuestObjective> objectiveList = quest.getObjectives();
		// The title line has no leading '`', so it becomes the first segment when setPages splits
		// the text.
		String newPages = ChatColor.GOLD + plugin.tool.removeUnderscore(questname) + newLine + '`' + 
				"Quest type: " + plugin.quest.getString("quest." + questname + ".type") + newLine;
		for(int i = 0; i < objectiveList.size(); i++) {
			QuestObjective questObjective = objectiveList.get(i);
			
			newPages = newPages + '`' + ChatColor.UNDERLINE + "      Objective " + (i+1) + "      " + newLine;
			newPages = newPages + '`' + "You have to " + ChatColor.DARK_AQUA + questObjective.getType() + newLine;
			
			// Only goals of objectives that are not killmob, killplayer or tame are treated as
			// item ids: they are named through tool.isItem and also printed raw; the other three
			// print the goal text unchanged.
			if(!questObjective.getType().equalsIgnoreCase("killmob") && !questObjective.getType().equalsIgnoreCase("killplayer")
					&& !questObjective.getType().equalsIgnoreCase("tame")) {
				newPages = newPages + '`' + ChatColor.DARK_AQUA + questObjective.getAmount() + " " + 
						plugin.tool.isItem(questObjective.getGoal()) + "('s)" + newLine;
				newPages = newPages + '`' + "With id: " + ChatColor.DARK_AQUA + 
						questObjective.getGoal() + newLine;
			} else {
				newPages = newPages + '`' + ChatColor.DARK_AQUA + questObjective.getAmount() + 
						" " + questObjective.getGoal() + "('s)" + newLine;
			}
			
			List<String> objectiveRewardList = questObjective.getRewards();
			for(int j = 0; j < objectiveRewardList.size(); j++) {
				// Entries have the form type:value, where p gives a permission, e an amount of
				// money, and b either id:amount or id:data:amount; for example "b:5:2:10" yields
				// four parts, so it reads "You will get 10 <name of 5> with the id: 5:2". Unknown
				// types and other b lengths add no line.
				String[] parts = objectiveRewardList.get(j).split(":");
				String type = parts[0];
				if(type.equalsIgnoreCase("p")) {
					newPages = newPages + '`' + "You will get the permission: " + ChatColor.DARK_AQUA + parts[1] + newLine;
				} else if(type.equalsIgnoreCase("e")) {
					newPages = newPages + '`' + "You will get " + ChatColor.DARK_AQUA + parts[1] + " " + plugin.econ.currencyNamePlural() + newLine;
				} else if(type.equalsIgnoreCase("b")) {
					if(parts.length == 3) {
						newPages = newPages + '`' + "You will get " + ChatColor.DARK_AQUA + parts[2] + " " + 
								plugin.tool.isItem(parts[1]) + newLine;
					} else if(parts.length == 4) {
						newPages = newPages + '`' + "You will get " + ChatColor.DARK_AQUA + parts[3] + " " + 
								plugin.tool.isItem(parts[1]) + " with the id: " + parts[1] + ":" + parts[2] + newLine;
					}
				}
			}
			if(questObjective.isObjectiveMet(player)) {
				newPages = newPages + '`' + "This objective is: " + ChatColor.DARK_GREEN + "COMPLETE" + newLine;
			} else {
				newPages = newPages + '`' + "This objective is: " + ChatColor.DARK_RED + "INCOMPLETE" + newLine;
				// Collect objectives show no progression line, since their progress is not read
				// from the objective hook; nor does a quest the player never accepted.
				if(!questObjective.getType().equalsIgnoreCase("collect") && questPlayer.getObjectiveHook(questObjective.getType(), 
						questObjective.getGoal()) != null) {
					// Only the text before the first "/" of the hook is used as the current count.
					String progressionSplit[] = questPlayer.getObjectiveHook(questObjective.getType(), 
							questObjective.getGoal()).split("/");
					
					String progression = null;
					
					// The shown count is capped at the target; a hook of "12/10" with an amount of
					// 10 shows "10 / 10". A first part that is not an integer makes parseInt throw
					// NumberFormatException.
					if(Integer.parseInt(progressionSplit[0]) > questObjective.getAmount()) {
						progression = questObjective.getAmount() + " / " + questObjective.getAmount();
					} else {
						progression = progressionSplit[0] + " / " + questObjective.getAmount();
					}
					
					newPages = newPages + '`' + "Progression: " + ChatColor.DARK_RED + progression + newLine;
				}
			}
			
			// Reads, for example, quest.Mine_Ore.objective.0.required and compares it to "true"
			// ignoring case; any other value is shown as Not required.
			if(plugin.quest.getString("quest." + questname + ".objective." + count + ".required")
					.equalsIgnoreCase("true")) {
				newPages = newPages + '`' + "This objective is: " + ChatColor.DARK_GREEN + "Required" + newLine;
			} else {
				newPages = newPages + '`' + "This objective is: " + ChatColor.DARK_RED + "Not required" + newLine;
			}
			count++;
		}
		newPages = newPages + '`' + ChatColor.UNDERLINE + "      On Accept      " + newLine;
		List<String> onAcceptPenalties = quest.getOnAcceptPenalties();
		// An empty list, or the first entry "no", means none; the header is skipped, and because
		// "no" has no reward type, the loop below adds nothing for it.
		if(!onAcceptPenalties.isEmpty() && !onAcceptPenalties.get(0).equalsIgnoreCase("no")) {
			newPages = newPages + '`' + "You need:" + newLine;
		}
		
		// Same type:value format as objective rewards, worded as costs the player pays on accept.
		for(int i = 0; i < onAcceptPenalties.size(); i++) {
			String[] parts = onAcceptPenalties.get(i).split(":");
			String type = parts[0];
			
			if(type.equalsIgnoreCase("p")) {
				newPages = newPages + '`' + "The permission: " + ChatColor.DARK_AQUA + parts[1] + 
						newLine;
			} else if(type.equalsIgnoreCase("e")) {
				newPages = newPages + '`' + "To pay " + ChatColor.DARK_AQUA + parts[1] + " " + plugin.econ.
						currencyNamePlural() + newLine;
			} else if(type.equalsIgnoreCase("b")) {
				if(parts.length == 3) {
					newPages = newPages + '`' + "To give " + ChatColor.DARK_AQUA + parts[2] + " " + 
							plugin.tool.isItem(parts[1]) + newLine;
				} else if(parts.length == 4) {
					newPages = newPages + '`' + "To give " + ChatColor.DARK_AQUA + parts[3] + " " + 
							plugin.tool.isItem(parts[1]) + " with the id: " + parts[1] + ":" + 
							parts[2] + newLine;
				}
			}
		}
		
		List<String> onAcceptRewards = quest.getOnAcceptReward();
		// Rewards follow the same rule as penalties: no header when the list is empty or starts
		// with "no".
		if(!onAcceptRewards.isEmpty() && !onAcceptRewards.get(0).equalsIgnoreCase("no")) {
			newPages = newPages + '`' + "You will get:" + newLine;
		}
		
		for(int i = 0; i < onAcceptRewards.size(); i++) {
			String[] parts = onAcceptRewards.get(i).split(":");
			String type = parts[0];
			
			if(type.equalsIgnoreCase("p")) {
				newPages = newPages + '`' + "The permission: " + ChatColor.DARK_AQUA + 
						ChatColor.GREEN + parts[1] + newLine;
			} else if(type.equalsIgnoreCase("e")) {
				newPages = newPages + '`' + ChatColor.DARK_AQUA + parts[1] + " " + plugin.econ.
						currencyNamePlural() + newLine;
			} else if(type.equalsIgnoreCase("b")) {
				if(parts.length == 3) {
					newPages = newPages + '`' + ChatColor.DARK_AQUA + parts[2] + " " + 
							plugin.tool.isItem(parts[1]) + newLine;
				} else if(parts.length == 4) {
					newPages = newPages + '`' + ChatColor.DARK_AQUA + parts[3] + " " + 
							plugin.tool.isItem(parts[1]) + " with the id: " + parts[1] + ":" + 
							parts[2] + newLine;
				}
			}
		}

		// Only whether a teleport target exists is checked; the target itself is not shown.
		if(quest.getOnAcceptTeleport() != null) {
			newPages = newPages + '`' + "You " + ChatColor.DARK_GREEN + "WILL " + ChatColor.BLACK +
					"be teleported" + newLine;
		} else {
			newPages = newPages + '`' + "You " + ChatColor.DARK_RED + "WON'T " + ChatColor.BLACK +
					"be teleported" + newLine;
		}
		
		newPages = newPages + '`' + ChatColor.UNDERLINE + "       On Drop       " + newLine;
		// Drop penalties use the same header rule and entry format as the accept penalties.
		List<String> onDropPenalties = quest.getOnDropPenalties();
		if(!onDropPenalties.isEmpty() && !onDropPenalties.get(0).equalsIgnoreCase("no")) {
			newPages = newPages + '`' + "You need:" + newLine;
		}
		
		for(int i = 0; i < onDropPenalties.size(); i++) {
			String[] parts = onDropPenalties.get(i).split(":");
			String type = parts[0];
			
			if(type.equalsIgnoreCase("p")) {
				newPages = newPages + '`' + "The permission: " + ChatColor.DARK_AQUA + parts[1] + 
						newLine;
			} else if(type.equalsIgnoreCase("e")) {
				newPages = newPages + '`' + "To pay " + ChatColor.DARK_AQUA + parts[1] + " " + plugin.econ.
						currencyNamePlural() + newLine;
			} else if(type.equalsIgnoreCase("b")) {
				if(parts.length == 3) {
					newPages = newPages + '`' + "To give " + ChatColor.DARK_AQUA + parts[2] + " " + 
							plugin.tool.isItem(parts[1]) + newLine;
				} else if(parts.length == 4) {
					newPages = newPages + '`' + "To give " + ChatColor.DARK_AQUA + parts[3] + " " + 
							plugin.tool.isItem(parts[1]) + " with the id: " + parts[1] + ":" + 
							parts[2] + newLine;
				}
			}
		}
		
		if(quest.getOnDropTeleport() != null) {
			newPages = newPages + '`' + "You " + ChatColor.DARK_GREEN + "WILL " + ChatColor.BLACK +
					"be teleported" + newLine;
		} else {
			newPages = newPages + '`' + "You " + ChatColor.DARK_RED + "WON'T " + ChatColor.BLACK +
					"be teleported" + newLine;
		}
		
		// The completion section reports only the teleport, with no cost or reward lines.
		newPages = newPages + '`' + ChatColor.UNDERLINE + "      On Complete      " + newLine;

		if(quest.getOnCompleteTeleport() != null) {
			newPages = newPages + '`' + "You " + ChatColor.DARK_GREEN + "WILL " + ChatColor.BLACK +
					"be teleported" + newLine;
		} else {
			newPages = newPages + '`' + "You " + ChatColor.DARK_RED + "WON'T " + ChatColor.BLACK +
					"be teleported" + newLine;
		}
		
		// The pages are written to the shared book before the player is told about it.
		setPages(newPages);
		player.sendMessage(ChatColor.YELLOW + "Quest information was succesfully written");
	}
	
	/*
	 * Gives player an book, if he has enough money
	 */
	public void giveBook(Player player) {
		// A balance exactly equal to the price in settings.questinfobook is enough. The item is
		// added to the inventory before the money is withdrawn, and the title is reset to "No
		// information".
		if(plugin.econ.getBalance(player.getName()) >= plugin.config.getDouble("settings.questinfobook")) {
			infoBook.setAuthor("The quest writer");
			infoBook.setTitle("No information");
			player.getInventory().addItem(infoBook.getItemStack());
			plugin.econ.withdrawPlayer(player.getName(), plugin.config.getDouble("settings.questinfobook"));
			player.sendMessage(ChatColor.GREEN + "Purchase completed!");
		} else {
			player.sendMessage(ChatColor.RED + "Purchase canceled! You do not have enough "
					+ plugin.econ.currencyNamePlural());
		}
	}
	
	/*
	 * Splits the text at '`' into lines and groups the lines into book pages
	 */
	public void setPages(String newPages) {
		// Any '`' inside quest names or reward text also splits here and is counted as a separate
		// line.
		String splitpage[] = newPages.split("`");
		String pageBuilder = null;
		int lineCount = 0;
		
		for (int i = 0; i < splitpage.length; i++) {
			String curLine = splitpage[i];
			// The length minus 8 is what gets compared with the 25-character row width.
			int size = curLine.length() - 8;
			
			if (size <= 25) {
				// A '`' put back into pageBuilder marks a page boundary for the final split. The
				// first segment sets pageBuilder without adding to lineCount, so the first page
				// can hold one more line than later ones.
				if (lineCount == 13) {
					pageBuilder = pageBuilder + '`' + curLine;
					lineCount = 1;
				} else if (pageBuilder == null){
					pageBuilder = curLine;
				} else {
					pageBuilder = pageBuilder + curLine;
					lineCount++;
				}
			} else {
				// A longer line takes a row for each 25 characters or part of them.
				if (lineCount + (size + 24) / 25 > 13) {
					// An overflowing line starts the new page and counts as one row there, however
					// many rows it takes.
					pageBuilder = pageBuilder + '`' + curLine;
					lineCount = 1;
				} else {
					if (pageBuilder == null)
						pageBuilder = curLine;
					else
						pageBuilder = pageBuilder + curLine;
					lineCount += (size + 24) / 25;
				}
			}
		}
		
		// If the text held no lines, pageBuilder stays null and this throws NullPointerException.
		infoBook.setPages(pageBuilder.split("`"));
	}
}
