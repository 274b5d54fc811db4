// Stand-in for the Spout API's manager: the Spout view of each player.
package org.getspout.spoutapi;

import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.entity.Player;
import org.getspout.spoutapi.player.SpoutPlayer;

public class SpoutManager {
	private static final Map<Player, SpoutPlayer> players = new WeakHashMap<Player, SpoutPlayer>();

	public static SpoutPlayer getPlayer(Player player) {
		SpoutPlayer spoutPlayer = players.get(player);
		if (spoutPlayer == null) {
			spoutPlayer = new SpoutPlayer(player);
			players.put(player, spoutPlayer);
		}
		return spoutPlayer;
	}
}
