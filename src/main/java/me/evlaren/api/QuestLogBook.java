/*
 * Turns a backtick-separated text into book pages and either appends them to or replaces the pages
 * of the wrapped BookItem. It also sells that book to a player for a configured price. addPages
 * and setPages share the same packing loop and differ only in the final BookItem call, so any
 * change to the paging rules must be made in both.
 */
package me.evlaren.api;

import me.evlaren.rpg.QuesterMain;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class QuestLogBook {

    public QuesterMain plugin;

    /**
     * The book that receives the packed pages and becomes the item handed to buyers.
     */
    private BookItem logBook;

    public QuestLogBook(QuesterMain instance, BookItem bi) {

        plugin = instance;

        logBook = bi;

    }

    /**
     * Each backtick-separated segment is one line. Its length minus 8 decides whether it counts as
     * one line (up to 25) or two (26 to 50); a longer segment matches neither branch and is
     * dropped. Lines on a page are joined with no separator, and a backtick starts a new page at
     * count 1. Example: a 40-character segment gives size 32, so it adds 2 to the count, or opens
     * a new page once the count is 12 or more.
     */
    public void addPages(String newpages) {

        int linecount = 0;
        String pagebuilder = null;
        String[] splitpage = newpages.split("`");
        for (int i = 0; i < splitpage.length; i++) {
            String curline = splitpage[i];

            int size = curline.length() - 8;

            if (size <= 25) {
                if (linecount == 13) {
                    pagebuilder += "`" + curline;
                    linecount = 1;
                } else if (pagebuilder == null) {
                    pagebuilder = curline;
                } else {
                    pagebuilder = pagebuilder + curline;
                    linecount = linecount + 1;
                }
            } else if (size > 25 && size <= 50) {

                if (linecount >= 12) {
                    pagebuilder += "`" + curline;
                    linecount = 1;
                } else {
                    if (pagebuilder == null) {
                        pagebuilder = curline;
                    } else {
                        pagebuilder = pagebuilder + curline;
                    }
                    linecount = linecount + 2;
                }

            }

        }
        // The inserted backticks are the page boundaries, so this split yields one string per
        // page.
        logBook.addPages(pagebuilder.split("`"));

    }

    /**
     * Packs the lines exactly as addPages does; only the last call differs.
     */
    public void setPages(String newpages) {

        int linecount = 0;
        String pagebuilder = null;
        String[] splitpage = newpages.split("`");
        for (int i = 0; i < splitpage.length; i++) {
            String curline = splitpage[i];

            int size = curline.length() - 8;

            if (size <= 25) {
                if (linecount == 13) {
                    pagebuilder += "`" + curline;
                    linecount = 1;
                } else if (pagebuilder == null) {
                    pagebuilder = curline;
                } else {
                    pagebuilder = pagebuilder + curline;
                    linecount = linecount + 1;
                }
            } else if (size > 25 && size <= 50) {

                if (linecount >= 12) {
                    pagebuilder += "`" + curline;
                    linecount = 1;
                } else {
                    if (pagebuilder == null) {
                        pagebuilder = curline;
                    } else {
                        pagebuilder = pagebuilder + curline;
                    }
                    linecount = linecount + 2;
                }

            }

        }
        logBook.setPages(pagebuilder.split("`"));

    }

    public void givebook(Player player) {

        // The price is read from settings.questlogbook, and a balance equal to the price is
        // enough.
        if (plugin.econ.getBalance(player.getName()) >= plugin.config.getDouble("settings.questlogbook")) {

            plugin.econ.withdrawPlayer(player.getName(), plugin.config.getDouble("settings.questlogbook"));
            // The author is set for each buyer before getItemStack, so each copy carries its
            // buyer's name.
            logBook.setAuthor(player.getName());
            logBook.setTitle("Quest logbook");
            ItemStack is = logBook.getItemStack();
            player.getInventory().addItem(is);

        } else {

            player.sendMessage(ChatColor.DARK_RED + "You do not have enough " + plugin.econ.currencyNamePlural());

        }

    }
}
