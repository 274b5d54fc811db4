// Stand-in for the Spout API's player: whether the client is Spoutcraft, and the skin each viewer sees.
package org.getspout.spoutapi.player;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SpoutPlayer {
	private final Player player;
	private boolean spoutCraft;
	private String skin = "";
	private final Map<SpoutPlayer, String> skinFor = new HashMap<SpoutPlayer, String>();

	public SpoutPlayer(Player player) {
		this.player = player;
	}

	public boolean isSpoutCraftEnabled() {
		return spoutCraft;
	}

	public void setSpoutCraftEnabled(boolean enabled) {
		spoutCraft = enabled;
	}

	/** The skin that viewer sees on this player; never null. */
	public String getSkin(SpoutPlayer viewer) {
		return skinFor.containsKey(viewer) ? skinFor.get(viewer) : skin;
	}

	public void setSkinFor(SpoutPlayer viewer, String url) {
		skinFor.put(viewer, url);
		Bukkit.getServer().show(viewer.player.getName() + " sees " + player.getName() + " with skin " + url);
	}

	/** Refuses a link that is not a .png image. */
	public void setSkin(String url) {
		if (!url.toLowerCase().endsWith(".png"))
			throw new UnsupportedOperationException("A skin must be a .png image");
		skin = url;
		Bukkit.getServer().show(player.getName() + " now wears skin " + url);
	}
}
