/*
 * Shows quest NPC skins to SpoutCraft players as they move. On each move, NPCs within 4 blocks on
 * every axis are checked. If the skin this player sees differs from the QuestNpc's stored skin and
 * a stored skin exists, that skin is set for this player alone.
 */
package me.evlaren.listeners;

import com.topcat.npclib.entity.HumanNPC;

import java.util.List;

import me.evlaren.api.QuestNpc;
import me.evlaren.rpg.QuesterMain;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.player.SpoutPlayer;

public class playerMovementListener implements  Listener {

	public QuesterMain plugin; 
	
	public playerMovementListener(QuesterMain instance) {
		plugin = instance;
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void playerMovementEvent(PlayerMoveEvent event) {
		// Returns before any Spout call when Spout is absent.
		if(!plugin.hasSpout) return;
		SpoutPlayer spoutPlayer = SpoutManager.getPlayer(event.getPlayer());
		if(!spoutPlayer.isSpoutCraftEnabled()) return;
		List<Entity> nearbyList = event.getPlayer().getNearbyEntities(4, 4, 4);
		for(int i = 0; i < nearbyList.size(); i++) {
			if(plugin.m.isNPC(nearbyList.get(i))) {
				HumanNPC npc = (HumanNPC) plugin.m.getNPC(plugin.m.getNPCIdFromEntity(nearbyList.get(i)));
				QuestNpc questNpc = new QuestNpc (plugin, plugin.m.getNPCIdFromEntity(nearbyList.get(i)));
				// The skin is per viewer, so each player is compared and updated on their own.
				String currentSkin = npc.getSpoutPlayer().getSkin(spoutPlayer);
				// The check keeps the same skin from being sent again on every move.
				if(!currentSkin.equalsIgnoreCase(questNpc.getSkin())) {
					if(questNpc.getSkin() != null)
						npc.getSpoutPlayer().setSkinFor(spoutPlayer, questNpc.getSkin());
				}
			}
		}
	}

}
