/*
 * Advances quest counters for breaking, placing and starting to damage blocks. Each handler builds
 * the same block key and steps a "done/goal" string under users.<player>.break, .place or .damage
 * in plugin.users. Only entries that already exist are counted, so a block without a matching
 * entry changes nothing. Each counter rises by one per event until done reaches goal.
 */
package me.evlaren.listeners;

import me.evlaren.rpg.QuesterMain;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class playerBlockListener implements Listener {

	public static QuesterMain plugin;

	public playerBlockListener(QuesterMain instance) {
		plugin = instance;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		// Key is the block id, with ":data" appended only when data is nonzero, e.g. "17" or
		// "17:2", as the quest wizard stores the goal.
		int id = event.getBlock().getTypeId();
		byte data = event.getBlock().getData();
		String iteminput = String.valueOf(id);
		if(data != 0) {
			iteminput = iteminput + ":" + String.valueOf(data);
		}
		// A missing entry returns null and the event is ignored. A value whose parts are not
		// integers makes parseInt throw.
		if(plugin.users.get("users." + player.getName() + ".break." + iteminput) != null) {
			String gatheramount[] = plugin.users.getString("users." + player.getName() + ".break." + iteminput).split("/");
			// Example: "4/5" becomes "5/5", and a later break leaves "5/5" unchanged.
			if(Integer.parseInt(gatheramount[0]) < Integer.parseInt(gatheramount[1])) {
				int newgather = Integer.parseInt(gatheramount[0]) + 1;
				String newinput = newgather + "/" + gatheramount[1];
				plugin.users.set("users." + player.getName() + ".break." + iteminput, newinput);
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockPlace(BlockPlaceEvent event) {
		Player player = event.getPlayer();
		// Same key format as for breaking, so a goal "17:2" only matches blocks with that data
		// value.
		int id = event.getBlock().getTypeId();
		byte data = event.getBlock().getData();
		String iteminput = String.valueOf(id);
		if(data != 0) {
			iteminput = iteminput + ":" + String.valueOf(data);
		}
		// A place goal is kept apart from a break goal for the same block.
		if(plugin.users.get("users." + player.getName() + ".place." + iteminput) != null) {
			String gatheramount[] = plugin.users.getString("users." + player.getName() + ".place." + iteminput).split("/");
			if(Integer.parseInt(gatheramount[0]) < Integer.parseInt(gatheramount[1])) {
				int newgather = Integer.parseInt(gatheramount[0]) + 1;
				String newinput = newgather + "/" + gatheramount[1];
				plugin.users.set("users." + player.getName() + ".place." + iteminput, newinput);
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockDamage(BlockDamageEvent event) {
		Player player = event.getPlayer();
		// Same key format again.
		int id = event.getBlock().getTypeId();
		byte data = event.getBlock().getData();
		String iteminput = String.valueOf(id);
		if(data != 0) {
			iteminput = iteminput + ":" + String.valueOf(data);
		}
		// Damage goals sit under their own path, separate from break and place goals.
		if(plugin.users.get("users." + player.getName() + ".damage." + iteminput) != null) {
			String gatheramount[] = plugin.users.getString("users." + player.getName() + ".damage." + iteminput).split("/");
			if(Integer.parseInt(gatheramount[0]) < Integer.parseInt(gatheramount[1])) {
				int newgather = Integer.parseInt(gatheramount[0]) + 1;
				String newinput = newgather + "/" + gatheramount[1];
				plugin.users.set("users." + player.getName() + ".damage." + iteminput, newinput);
			}
		}
	}
}
