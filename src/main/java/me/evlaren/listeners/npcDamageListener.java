/*
 * Makes NPCs immune to damage dealt by entities by cancelling any entity-on-entity damage event
 * whose target the NPC manager plugin.m reports as an NPC.
 */
package me.evlaren.listeners;

import me.evlaren.rpg.QuesterMain;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class npcDamageListener implements Listener{

	public static QuesterMain plugin;

	public npcDamageListener(QuesterMain instance) {
		plugin = instance;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void npcDamage(EntityDamageByEntityEvent event) {
		Entity damaged = event.getEntity();
		if(plugin.m.isNPC(damaged)) 
			event.setCancelled(true);
	}
}
