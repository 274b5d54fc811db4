// Stand-in for the Bukkit server API's item stack: a type id, an amount, a data value and, for books, meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * No equals here, so stacks compare by identity, unlike Bukkit.
 */
public class ItemStack {
	private final int type;
	private int amount;
	private final short durability;
	private BookMeta meta;

	public ItemStack(int type) {
		this(type, 1);
	}

	public ItemStack(int type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(int type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.durability);
		meta = stack.meta == null ? null : stack.meta.clone();
	}

	public int getTypeId() {
		return type;
	}

	public Material getType() {
		return Material.getMaterial(type);
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	/** A copy of the stack's meta; only books (386, 387) have any. */
	public ItemMeta getItemMeta() {
		if (meta != null)
			return meta.clone();
		// Bukkit gives meta for any non-air type, not null.
		return type == 386 || type == 387 ? new BookMeta() : null;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : ((BookMeta) itemMeta).clone();
		return true;
	}

	/** The same kind of item: type, data value and meta, whatever the amount. */
	public boolean isSimilar(ItemStack other) {
		return other != null && other.type == type && other.durability == durability
				&& (meta == null ? other.meta == null : meta.equals(other.meta));
	}

	@Override
	public String toString() {
		Material material = getType();
		return amount + " x " + (material == null ? String.valueOf(type) : material.name()) + (durability != 0 ? ":" + durability : "");
	}
}
