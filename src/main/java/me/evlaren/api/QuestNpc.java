/*
 * Loads one NPC's settings from plugin.npcs under npc.<id>, spawns it through plugin.m and then
 * drives it with a repeating scheduler task. Depending on which of the look and fight ranges are
 * set, the task either hunts nearby mobs and returns to its home block, or only turns to face
 * nearby living entities. Targets are shared between NPCs through plugin.var.underatlist, a list
 * of claimed entity ids. Each task id is stored in plugin.var.npcrepeatingids under the numeric
 * NPC id.
 */
package me.evlaren.api;

import com.topcat.npclib.entity.HumanNPC;

import java.util.ArrayList;
import java.util.List;

import me.evlaren.rpg.QuesterMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class QuestNpc {

    public QuesterMain plugin;

    /**
     * looking and fighting hold ranges as text and are parsed on every task run; null means that
     * behaviour is off.
     */
    private String npcName, suffix, prefix, id, looking, fighting;

    private Location npcLocation, lookLocation;

    private List<String> questList = new ArrayList<String>();

    private List<String> gear = new ArrayList<String>();

    private List<String> introductionMessages = new ArrayList<String>();

    private String skinURL;

    /**
     * enemy is the fight task's current target and persists between runs; lookAt is the last
     * entity the look task faced.
     */
    private Entity enemy, lookAt;

    /**
     * Reads every setting at construction; a missing location entry or a non-numeric coordinate
     * makes the get or parse calls throw here.
     */
    public QuestNpc(QuesterMain plugin, String id) {

        this.plugin = plugin;

        this.id = id;

        introductionMessages = plugin.npcs.getStringList("npc." + id + ".intromessage");

        npcName = plugin.npcs.getString("npc." + id + ".name");

        if (plugin.npcs.contains("npc." + id + ".suffix")) {
            suffix = plugin.npcs.getString("npc." + id + ".suffix");
        }

        if (plugin.npcs.contains("npc." + id + ".prefix")) {
            prefix = plugin.npcs.getString("npc." + id + ".prefix");
        }

        questList = plugin.npcs.getStringList("npc." + id + ".quest");

        // The list is x, y, z, yaw, pitch and world name; the world at index 5 is also used for
        // lookLocation.
        List<String> listedNpcLocation = plugin.npcs.getStringList("npc." + id + ".location");

        npcLocation = new Location(Bukkit.getServer().getWorld(listedNpcLocation.get(5)),
                Double.parseDouble(listedNpcLocation.get(0)),
                Double.parseDouble(listedNpcLocation.get(1)),
                Double.parseDouble(listedNpcLocation.get(2)),
                Float.parseFloat(listedNpcLocation.get(3)),
                Float.parseFloat(listedNpcLocation.get(4)));

        List<String> listedNpcLookLocation = plugin.npcs.getStringList("npc." + id + ".looklocation");

        // Only x, y and z come from looklocation. Y is raised by 1.62, the same offset added to
        // entity positions before lookAtPoint elsewhere in this class.
        lookLocation = new Location(Bukkit.getServer().getWorld(listedNpcLocation.get(5)),
                Double.parseDouble(listedNpcLookLocation.get(0)),
                Double.parseDouble(listedNpcLookLocation.get(1)) + 1.62,
                Double.parseDouble(listedNpcLookLocation.get(2)));

        gear = plugin.npcs.getStringList("npc." + id + ".gear");

        looking = plugin.npcs.getString("npc." + id + ".look");

        fighting = plugin.npcs.getString("npc." + id + ".fight");

        skinURL = plugin.npcs.getString("npc." + id + ".skinURL");

    }

    public Location getLocation() {
        return npcLocation;
    }

    public String getSkin() {
        return skinURL;
    }

    public String getName() {
        return npcName;
    }

    /**
     * Example: prefix "Sir", name "Bob" and no suffix give "Sir Bob".
     */
    public String getFullName() {
        return (prefix != null ? prefix + " " : "") + npcName + (suffix != null ? " " + suffix : "");
    }

    public List<String> getQuests() {
        return questList;
    }

    /**
     * Colour codes written as & plus a hex digit become section-sign codes, e.g. "&cSir" becomes
     * "§cSir". Only prefix and suffix are converted; the name is used as stored. The four branches
     * cover each combination of prefix and suffix being present.
     */
    public String getNpcBar(Player player) {

        if (prefix != null && suffix != null) {

            return ChatColor.AQUA + ".o0oo0o-------- " + ChatColor.DARK_AQUA + prefix.replaceAll("(&([a-f0-9]))", "\u00A7$2") + " " + npcName + " " + suffix.replaceAll("(&([a-f0-9]))", "\u00A7$2") + " " + ChatColor.AQUA + " --------o0oo0o.";

        } else if (suffix != null) {

            return ChatColor.AQUA + ".o0oo0o-------- " + ChatColor.DARK_AQUA + npcName + " " + suffix.replaceAll("(&([a-f0-9]))", "\u00A7$2") + " " + ChatColor.AQUA + " --------o0oo0o.";

        } else if (prefix != null) {

            return ChatColor.AQUA + ".o0oo0o-------- " + ChatColor.DARK_AQUA + prefix.replaceAll("(&([a-f0-9]))", "\u00A7$2") + " " + npcName + ChatColor.AQUA + " --------o0oo0o.";

        } else {

            return ChatColor.AQUA + ".o0oo0o--------------- " + ChatColor.DARK_AQUA + npcName + ChatColor.AQUA + " ---------------o0oo0o.";

        }

    }

    /**
     * Sends each configured line in order, with the same & to section-sign colour conversion.
     */
    public void sendIntroductionMessages(Player player) {

        for (int i = 0; i < introductionMessages.size(); i++) {
            player.sendMessage(introductionMessages.get(i).replaceAll("(&([a-f0-9]))", "\u00A7$2"));
        }

    }


    public void loadNpc() {
        // Repeated calls do nothing while plugin.m still lists this id, so spawning and the effect
        // task happen once per listed NPC.
        if (!plugin.m.getNPCs().contains(id)) {

            plugin.m.spawnHumanNPC(npcName, npcLocation, id);

            loadEffects();

        }
    }

    /**
     * Must run after spawnHumanNPC, because it fetches the NPC by id and casts it to HumanNPC.
     */
    private void loadEffects() {

        HumanNPC npc = (HumanNPC) plugin.m.getNPC(id);

        // gear holds numeric item ids: index 0 is held in hand, and indexes 1 to 4 are helmet,
        // chestplate, leggings and boots.
        npc.setItemInHand(Material.getMaterial(new ItemStack(Integer.parseInt(gear.get(0))).getType().toString()));

        npc.getInventory().setHelmet(new ItemStack(Integer.parseInt(gear.get(1))));
        npc.getInventory().setChestplate(new ItemStack(Integer.parseInt(gear.get(2))));
        npc.getInventory().setLeggings(new ItemStack(Integer.parseInt(gear.get(3))));
        npc.getInventory().setBoots(new ItemStack(Integer.parseInt(gear.get(4))));

        npc.lookAtPoint(lookLocation);

        //checks for enemies


        if (looking != null && fighting != null) {
            // The fight task is used whenever a fight range is set, with or without a look range,
            // because it also faces nearby entities while idle at home. The look-only task runs
            // only when there is no fight range.
            checkForEnemies();
        } else if (looking != null) {
            lookWhenClose();
        } else if (fighting != null) {
            checkForEnemies();
        }

    }

    /**
     * Starts after 80 ticks and repeats every settings.npcreactiontime seconds. The cast to long
     * happens before the multiply by 20, so 1.5 becomes 1 second, or 20 ticks. Each run drops a
     * dead target and claims an unclaimed mob within range. It strikes the mob when close or walks
     * toward it. With no target, the NPC walks back to its home block or faces something there.
     */
    public void checkForEnemies() {

        int taskId = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

            public void run() {
                Entity npc = plugin.m.getNPC(id).getBukkitEntity();
                // Used for all three axes of the search box around the NPC.
                int range = Integer.parseInt(fighting);
                HumanNPC npccontrol = (HumanNPC) plugin.m.getNPC(id);

                List<Entity> enemies = npc.getNearbyEntities(range, range, range);

                // A target that died or despawned elsewhere is let go, so a new one is chosen.
                if (enemy != null && enemy.isDead()) {
                    plugin.var.underatlist.remove(String.valueOf(enemy.getEntityId()));
                    enemy = null;
                }

                if (enemy == null) {

                    for (int i = 0; i < enemies.size(); i++) {
                        // Players, wolves, ocelots, cows, chickens, sheep and pigs are never
                        // chosen, nor any id already in underatlist, so two NPCs do not chase the
                        // same mob. The claim is added at once.
                        if (enemies.get(i) instanceof LivingEntity && enemies.get(i).getType() != EntityType.PLAYER && enemies.get(i).getType() != EntityType.WOLF && enemies.get(i).getType() != EntityType.OCELOT && enemies.get(i).getType() != EntityType.COW && enemies.get(i).getType() != EntityType.CHICKEN && enemies.get(i).getType() != EntityType.SHEEP && enemies.get(i).getType() != EntityType.PIG && !plugin.var.underatlist.contains(String.valueOf(enemies.get(i).getEntityId())) && !enemies.get(i).isDead()) {
                            enemy = enemies.get(i);
                            plugin.var.underatlist.add(String.valueOf(enemies.get(i).getEntityId()));
                            break;
                        }
                    }

                }

                if (enemy != null) {

                    // A target within 2 blocks on each axis is struck: the NPC looks at it, swings
                    // and plays the death effect, and removal follows 20 ticks later.
                    if (npc.getNearbyEntities(2, 2, 2).contains(enemy)) {

                        Location loc = enemy.getLocation();
                        loc.setY(loc.getY() + 1.62);

                        npccontrol.lookAtPoint(loc);
                        npccontrol.animateArmSwing();
                        enemy.playEffect(EntityEffect.DEATH);

                        removeEntity();
                    } else {

                        npccontrol.walkTo(enemy.getLocation());

                    }
                } else {

                    Location cloc = npc.getLocation();

                    // Compares block coordinates, so small drift inside the home block still
                    // counts as being home.
                    if (npcLocation.getBlockX() == cloc.getBlockX() && npcLocation.getBlockY() == cloc.getBlockY() && npcLocation.getBlockZ() == cloc.getBlockZ()) {

                        // This local shadows the lookAt field and does not update it.
                        Location lookAt = null;

                        if (looking != null) {
                            // The search reuses the fight range, not the look range, and the last
                            // matching entity in the list wins.
                            for (int i = 0; i < enemies.size(); i++) {
                                if (enemies.get(i) instanceof LivingEntity && !plugin.m.isNPC(enemies.get(i))) {
                                    lookAt = enemies.get(i).getLocation();
                                }
                            }
                        }

                        if (lookAt != null) {

                            lookAt.setY(lookAt.getY() + 1.62);
                            npccontrol.lookAtPoint(lookAt);

                        } else {

                            npccontrol.lookAtPoint(lookLocation);

                        }

                    } else {

                        npccontrol.walkTo(npcLocation);

                    }
                }

            }


            // Captures the current enemy so the delayed task removes that entity even if enemy
            // changes before it runs.
            public void removeEntity() {

                final Entity target = enemy;
                plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                    public void run() {
                        // Frees the id before removing the entity. Clearing enemy lets the next
                        // run search again; a removal scheduled twice leaves a newer target alone.
                        plugin.var.underatlist.remove(String.valueOf(target.getEntityId()));
                        target.remove();
                        if (enemy == target)
                            enemy = null;
                    }

                }, 20L);

            }


        }, 80L, (long) plugin.config.getDouble("settings.npcreactiontime") * 20L);
        // Integer.parseInt requires a numeric NPC id; a later call with the same id replaces the
        // stored task id.
        plugin.var.npcrepeatingids.put(Integer.parseInt(id), taskId);
    }

    //looking
    public void lookWhenClose() {

        int taskId = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

            public void run() {

                double range = Double.parseDouble(looking);
                HumanNPC npc = (HumanNPC) plugin.m.getNPC(id);

                List<Entity> nearby = npc.getBukkitEntity().getNearbyEntities(range, range, range);
                boolean look = false;

                if (nearby.size() >= 1) {

                    // The loop does not stop at a match, so the last living non-NPC entity in the
                    // list is the one faced.
                    for (int i = 0; i < nearby.size(); i++) {

                        if (nearby.get(i) instanceof LivingEntity && !plugin.m.isNPC(nearby.get(i))) {
                            lookAt = nearby.get(i);
                            look = true;
                        }
                    }
                } else {

                    npc.lookAtPoint(lookLocation);

                }

                // With no match the NPC turns back to lookLocation, its configured resting
                // direction.
                if (look) {
                    Location loc = lookAt.getLocation();
                    loc.setY(loc.getY() + 1.62);
                    npc.lookAtPoint(loc);

                } else {
                    npc.lookAtPoint(lookLocation);
                }

            }
        }, 80L, (long) plugin.config.getDouble("settings.npcreactiontime") * 20L);
        plugin.var.npcrepeatingids.put(Integer.parseInt(id), taskId);
    }

}
