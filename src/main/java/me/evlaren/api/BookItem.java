package me.evlaren.api;

import java.util.Arrays;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

/**
 * A written book (item 387). Every change goes through the stack's book meta, so a book found in a
 * player's inventory is rewritten where it lies.
 */
public class BookItem {
	/**
	 * The stack is kept as given, so changes show on that same stack. getItemMeta hands out a
	 * copy, which is why every setter writes the meta back with setItemMeta; without that write
	 * the change is lost.
	 */
	private ItemStack book;

	public BookItem(ItemStack itemstack) {
		book = itemstack;
	}

	public String getAuthor() {
		return getMeta().getAuthor();
	}

	public void setAuthor(String author) {
		BookMeta meta = getMeta();
		meta.setAuthor(author);
		book.setItemMeta(meta);
	}

	public String getTitle() {
		return getMeta().getTitle();
	}

	public void setTitle(String title) {
		BookMeta meta = getMeta();
		meta.setTitle(title);
		book.setItemMeta(meta);
	}

	public String[] getPages() {
		List<String> pages = getMeta().getPages();
		// The array is sized to the page count, so a book without pages gives an empty array.
		return pages.toArray(new String[pages.size()]);
	}

	// Replaces all pages
	public void setPages(String[] pages) {
		BookMeta meta = getMeta();
		meta.setPages(Arrays.asList(pages));
		book.setItemMeta(meta);
	}

	// Appends the pages after the ones already written
	public void addPages(String[] pages) {
		BookMeta meta = getMeta();
		meta.addPage(pages);
		book.setItemMeta(meta);
	}

	public ItemStack getItemStack() {
		return book;
	}

	private BookMeta getMeta() {
		// The cast holds only for a book stack. Any other item throws ClassCastException here.
		return (BookMeta) book.getItemMeta();
	}
}
