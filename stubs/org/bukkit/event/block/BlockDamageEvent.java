// Stand-in for the Bukkit server API's event of a player hitting a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Not Cancellable here, unlike Bukkit's.
 */
public class BlockDamageEvent extends BlockEvent {
	public BlockDamageEvent(Block block, Player player) {
		super(block, player);
	}
}
