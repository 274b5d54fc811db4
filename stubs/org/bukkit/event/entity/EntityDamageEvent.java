// Stand-in for the Bukkit server API's damage event: an entity taking damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Not Cancellable here, unlike Bukkit's; only the by-entity subclass is.
 */
public class EntityDamageEvent extends Event {
	private final Entity entity;

	public EntityDamageEvent(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}
}
