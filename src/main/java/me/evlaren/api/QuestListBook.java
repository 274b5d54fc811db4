/*
 * Writes a player's quest summary into one shared book item and sells that book. writeInformation
 * reads the player's active and complete quest names through QuestPlayer and loads each one as a
 * Quest to read its type. It builds four '`'-separated texts: a summary passed to setPages, which
 * replaces the book's pages, then cooldowns, active names and complete names, each passed to
 * addPages, which extends them. The summary must be written first, or pages from an earlier call
 * remain. addPages and setPages use the same row-counting layout and differ only in whether the
 * BookItem's pages are replaced or extended.
 */
package me.evlaren.api;

import java.util.List;

import me.evlaren.rpg.QuesterMain;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Player's quest list
 *
 */
public class QuestListBook {
	
	public QuesterMain plugin;
	/**
	 * The single BookItem written by writeInformation and given out by giveBook; its pages persist
	 * between calls.
	 */
	private BookItem listBook;
	
	public QuestListBook(QuesterMain instance, BookItem book) {
		plugin = instance;
		listBook = book;
	}
	
	public void writeInformation(Player player) {
		QuestPlayer questPlayer = new QuestPlayer(plugin, player.getName());
		List<String> activeQuests = questPlayer.getActiveQuests();
		List<String> completeQuests = questPlayer.getCompleteQuests();
		String newLine = System.getProperty("line.separator");
		
		// Here newLine is only the separator, so each line adds white before it and black after
		// it.
		String newPages = ChatColor.DARK_GREEN + player.getName() + ChatColor.WHITE + newLine + ChatColor.BLACK;
		newPages = newPages + '`' + ChatColor.BLUE + "--------------------" + ChatColor.WHITE + newLine + ChatColor.BLACK;
		
		newPages = newPages + '`' + "Total active quests: " + activeQuests.size() + ChatColor.WHITE + newLine + ChatColor.BLACK;
		if(activeQuests.size() > 0) {
			int single = 0;
			int chain = 0;
			int timed = 0;
			
			// Quests whose type is not single, timed or chain count toward the total but toward no
			// sub-count.
			for(int i = 0; i < activeQuests.size(); i++) {
				Quest quest = new Quest(plugin, activeQuests.get(i));
				if(quest.getType().equalsIgnoreCase("single")) {
					single++;
				} else if(quest.getType().equalsIgnoreCase("timed")) {
					timed++;
				} else if(quest.getType().equalsIgnoreCase("chain")) {
					chain++;
				}
			}
			
			newPages = newPages + '`' + "- Single: " + single + ChatColor.WHITE + newLine + ChatColor.BLACK;
			newPages = newPages + '`' + "- Chain: " + chain + ChatColor.WHITE + newLine + ChatColor.BLACK;
			newPages = newPages + '`' + "- Timed: " + timed + ChatColor.WHITE + newLine + ChatColor.BLACK;
		}
		
		newPages = newPages + '`' + ChatColor.BLUE + "--------------------" + ChatColor.WHITE + newLine + ChatColor.BLACK;		
		
		newPages = newPages + '`' + "Total complete quests: " + completeQuests.size() + ChatColor.WHITE + newLine + ChatColor.BLACK;
		if(completeQuests.size() > 0) {
			int single = 0;
			int chain = 0;
			int timed = 0;
			
			for(int i = 0; i < completeQuests.size(); i++) {
				Quest quest = new Quest(plugin, completeQuests.get(i));
				if(quest.getType().equalsIgnoreCase("single")) {
					single++;
				} else if(quest.getType().equalsIgnoreCase("timed")) {
					timed++;
				} else if(quest.getType().equalsIgnoreCase("chain")) {
					chain++;
				}
			}
			
			newPages = newPages + '`' + "- Single: " + single + ChatColor.WHITE + newLine + ChatColor.BLACK;
			newPages = newPages + '`' + "- Chain: " + chain + ChatColor.WHITE + newLine + ChatColor.BLACK;
			newPages = newPages + '`' + "- Timed: " + timed + ChatColor.WHITE + newLine + ChatColor.BLACK;
		}
		
		// This call discards all earlier pages; every section after it is appended.
		setPages(newPages);
		
		// The header and the column note are one segment, because no '`' separates them, so the
		// layout treats them as one line.
		newPages = "Cooldowns: " + ChatColor.WHITE + newLine + ChatColor.BLACK;
		newPages = newPages + "(Passed | Needed)" + ChatColor.WHITE + newLine + ChatColor.BLACK;
		if(completeQuests.size() > 0) {
			for(int i = 0; i < completeQuests.size(); i++) {
				Quest quest = new Quest(plugin, completeQuests.get(i));
				if(quest.getType().equalsIgnoreCase("timed")) {
					// The elapsed time is taken in milliseconds and divided with truncation;
					// 5,399,999 ms shows as 89 minutes.
					long questTimer = questPlayer.getQuestTimer(completeQuests.get(i));
					long currentTime = System.currentTimeMillis();
					// Both the cooldown and the elapsed time are shown in minutes; for example,
					// 7,200,000 ms gives 7,200,000 / 60,000 = 120. Timed quest lines carry no color
					// suffix, so the length check counts their full text.
					long cooldown = (quest.getCooldown() / 60000L);
					newPages = newPages + '`' + completeQuests.get(i) + "     " + ((currentTime - questTimer) / 60000L) +
							" / " + cooldown;
				}
			}
		}
		
		addPages(newPages);
		
		newPages = ChatColor.GREEN + "Active Quests: " + ChatColor.WHITE + newLine + ChatColor.BLACK;
		// An empty list still produces a page that shows NONE.
		if(activeQuests.size() != 0) {
			for(int i = 0; i < activeQuests.size(); i++) {
				newPages = newPages + '`' + (i+1) + ". " + plugin.tool.removeUnderscore(activeQuests.get(i))
						+ ChatColor.WHITE + newLine + ChatColor.BLACK;
			}
		} else {
			newPages = newPages + '`' + ChatColor.RED + "NONE" + ChatColor.WHITE + newLine + ChatColor.BLACK;
		}
		
		addPages(newPages);
		
		newPages = ChatColor.BLUE + "Complete Quests: " + ChatColor.WHITE + newLine + ChatColor.BLACK;
		if(completeQuests.size() != 0) {
			for(int i = 0; i < completeQuests.size(); i++) {
				newPages = newPages + '`' + (i+1) + ". " + plugin.tool.removeUnderscore(completeQuests.get(i))
						+ ChatColor.WHITE + newLine + ChatColor.BLACK;
			}
		} else {
			newPages = newPages + '`' + ChatColor.RED + "NONE" + ChatColor.WHITE + newLine + ChatColor.BLACK;
		}
		
		addPages(newPages);
	}
	
	/*
	 * Splits the text at '`' into lines and appends them to the book as pages
	 */
	public void addPages(final String newpages) {
		int linecount = 0;
		String pagebuilder = null;
		final String splitpage[] = newpages.split("`");
		for (int i = 0; i < splitpage.length; i++) {
			final String curline = splitpage[i];
			// The length minus 8 is compared with 25 and with 50 to decide whether a line takes
			// one row or two.
			final int size = curline.length() - 8;
			if (size <= 25) {
				if (linecount == 13) {
					pagebuilder = pagebuilder + '`' + curline;
					linecount = 1;
				} else if (pagebuilder == null){
					pagebuilder = curline;
				} else {
					pagebuilder = pagebuilder + curline;
					linecount++;
				}
			} else if (size > 25 && size <= 50) {
				// A two-row line starts a new page once 12 rows are used, so it never spills past
				// 13.
				if (linecount >= 12) {
					pagebuilder = pagebuilder + '`' + curline;
					linecount = 1;
				} else {
					if (pagebuilder == null)
						pagebuilder = curline;
					else
						pagebuilder = pagebuilder + curline;
					linecount += 2;
				}
			}
		}
		// The pages are appended to the book's existing pages; with no segments at all,
		// pagebuilder is null and this throws NullPointerException.
		listBook.addPages(pagebuilder.split("`"));
	}
	
	/*
	 * Splits the text at '`' into lines and sets them as the book's pages
	 */
	public void setPages(String newPages) {
		String splitpage[] = newPages.split("`");
		String pageBuilder = null;
		int lineCount = 0;
		
		for (int i = 0; i < splitpage.length; i++) {
			String curLine = splitpage[i];
			int size = curLine.length() - 8;
			
			if (size <= 25) {
				if (lineCount == 13) {
					pageBuilder = pageBuilder + '`' + curLine;
					lineCount = 1;
				} else if (pageBuilder == null){
					pageBuilder = curLine;
				} else {
					pageBuilder = pageBuilder + curLine;
					lineCount++;
				}
			} else if (size > 25 && size <= 50) {
				if (lineCount >= 12) {
					pageBuilder = pageBuilder + '`' + curLine;
					lineCount = 1;
				} else {
					if (pageBuilder == null)
						pageBuilder = curLine;
					else
						pageBuilder = pageBuilder + curLine;
					lineCount+=2;
				}
			}
		}
		
		// Replaces every existing page of the shared book with the newly grouped pages.
		listBook.setPages(pageBuilder.split("`"));
	}
	
	/*
	 * Gives a player a book, if he has enough money
	 */
	public void giveBook(Player player) {
		// The price comes from settings.questlistbook, and an equal balance is enough. The author
		// becomes the buyer's name, and the item is added before the money is withdrawn.
		if(plugin.econ.getBalance(player.getName()) >= plugin.config.getDouble("settings.questlistbook")) {
			listBook.setAuthor(player.getName());
			listBook.setTitle("Quest list");
			player.getInventory().addItem(listBook.getItemStack());
			plugin.econ.withdrawPlayer(player.getName(), plugin.config.getDouble("settings.questlistbook"));
			player.sendMessage(ChatColor.GREEN + "Purchase completed!");
		} else {
			player.sendMessage(ChatColor.RED + "Purchase canceled! You do not have enough "
					+ plugin.econ.currencyNamePlural());
		}
	}
}
