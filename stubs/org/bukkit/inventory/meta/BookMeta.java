// Stand-in for the Bukkit server API's book meta: a written book's title, author and pages.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookMeta implements ItemMeta, Cloneable {
	private String title, author;
	private List<String> pages = new ArrayList<String>();

	public String getTitle() {
		return title;
	}

	/**
	 * Sets any title, even an over-long one, where Bukkit's setTitle returns a boolean and refuses
	 * a title over its length limit.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public List<String> getPages() {
		return new ArrayList<String>(pages);
	}

	public void setPages(List<String> newPages) {
		pages = new ArrayList<String>(newPages);
	}

	public void addPage(String... newPages) {
		pages.addAll(Arrays.asList(newPages));
	}

	@Override
	public BookMeta clone() {
		BookMeta copy = new BookMeta();
		copy.title = title;
		copy.author = author;
		copy.pages = new ArrayList<String>(pages);
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof BookMeta && String.valueOf(title).equals(String.valueOf(((BookMeta) other).title))
				&& String.valueOf(author).equals(String.valueOf(((BookMeta) other).author)) && pages.equals(((BookMeta) other).pages);
	}

	@Override
	public int hashCode() {
		return pages.hashCode();
	}
}
