// Stand-in for the Bukkit server API's chat colours: written from the plug-in's calls, not the real source.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), GRAY('7'),
	BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f'), UNDERLINE('n');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	/** Text as a player reads it: every section-sign code taken out. */
	public static String stripColor(String text) {
		// Removes the section sign with any character after it, unlike Bukkit, which removes only
		// valid colour and format codes.
		return text == null ? null : text.replaceAll("\u00A7.", "");
	}
}
