// Stand-in for NPCLib's human NPC: a human standing in the stand-in world, that turns, walks and swings
// its arm (each printed as one line) and wears what its inventory holds.
package com.topcat.npclib.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.player.SpoutPlayer;

public class HumanNPC extends NPC {
	private final Player human;

	public HumanNPC(Player human) {
		super(human);
		this.human = human;
	}

	public void setItemInHand(Material material) {
		human.getInventory().setItemInHand(new ItemStack(material.getId()));
	}

	public PlayerInventory getInventory() {
		return human.getInventory();
	}

	/** Turns the head to the point; a turn that changes the facing is shown. */
	public void lookAtPoint(Location point) {
		Location at = human.getLocation();
		double dx = point.getX() - at.getX(), dy = point.getY() - (at.getY() + 1.62), dz = point.getZ() - at.getZ();
		float yaw = (float) Math.round(Math.toDegrees(Math.atan2(-dx, dz)));
		float pitch = (float) Math.round(-Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
		if (yaw != at.getYaw() || pitch != at.getPitch()) {
			at.setYaw(yaw);
			at.setPitch(pitch);
			human.setLocation(at);
			Bukkit.getServer().show("NPC " + human.getName() + " turns to " + point);
		}
	}

	public void walkTo(Location to) {
		Location at = human.getLocation();
		human.setLocation(new Location(to.getWorld(), to.getX(), to.getY(), to.getZ(), at.getYaw(), at.getPitch()));
		Bukkit.getServer().show("NPC " + human.getName() + " walks to " + to);
	}

	public void animateArmSwing() {
		Bukkit.getServer().show("NPC " + human.getName() + " swings its arm");
	}

	public SpoutPlayer getSpoutPlayer() {
		return SpoutManager.getPlayer(human);
	}
}
