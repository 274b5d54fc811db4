// Stand-in for the Bukkit server API's static entry point: written from the plug-in's calls.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server running) {
		// Replaces any earlier server, unlike Bukkit, whose setServer throws once a server is
		// already set.
		server = running;
	}
}
