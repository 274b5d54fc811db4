/*
 * Spawns and despawns quest NPCs as chunks load and unload. On load, stored ids npc.0, npc.1 and
 * upwards are checked in order, and any NPC that is not yet spawned and whose stored location lies
 * in the loaded chunk is spawned. On unload, each spawned NPC in the chunk has its repeating task
 * from plugin.var.npcrepeatingids cancelled and is then despawned.
 */
package me.evlaren.listeners;

import com.topcat.npclib.entity.HumanNPC;
import com.topcat.npclib.entity.NPC;

import java.util.List;

import me.evlaren.api.QuestNpc;
import me.evlaren.rpg.QuesterMain;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;

public class npcChunkListener implements Listener {

	public static QuesterMain plugin;

	public npcChunkListener(QuesterMain instance) {
		plugin = instance;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onChunkload(ChunkLoadEvent event) {
		int id = 0;
		// The scan stops at the first missing id, so with npc.0 and npc.2 stored, npc.2 is never
		// reached.
		while(plugin.npcs.contains("npc." + id) == true) {
			QuestNpc questNpc = new QuestNpc(plugin, String.valueOf(id));
			HumanNPC npc = (HumanNPC) plugin.m.getNPC(String.valueOf(id));
			// A non-null result means the NPC is already spawned, and loading it again is skipped.
			if(npc == null) {
				if(questNpc.getLocation().getChunk() == event.getChunk()) {
					questNpc.loadNpc();
				}
			}

			id++;
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onChunkUnload(ChunkUnloadEvent event) {
		List<NPC> npcs = plugin.m.getNPCs();
		for(int i = 0; i < npcs.size(); i++) {
			HumanNPC npc = (HumanNPC) npcs.get(i);
			if(npc.getBukkitEntity().getLocation().getChunk() == event.getChunk()) {
				// The task is found by the NPC's own id; an NPC that neither looks nor fights has none.
				String id = plugin.m.getNPCIdFromEntity(npc.getBukkitEntity());
				// Removing the entry also clears it from the map. The NPC id must parse as an
				// integer.
				Integer taskId = plugin.var.npcrepeatingids.remove(Integer.parseInt(id));
				if(taskId != null)
					plugin.getServer().getScheduler().cancelTask(taskId);
				plugin.m.despawnById(id);
			}
		}
	}
}
