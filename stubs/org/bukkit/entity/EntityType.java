// Stand-in for the Bukkit server API's entity types: the living ones of Minecraft 1.4.7, each with the
// game's own mob name, which fromName looks up (ignoring case).
package org.bukkit.entity;

public enum EntityType {
	CREEPER("Creeper"), SKELETON("Skeleton"), SPIDER("Spider"), GIANT("Giant"), ZOMBIE("Zombie"), SLIME("Slime"),
	GHAST("Ghast"), PIG_ZOMBIE("PigZombie"), ENDERMAN("Enderman"), CAVE_SPIDER("CaveSpider"),
	SILVERFISH("Silverfish"), BLAZE("Blaze"), MAGMA_CUBE("LavaSlime"), ENDER_DRAGON("EnderDragon"),
	WITHER("WitherBoss"), BAT("Bat"), WITCH("Witch"), PIG("Pig"), SHEEP("Sheep"), COW("Cow"), CHICKEN("Chicken"),
	SQUID("Squid"), WOLF("Wolf"), MUSHROOM_COW("MushroomCow"), SNOWMAN("SnowMan"), OCELOT("Ozelot"),
	IRON_GOLEM("VillagerGolem"), VILLAGER("Villager"), PLAYER(null);

	private final String name;

	EntityType(String name) {
		this.name = name;
	}

	public static EntityType fromName(String name) {
		for (EntityType type : values())
			if (type.name != null && type.name.equalsIgnoreCase(name))
				return type;
		return null;
	}
}
