/*
 * Handles right-clicks and taming for the quest system. Right-clicking a quest NPC shows its
 * introduction and a numbered quest list, then stores that list and a talk stage of 0 per player
 * name in plugin.var. Right-clicking a block while at NPC creation step 6 with the configured tool
 * stores a look point and turns the NPC toward it. Right-clicking while holding one's own written
 * book titled "Quest list" hands it to QuestListBook. Taming an entity advances an existing tame
 * counter.
 */
package me.evlaren.listeners;

import com.topcat.npclib.entity.HumanNPC;
import com.topcat.npclib.entity.NPC;

import java.util.List;

import me.evlaren.api.BookItem;
import me.evlaren.api.Quest;
import me.evlaren.api.QuestListBook;
import me.evlaren.api.QuestNpc;
import me.evlaren.rpg.QuesterMain;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTameEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class playerEntityListener implements Listener  {

	public static QuesterMain plugin;

	public playerEntityListener(QuesterMain instance) {
		plugin = instance;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteractEntityEvent(PlayerInteractEntityEvent event) {
		Player player = event.getPlayer();
		rightclickNpc(event, player);
	}

	private void rightclickNpc(PlayerInteractEntityEvent event, Player player) {
		Entity rightclicked = event.getRightClicked();
		// NPCs whose id appears among the values of plugin.var.npcid get no quest list here.
		if(plugin.m.isNPC(rightclicked) == true && plugin.var.npcid.containsValue(plugin.m.getNPCIdFromEntity(rightclicked)) == false) {
			// Players without rpg.quest see nothing.
			if(player.hasPermission("rpg.quest") == false)
				return;
			String npcId = plugin.m.getNPCIdFromEntity(rightclicked);
			QuestNpc questNpc = new QuestNpc(plugin, npcId);

			List<String> questList = questNpc.getQuests();

			player.sendMessage(questNpc.getNpcBar(player));
			questNpc.sendIntroductionMessages(player);

			player.sendMessage(ChatColor.AQUA + "---------------------------------------------------");
			// Lines are numbered from 1, so "1." is index 0. Green marks an active quest, gray a
			// completed one, and no colour one not yet taken.
			for(int i = 0; i < questList.size(); i++) {
				Quest quest = new Quest(plugin, questList.get(i));
				if(quest.isActive(player.getName())) {
					player.sendMessage((i+1) + ". " + ChatColor.GREEN + plugin.tool.removeUnderscore(questList.get(i)));
				}
				else if(quest.isComplete(player.getName()) == true) {
					// For a completed quest in a chain, the next chain quest replaces it both on
					// screen and in the stored list. Its colour then follows that quest's own
					// state.
					if(quest.isPartOfChain()) {
						questList.set(i, quest.getNextChainQuest(player));
						quest = new Quest(plugin, quest.getNextChainQuest(player));
						if(quest.isActive(player.getName()))
							player.sendMessage((i+1) + ". " + ChatColor.GREEN + plugin.tool.removeUnderscore(questList.get(i)));
						else if(quest.isComplete(player.getName())) 
							player.sendMessage((i+1) + ". " + ChatColor.GRAY + plugin.tool.removeUnderscore(questList.get(i)));
						else
							player.sendMessage((i+1) + ". " + plugin.tool.removeUnderscore(questList.get(i)));
					}
					else
						player.sendMessage((i+1) + ". " + ChatColor.GRAY + plugin.tool.removeUnderscore(questList.get(i)));
				}
				else {
					player.sendMessage((i+1) + ". " + plugin.tool.removeUnderscore(questList.get(i)));
				}
			}

			// The stored list follows the shown numbering, chain swaps included, so the typed
			// number matches index number minus one.
			plugin.var.npcquestlist.put(player.getName(), questList);
			plugin.var.npctalker.put(player.getName(), 0);

			player.sendMessage(ChatColor.AQUA + "---------------------------------------------------");
			player.sendMessage(ChatColor.YELLOW + "|| Please type the quest" + ChatColor.GREEN + " number" +
					ChatColor.YELLOW + ", or use" + ChatColor.GREEN + " -stop" + ChatColor.WHITE + "," + ChatColor.GREEN + " -info.");
			player.sendMessage(ChatColor.AQUA + "---------------------------------------------------");
		}	


	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void locationRightclicked(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		rightclickLookPoint(event, player);
		questListBookEditor(event, player);
	}

	private void questListBookEditor(PlayerInteractEvent event,
			Player player) {
		// 387 is the written book item id
		if(player.getItemInHand().getTypeId() == 387) {
			BookItem bi = new BookItem(player.getItemInHand());
			// A book with no author is skipped. Without this check the author comparison below
			// would fail on null.
			if(bi.getAuthor() == null) {
				return;
			}
			// Both comparisons ignore case, and the book must have been written by the player
			// holding it.
			if(bi.getTitle().equalsIgnoreCase("Quest list") && bi.getAuthor().equalsIgnoreCase(player.getName())) {
				QuestListBook questListBook = new QuestListBook(plugin, bi);
				questListBook.writeInformation(player);
			}
		}
	}

	private void rightclickLookPoint(PlayerInteractEvent event, Player player) {
		//When an admin selects the location the npc has to look at
		if(plugin.var.npccreators.containsKey(player.getName()) &&
				plugin.var.npccreators.get(player.getName()) == 6) {
			// Only the item id set under settings.tool selects a point.
			if(player.getItemInHand().getTypeId() != plugin.config.getInt("settings.tool"))
				return;
			// A click that hits no block gives no location.
			if(event.getClickedBlock() == null)
				return;
			Location rcl = event.getClickedBlock().getLocation();
			if(rcl != null) {
				player.sendMessage(ChatColor.RED + "Location selected type" + ChatColor.GREEN + " -next " + ChatColor.RED + "to go to the next step or" + ChatColor.GREEN + " -stop " + ChatColor.RED + "to stop");
				String name = plugin.var.npcname.get(player.getName());
				// The NPC is found by the name stored for this creator. If several NPCs share that
				// name, only the first in the list is turned.
				List<NPC> npclist = plugin.m.getHumanNPCByName(name);
				HumanNPC npc = (HumanNPC) npclist.get(0);
				// Stored per creator for use in a later creation step.
				plugin.var.npclooklocation.put(player.getName(), rcl);
				npc.lookAtPoint(rcl);
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void tameEntity(EntityTameEvent event) {
		// The owner is cast to Player, as only player-owned tames are counted.
		Player player = (Player) event.getOwner();
		String mob = event.getEntity().getType().toString().toLowerCase();
		if(plugin.users.contains("users." + player.getName() + ".tame." + mob)) {
			String amount[] = plugin.users.getString("users." + player.getName() + ".tame." + mob).split("/");
			// Example: "1/3" becomes "2/3". No comparison against the goal is made here.
			int newamount = Integer.parseInt(amount[0]) + 1;
			String newinput = newamount + "/" + amount[1];
			plugin.users.set("users." + player.getName() + ".tame." + mob, newinput);
		}
	}
}
