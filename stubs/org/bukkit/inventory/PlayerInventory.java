// Stand-in for the Bukkit server API's player inventory: 36 slots, one of them in hand, and four armour
// slots. getContents and getItemInHand hand out the stacks that lie there, so changing them changes the
// inventory; addItem stores copies.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	private int heldSlot;
	private ItemStack helmet, chestplate, leggings, boots;

	public ItemStack[] getContents() {
		return contents.clone();
	}

	/** Fills similar stacks up to their stack size, then empty slots; what does not fit comes back under its argument's index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			Material material = items[i].getType();
			int max = material == null ? 64 : material.getMaxStackSize();
			int remaining = items[i].getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int slot = 0; slot < contents.length && remaining > 0; slot++) {
					if (pass == 0 && items[i].isSimilar(contents[slot]) && contents[slot].getAmount() < max) {
						int moved = Math.min(remaining, max - contents[slot].getAmount());
						contents[slot].setAmount(contents[slot].getAmount() + moved);
						remaining -= moved;
					} else if (pass == 1 && contents[slot] == null) {
						contents[slot] = new ItemStack(items[i]);
						contents[slot].setAmount(Math.min(remaining, max));
						remaining -= contents[slot].getAmount();
					}
				}
			}
			if (remaining > 0) {
				ItemStack rest = new ItemStack(items[i]);
				rest.setAmount(remaining);
				leftover.put(i, rest);
			}
		}
		return leftover;
	}

	/** Takes what it can of each stack's type and data value; what it could not take comes back under its argument's index. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int remaining = items[i].getAmount();
			for (int slot = 0; slot < contents.length && remaining > 0; slot++) {
				ItemStack stack = contents[slot];
				if (stack != null && stack.getTypeId() == items[i].getTypeId() && stack.getDurability() == items[i].getDurability()) {
					int taken = Math.min(remaining, stack.getAmount());
					stack.setAmount(stack.getAmount() - taken);
					remaining -= taken;
					if (stack.getAmount() == 0)
						contents[slot] = null;
				}
			}
			if (remaining > 0) {
				ItemStack rest = new ItemStack(items[i]);
				rest.setAmount(remaining);
				leftover.put(i, rest);
			}
		}
		return leftover;
	}

	/** The stack in hand, or an air stack when the hand is empty. */
	public ItemStack getItemInHand() {
		return contents[heldSlot] == null ? new ItemStack(0, 0) : contents[heldSlot];
	}

	public void setItemInHand(ItemStack stack) {
		// Stores this very stack; Bukkit stores a copy.
		contents[heldSlot] = stack == null || stack.getTypeId() == 0 ? null : stack;
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		// Any slot is taken here, even past the hotbar; Bukkit allows only 0 to 8.
		heldSlot = slot;
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}

	public ItemStack getLeggings() {
		return leggings;
	}

	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}
}
