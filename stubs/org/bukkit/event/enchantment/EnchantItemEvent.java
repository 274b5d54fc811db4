// Stand-in for the Bukkit server API's event of a player enchanting an item.
package org.bukkit.event.enchantment;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Not Cancellable here, unlike Bukkit's.
 */
public class EnchantItemEvent extends Event {
	private final Player enchanter;
	private final ItemStack item;

	public EnchantItemEvent(Player enchanter, ItemStack item) {
		this.enchanter = enchanter;
		this.item = item;
	}

	public Player getEnchanter() {
		return enchanter;
	}

	public ItemStack getItem() {
		return item;
	}
}
