// Stand-in for the Bukkit server API's player: a human in the stand-in world. What the plug-in tells the
// player is printed as "[to <name>] <text>" without colour codes.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Here "notop" grants nobody; Bukkit grants it to non-operators.
 */
public class Player extends LivingEntity implements CommandSender, AnimalTamer {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> permissions = new HashSet<String>();
	private boolean op;

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().show("[to " + name + "] " + ChatColor.stripColor(message));
	}

	public boolean hasPermission(String node) {
		String byDefault = Bukkit.getServer().getPermissionDefault(node);
		return permissions.contains(node) || byDefault.equals("true") || (byDefault.equals("op") && op);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/** The first solid block on the line of sight from the eyes, else the air block at the end of it. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		Location eye = getLocation();
		double yaw = Math.toRadians(eye.getYaw()), pitch = Math.toRadians(eye.getPitch());
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		Block block = null;
		for (double d = 0; d <= maxDistance; d += 0.25) {
			block = getWorld().getBlockAt((int) Math.floor(eye.getX() + dx * d), (int) Math.floor(eye.getY() + 1.62 + dy * d),
					(int) Math.floor(eye.getZ() + dz * d));
			// The transparent set is ignored, unlike in Bukkit: only air is seen through.
			if (block.getTypeId() != 0)
				break;
		}
		return block;
	}

	@Override
	public String toString() {
		return name;
	}
}
