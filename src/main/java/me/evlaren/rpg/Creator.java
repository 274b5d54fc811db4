package me.evlaren.rpg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.evlaren.api.QuestNpc;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Writes what the quest and NPC wizards collected in plugin.var into quest.yml and npc.yml, in the
 * shape that Quest, QuestObjective and QuestNpc read back.
 */
public class Creator {
	/**
	 * Static, so the last Creator built sets the plugin for every instance.
	 */
	public static QuesterMain plugin;

	public Creator(QuesterMain instance) {
		plugin = instance;
	}

	public void createQuest(Player player) {
		String name = player.getName();
		String questname = plugin.var.questname.get(name);
		String path = "quest." + questname;

		plugin.quest.set(path + ".type", plugin.var.questtype.get(name));
		if (plugin.var.questtimer.containsKey(name))
			plugin.quest.set(path + ".timed", plugin.var.questtimer.get(name));

		// The objective lists are parallel "/" lists; the rewards hold one "-" group per objective.
		if (plugin.var.questobjectivetypes.get(name) != null) {
			// goals, amounts and required must each hold at least as many entries as types.
			// Otherwise goals[i] and the others throw ArrayIndexOutOfBoundsException.
			String[] types = plugin.var.questobjectivetypes.get(name).split("/");
			String[] goals = plugin.var.questobjectivegoal.get(name).split("/");
			String[] amounts = plugin.var.questobjectiveamount.get(name).split("/");
			String[] required = plugin.var.questobjectiverequired.get(name).split("/");
			String rewardgroups = plugin.var.questobjectivereward.get(name);
			// split drops trailing empty strings. For example, "e:25/b:35:14:2-" gives one group,
			// so objective 1 has no group at all. That is why the length check below is needed.
			String[] rewards = rewardgroups == null ? new String[0] : rewardgroups.split("-");
			for (int i = 0; i < types.length; i++) {
				// Objectives are keyed by their 0-based position in the types list.
				String objective = path + ".objective." + i;
				plugin.quest.set(objective + ".type", types[i]);
				plugin.quest.set(objective + ".goal", goals[i]);
				// Goal and amount are stored as the typed strings, such as "17:2" and "3".
				plugin.quest.set(objective + ".amount", amounts[i]);
				// An objective without rewards has an empty group, or none after the last one.
				if (i < rewards.length && !rewards[i].isEmpty())
					plugin.quest.set(objective + ".reward", Arrays.asList(rewards[i].split("/")));
				else
					plugin.quest.set(objective + ".reward", new ArrayList<String>());
				plugin.quest.set(objective + ".required", required[i]);
			}
		}

		// "No", or no entry at all, is stored as the single entry "No", which the readers take as none.
		plugin.quest.set(path + ".onAccept.messages", toList(plugin.var.questonacceptmessage.get(name)));
		plugin.quest.set(path + ".onAccept.penalty", toList(plugin.var.questonacceptpenalty.get(name)));
		plugin.quest.set(path + ".onAccept.reward", toList(plugin.var.questonacceptreward.get(name)));
		plugin.quest.set(path + ".onDrop.messages", toList(plugin.var.questondropmessage.get(name)));
		plugin.quest.set(path + ".onDrop.penalty", toList(plugin.var.questondroppenalty.get(name)));
		plugin.quest.set(path + ".onComplete.messages", toList(plugin.var.questoncompletemessage.get(name)));

		// Unlike the message and penalty lists, a teleport key is written only when one was set.
		// Without an answer the key is left out.
		if (plugin.var.questonacceptteleport.get(name) != null)
			plugin.quest.set(path + ".onAccept.teleport", toList(plugin.var.questonacceptteleport.get(name)));
		if (plugin.var.questondropteleport.get(name) != null)
			plugin.quest.set(path + ".onDrop.teleport", toList(plugin.var.questondropteleport.get(name)));
		if (plugin.var.questoncompleteteleport.get(name) != null)
			plugin.quest.set(path + ".onComplete.teleport", toList(plugin.var.questoncompleteteleport.get(name)));

		// A chain number equal to the count of chains opens a new chain.
		if (plugin.var.questchain.containsKey(name)) {
			// getStringList gives an empty list for a missing path, so the first quest starts the
			// chain. Later quests are appended in the order they are created.
			String chainpath = "chain." + plugin.var.questchain.get(name);
			List<String> chain = plugin.quest.getStringList(chainpath);
			chain.add(questname);
			plugin.quest.set(chainpath, chain);
		}

		plugin.ybridge.saveQuestYaml();
		plugin.pclistener.stopQuestCreator(player);
		player.sendMessage(ChatColor.RED + "Quest: " + ChatColor.WHITE + plugin.tool.removeUnderscore(questname) + ChatColor.RED + " was created!");
	}

	public void createNpc(Player player) {
		String name = player.getName();
		String id = plugin.var.npcid.get(name);
		String path = "npc." + id;

		plugin.npcs.set(path + ".name", plugin.var.npcname.get(name));
		if (plugin.var.npcprefix.get(name) != null)
			plugin.npcs.set(path + ".prefix", plugin.var.npcprefix.get(name));
		if (plugin.var.npcsuffix.get(name) != null)
			plugin.npcs.set(path + ".suffix", plugin.var.npcsuffix.get(name));
		// Quests are split on "," and intro messages on "/". A "/" typed inside a message
		// therefore makes two entries.
		plugin.npcs.set(path + ".quest", Arrays.asList(plugin.var.npcquest.get(name).split(",")));
		plugin.npcs.set(path + ".intromessage", Arrays.asList(plugin.var.npcintromessage.get(name).split("/")));
		plugin.npcs.set(path + ".location", toList(plugin.var.npclocation.get(name)));
		Location look = plugin.var.npclooklocation.get(name);
		// The look target keeps only whole block coordinates, e.g. 5, 63, 5. The location below
		// keeps doubles and the facing.
		plugin.npcs.set(path + ".looklocation", Arrays.asList(String.valueOf(look.getBlockX()), String.valueOf(look.getBlockY()), String.valueOf(look.getBlockZ())));
		// The order is hand, head, chest, legs, feet, each as typed, e.g. 267, 310, 0, 0, 0.
		plugin.npcs.set(path + ".gear", Arrays.asList(plugin.var.npciteminhand.get(name), plugin.var.npcheadgear.get(name), plugin.var.npcchestgear.get(name), plugin.var.npcleggear.get(name), plugin.var.npcfeetgear.get(name)));
		if (plugin.var.npcfight.get(name) != null)
			plugin.npcs.set(path + ".fight", plugin.var.npcfight.get(name));
		if (plugin.var.npclook.get(name) != null)
			plugin.npcs.set(path + ".look", plugin.var.npclook.get(name));
		if (plugin.var.npcskin.get(name) != null)
			plugin.npcs.set(path + ".skinURL", plugin.var.npcskin.get(name));

		plugin.ybridge.saveNpcsYaml();
		// Despawns the preview, then the saved NPC stands with its gear and its look and fight task.
		plugin.pclistener.stopNpcCreator(player);
		new QuestNpc(plugin, id).loadNpc();
		player.sendMessage(ChatColor.RED + "Npc: " + ChatColor.WHITE + plugin.npcs.getString(path + ".name") + ChatColor.RED + " was created!");
	}

	private List<String> toList(String joined) {
		if (joined == null)
			return Arrays.asList("No");
		// A message containing "/" is stored as separate entries, e.g. "Hi/there" becomes ["Hi",
		// "there"].
		return Arrays.asList(joined.split("/"));
	}

	// x, y, z, yaw, pitch and the world's name, as Quest and QuestNpc read a place
	private List<String> toList(Location loc) {
		// Doubles are written as text, e.g. 0.5, 64.0, 0.5, -90.0, 0.0, world. The location's
		// world must not be null.
		return Arrays.asList(String.valueOf(loc.getX()), String.valueOf(loc.getY()), String.valueOf(loc.getZ()),
				String.valueOf(loc.getYaw()), String.valueOf(loc.getPitch()), loc.getWorld().getName());
	}
}
