// Stand-in for the Bukkit server API's item meta: what an item carries beside its type and amount.
package org.bukkit.inventory.meta;

public interface ItemMeta {
}
