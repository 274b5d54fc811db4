// Stand-in for the Minecraft server as the Bukkit API shows it: one flat world, the players, the plug-in
// manager, the scheduler and the services. What a person in the game would see is printed, one line each.
package org.bukkit;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PrintStream out;
	private final Logger logger = Logger.getLogger("Minecraft");
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	/** Permission node to its plugin.yml default: true, false or op. Undeclared nodes default to op. */
	private final Map<String, String> permissionDefaults = new HashMap<String, String>();
	/** The thread that made the server runs its ticks and its players' input. */
	private final Thread mainThread = Thread.currentThread();

	public Server(PrintStream out) {
		this.out = out;
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public boolean isPrimaryThread() {
		return Thread.currentThread() == mainThread;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public World getWorld() {
		return world;
	}

	public Player getPlayer(String name) {
		// Exact name only, unlike Bukkit's getPlayer, which also takes a name prefix and ignores
		// case.
		return players.get(name);
	}

	/** The named player, who joins at the spawn point when not online yet. */
	public Player join(String name) {
		Player player = players.get(name);
		if (player == null) {
			player = new Player(name, new Location(world, 0.5, 64, 0.5));
			players.put(name, player);
			show(name + " joined the game");
		}
		return player;
	}

	public void setPermissionDefault(String node, String value) {
		permissionDefaults.put(node, value);
	}

	public String getPermissionDefault(String node) {
		return permissionDefaults.containsKey(node) ? permissionDefaults.get(node) : "op";
	}

	public void show(String line) {
		out.println(line);
	}
}
