// Stand-in for the Bukkit server API's world: flat (grass up to y 63, air above), blocks made on demand,
// chunks kept by coordinates so that the same Chunk object comes back each time.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class World {
	private final String name;
	private final Map<String, Chunk> chunks = new HashMap<String, Chunk>();
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Chunk getChunkAt(int x, int z) {
		Chunk chunk = chunks.get(x + "," + z);
		if (chunk == null) {
			chunk = new Chunk(x, z);
			chunks.put(x + "," + z, chunk);
		}
		return chunk;
	}

	public boolean isChunkLoaded(int x, int z) {
		return getChunkAt(x, z).isLoaded();
	}

	public Chunk setChunkLoaded(int x, int z, boolean loaded) {
		Chunk chunk = getChunkAt(x, z);
		chunk.loaded = loaded;
		return chunk;
	}

	public Block getBlockAt(int x, int y, int z) {
		Block block = blocks.get(x + "," + y + "," + z);
		return block != null ? block : new Block(new Location(this, x, y, z), y < 64 ? Material.GRASS.getId() : 0, (byte) 0);
	}

	public Block setBlock(int x, int y, int z, int typeId, byte data) {
		Block block = new Block(new Location(this, x, y, z), typeId, data);
		blocks.put(x + "," + y + "," + z, block);
		return block;
	}

	public void playEffect(Location location, Effect effect, int data) {
		// This stub only prints one line, where Bukkit shows the effect to nearby players.
		Bukkit.getServer().show(effect + " effect (colour " + data + ") at " + location);
	}

	public LivingEntity spawn(Location location, EntityType type) {
		return new LivingEntity(type, location);
	}

	public List<Entity> getEntities() {
		// This returns the live list that Entity adds itself to and removes itself from, where
		// Bukkit returns a new list on each call.
		return entities;
	}
}
