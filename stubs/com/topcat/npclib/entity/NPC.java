// Stand-in for NPCLib's NPC: a server-driven entity in the world.
package com.topcat.npclib.entity;

import org.bukkit.entity.Entity;

public class NPC {
	private final Entity entity;

	NPC(Entity entity) {
		this.entity = entity;
	}

	public Entity getBukkitEntity() {
		return entity;
	}
}
