// Stand-in for the Bukkit server API's event of a player right-clicking a block, or the air (no block).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * No action, item or face, and not Cancellable, unlike Bukkit's.
 */
public class PlayerInteractEvent extends Event {
	private final Player player;
	private final Block clicked;

	public PlayerInteractEvent(Player player, Block clicked) {
		this.player = player;
		this.clicked = clicked;
	}

	public Player getPlayer() {
		return player;
	}

	public Block getClickedBlock() {
		return clicked;
	}
}
