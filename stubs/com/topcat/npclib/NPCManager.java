// Stand-in for NPCLib's NPC manager: spawns human NPCs under string ids and finds them again.
package com.topcat.npclib;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.topcat.npclib.entity.HumanNPC;
import com.topcat.npclib.entity.NPC;

public class NPCManager {
	private static NPCManager latest;
	private final Map<String, NPC> npcs = new LinkedHashMap<String, NPC>();

	public NPCManager(JavaPlugin plugin) {
		latest = this;
	}

	/** The manager the running plug-in made, for the stand-in server's own views. */
	public static NPCManager latest() {
		return latest;
	}

	/** Spawns a human NPC; an id already spawned hands back that NPC. */
	public NPC spawnHumanNPC(String name, Location location, String id) {
		if (npcs.containsKey(id))
			return npcs.get(id);
		NPC npc = new HumanNPC(new Player(name, location));
		npcs.put(id, npc);
		Bukkit.getServer().show("NPC " + name + " (id " + id + ") spawned at " + location);
		return npc;
	}

	public NPC getNPC(String id) {
		return npcs.get(id);
	}

	/** A copy of the spawned NPCs, in spawn order. */
	public List<NPC> getNPCs() {
		return new ArrayList<NPC>(npcs.values());
	}

	public boolean isNPC(Entity entity) {
		return getNPCIdFromEntity(entity) != null;
	}

	public String getNPCIdFromEntity(Entity entity) {
		for (Map.Entry<String, NPC> entry : npcs.entrySet())
			if (entry.getValue().getBukkitEntity() == entity)
				return entry.getKey();
		return null;
	}

	public List<NPC> getHumanNPCByName(String name) {
		List<NPC> named = new ArrayList<NPC>();
		for (NPC npc : npcs.values())
			if (((Player) npc.getBukkitEntity()).getName().equals(name))
				named.add(npc);
		return named;
	}

	public void despawnById(String id) {
		NPC npc = npcs.remove(id);
		if (npc != null)
			npc.getBukkitEntity().remove();
	}

	public void despawnAll() {
		for (String id : new ArrayList<String>(npcs.keySet()))
			despawnById(id);
	}
}
