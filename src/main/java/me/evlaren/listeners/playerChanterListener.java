/*
 * Counts enchanting toward quest goals. The key is the item's type id alone, with no data value,
 * under users.<player>.enchantitem.<id>. An existing "done/goal" entry rises by one per enchant
 * until done reaches goal.
 */
package me.evlaren.listeners;

import me.evlaren.rpg.QuesterMain;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;

public class playerChanterListener implements Listener {

	public static QuesterMain plugin;

	public playerChanterListener(QuesterMain instance) {
		plugin = instance;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void enchantEvent(EnchantItemEvent event) {
		int item = event.getItem().getTypeId();
		Player player = event.getEnchanter();

		// Items with no matching entry are ignored.
		if(plugin.users.get("users." + player.getName() + ".enchantitem." + item) != null) {
			String gatheramount[] = plugin.users.getString("users." + player.getName() + ".enchantitem." + item).split("/");
			// Example: "1/2" becomes "2/2", and further enchants leave it there.
			if(Integer.parseInt(gatheramount[0]) < Integer.parseInt(gatheramount[1])) {
				int newgather = Integer.parseInt(gatheramount[0]) + 1;
				String newinput = newgather + "/" + gatheramount[1];
				plugin.users.set("users." + player.getName() + ".enchantitem." + item, newinput);
			}
		}
	}
}
