// Stand-in for the Bukkit server API's block: a place in the stand-in world with a type id and data value.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
	private final Location location;
	/**
	 * Fixed when made, unlike a Bukkit block, which reads the world's current type.
	 */
	private final int typeId;
	private final byte data;

	public Block(Location location, int typeId, byte data) {
		this.location = location;
		this.typeId = typeId;
		this.data = data;
	}

	public Location getLocation() {
		return location.clone();
	}

	public int getTypeId() {
		return typeId;
	}

	public byte getData() {
		return data;
	}
}
