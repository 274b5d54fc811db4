// Stand-in for the Bukkit server API's chunk: a 16 x 16 column of the stand-in world, loaded or not.
package org.bukkit;

public class Chunk {
	private final int x, z;
	boolean loaded = true;

	Chunk(int x, int z) {
		this.x = x;
		this.z = z;
	}

	public int getX() {
		return x;
	}

	public int getZ() {
		return z;
	}

	public boolean isLoaded() {
		return loaded;
	}
}
