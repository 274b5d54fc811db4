// Stand-in for the Bukkit server API's block events: a player doing something to a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class BlockEvent extends Event {
	private final Block block;
	private final Player player;

	protected BlockEvent(Block block, Player player) {
		this.block = block;
		this.player = player;
	}

	public Block getBlock() {
		return block;
	}

	/**
	 * Bukkit's BlockEvent has no getPlayer; its player events declare it.
	 */
	public Player getPlayer() {
		return player;
	}
}
