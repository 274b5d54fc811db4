// Stand-in for the Bukkit server API's entity: something standing in the stand-in world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;

public class Entity {
	private static int nextId = 1;

	private final int id = nextId++;
	private final EntityType type;
	private Location location;
	private boolean dead;
	private EntityDamageEvent lastDamageCause;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
		// Constructing an entity here adds it to its world's list at once, while Bukkit entities
		// come only from the server.
		location.getWorld().getEntities().add(this);
	}

	public int getEntityId() {
		return id;
	}

	public EntityType getType() {
		return type;
	}

	/** A copy: changing it moves nothing. */
	public Location getLocation() {
		return location.clone();
	}

	public void setLocation(Location location) {
		this.location = location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		location = to.clone();
		Bukkit.getServer().show(this + " teleported to " + to);
		return true;
	}

	/** The other entities of the world within x, y and z of this one. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<Entity>();
		for (Entity other : getWorld().getEntities()) {
			Location at = other.location;
			if (other != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
					&& Math.abs(at.getZ() - location.getZ()) <= z)
				nearby.add(other);
		}
		return nearby;
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		dead = true;
		getWorld().getEntities().remove(this);
		Bukkit.getServer().show(this + " removed");
	}

	public void playEffect(EntityEffect effect) {
		Bukkit.getServer().show(this + " shows " + effect);
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public void setLastDamageCause(EntityDamageEvent event) {
		lastDamageCause = event;
	}

	@Override
	public String toString() {
		// This gives a name such as zombie#3, not Bukkit's own entity text.
		return type.toString().toLowerCase() + "#" + id;
	}
}
