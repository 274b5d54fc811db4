/*
 * Routes chat and command input for players who are inside one of the plugin's multi-message
 * dialogs: the quest-creation wizard, the NPC-creation wizard, an NPC conversation, and yes/no
 * prompts for dropping a quest or buying one of three books. Each dialog keeps its progress as an
 * integer step in a map of plugin.var keyed by player name. Each handler reads that step, reacts
 * to the message, stores the answer in further name-keyed maps and writes the next step.
 * onPlayerChat moves async chat onto the main thread and passes every message through seven chain
 * methods in a fixed order, each acting only when the player has an entry in its own map. The stop
 * methods remove a dialog's entries so the next run starts from empty lists, and the two creation
 * wizards finish by handing the collected maps to plugin.cr.
 */
package me.evlaren.listeners;

import com.topcat.npclib.entity.HumanNPC;

import java.util.List;
import java.util.concurrent.Callable;

import me.evlaren.api.BookItem;
import me.evlaren.api.Quest;
import me.evlaren.api.QuestInfoBook;
import me.evlaren.api.QuestListBook;
import me.evlaren.api.QuestLogBook;
import me.evlaren.api.QuestPlayer;
import me.evlaren.rpg.QuesterMain;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Holds no per-instance state. All dialog progress lives in the static plugin reference and its
 * var maps, so every instance of this listener reads and writes the same steps.
 */
public class playerCommandListener implements Listener {

	/**
	 * Static and overwritten by each constructor call, so the QuesterMain passed to the most
	 * recent constructor is the one all instances use. Every handler reaches the shared maps,
	 * config and tools through it, and each handler would fail with a NullPointerException if it
	 * ran before any constructor had.
	 */
	public static QuesterMain plugin;
	
	public playerCommandListener(QuesterMain instance) {
		plugin = instance;
	}
	

	/**
	 * Runs for every slash command. The creation check runs first and may cancel the command. The
	 * talk check runs after it whether or not the command was cancelled, so a player who is both
	 * creating and talking has the command refused and the conversation ended in the same call.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
		blockCommandsWhenCreate(event);
		blockCommandsWhenTalk(event);
	}

	/**
	 * Never cancels the event. It only clears the talk state through stopTalker, which also drops
	 * the NPC's quest list and any pending quest, so a chat message sent after the command is not
	 * read as a quest number or as a yes/no answer.
	 */
	private void blockCommandsWhenTalk(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // Any slash command ends an NPC conversation, but the command itself is still allowed.
        if (plugin.var.npctalker.containsKey(player.getName())) {
            if (event.getMessage().startsWith("/")) {
            	stopTalker(player);
            }
        }
        
	}

	/**
	 * Only the quest-creation map is checked here, so players in the NPC wizard, a conversation or
	 * a purchase prompt keep their commands. Outside the three teleport-point steps, the command
	 * is cancelled and the player is pointed to -stop, which is typed as a chat message and
	 * handled by createQuestCommandChain rather than by the command system.
	 */
	private void blockCommandsWhenCreate(PlayerCommandPreprocessEvent event) {
		Player player = event.getPlayer();
		if (plugin.var.questcreators.containsKey(player.getName())) {
			if (event.getMessage().startsWith("/")) {
				// Commands stay allowed while walking to a teleportation point
				if (plugin.var.questcreators.get(player.getName()) != 34 && plugin.var.questcreators.get(player.getName()) != 44 && plugin.var.questcreators.get(player.getName()) != 47) {
					player.sendMessage(ChatColor.DARK_RED + "Can't do commands while creating! type -stop to quit creation modes.");
					event.setCancelled(true);
				}
			}
		}	
		
    }
	
	/**
	 * Entry point for every chat message. The chains decide through event.setCancelled whether the
	 * text reaches other players: dialog answers are hidden, and some replies are deliberately let
	 * through when they end a dialog or are typed while walking to a teleport point.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerChat(final AsyncPlayerChatEvent event) {
		// Chat comes in off the main thread, but the chains move players, spawn NPCs and share the
		// plugin.var maps with the commands, so they run on the main thread while the chat waits.
		if (!plugin.getServer().isPrimaryThread()) {
			try {
				// callSyncMethod queues the Callable on the main thread, and get() blocks this
				// chat thread until it has run. The recursive call then sees isPrimaryThread as
				// true and takes the direct path. Because the chat thread waits, any setCancelled
				// made on the main thread is already in place when this handler returns and the
				// event goes on to be delivered.
				plugin.getServer().getScheduler().callSyncMethod(plugin, new Callable<Object>() {
					public Object call() {
						onPlayerChat(event);
						return null;
					}
				}).get();
			} catch (Exception e) {
				// Interruption of the wait, or an exception thrown inside the chains and wrapped
				// by the Future, ends up here. It is only printed, and the message keeps whatever
				// cancel state the chains had set before the failure.
				e.printStackTrace();
			}
			// Without this return the chains would run a second time on the chat thread, right
			// after the main-thread pass, and each answer would be handled twice.
			return;
		}
		// The chains run in this order, and each checks only its own map, so a player in several
		// dialogs has the same message handled by each of them. A later chain can overwrite the
		// cancel flag set by an earlier one. For example, when the talker ends a conversation with
		// setCancelled(false), an open purchase prompt cancels the message again.
		Player player = event.getPlayer();
		createQuestCommandChain(player, event);
		createNpcCommandChain(player,event);
		npcTalkerCommandChain(player, event);
		playerListCommandChain(player,event);
		playerDropCommandChain(player,event);
		playerInfoCommandChain(player,event);
		playerLogCommandChain(player,event);
 	}


	/**
	 * Answers the drop-confirmation prompt whose deletionstep and deletioninput entries are filled
	 * elsewhere. Any message from a player who has a deletionstep entry is hidden from chat, even
	 * when the step is not 0 and nothing else is done with it.
	 */
	private void playerDropCommandChain(Player player,
			AsyncPlayerChatEvent event) {
		String[] input = event.getMessage().split(" ");
		if (plugin.var.deletionstep.containsKey(player.getName())) {
			event.setCancelled(true);
			if (plugin.var.deletionstep.get(player.getName()) == 0) {
				if (input.length == 1) {
					// Yes drops the quest stored in deletioninput for this player and removes both
					// entries. The comparisons ignore case, so YES or yes are accepted too.
					if (input[0].equalsIgnoreCase("Yes")) {
						Quest quest = plugin.var.deletioninput.get(player.getName());
						quest.dropQuest(player);
						plugin.var.deletioninput.remove(player.getName());
						plugin.var.deletionstep.remove(player.getName());
					} else if (input[0].equalsIgnoreCase("No")) {
						player.sendMessage(ChatColor.RED + "Didn't drop quest! Cancelled!");
						plugin.var.deletioninput.remove(player.getName());
						plugin.var.deletionstep.remove(player.getName());
					} else {
						player.sendMessage(ChatColor.RED + "Didn't drop quest! Wrong input!");
						plugin.var.deletionstep.remove(player.getName());
					}
				} else {
					player.sendMessage(ChatColor.RED + "Didn't drop quest! Wrong input!");
					plugin.var.deletionstep.remove(player.getName());
				}
			}
		}
		
	}

	/**
	 * Buys the log book with the same yes/no pattern but with no word-count check. Only the first
	 * word is compared, so "yes please" buys the book and "no thanks" cancels, while any other
	 * first word cancels with the wrong-input text.
	 */
	private void playerLogCommandChain(Player player,
			AsyncPlayerChatEvent event) {
		String[] input = event.getMessage().split(" ");
		if (plugin.var.logstep.containsKey(player.getName())) {
			event.setCancelled(true);
			if (plugin.var.logstep.get(player.getName()) == 0) {
				if (input[0].equalsIgnoreCase("Yes")) {
					// The book is built around a new one-item ItemStack of id 387. The info and
					// list purchases use the same id, and it is also the id that the talker's info
					// stage looks for in the inventory. givebook then hands the book to the
					// player.
					QuestLogBook book = new QuestLogBook(plugin, new BookItem(new ItemStack(387, 1)));
					book.givebook(player);
					plugin.var.logstep.remove(player.getName());
				} else if (input[0].equalsIgnoreCase("no")) {
					player.sendMessage(ChatColor.RED + "Purchase canceled!");
					plugin.var.logstep.remove(player.getName());
				} else {
					player.sendMessage(ChatColor.RED + "Purchase canceled! Wrong input!");
					plugin.var.logstep.remove(player.getName());
				}
			}
		}
		
	}

	/**
	 * Unlike the drop and list prompts there is no separate No branch. Any single word other than
	 * Yes, including No, cancels with the plain message, and only replies of more than one word
	 * get the wrong-input text.
	 */
	private void playerInfoCommandChain(Player player,
			AsyncPlayerChatEvent event) {
		String[] input = event.getMessage().split(" ");
		if (plugin.var.infostep.containsKey(player.getName())) {
			event.setCancelled(true);
			if (plugin.var.infostep.get(player.getName()) == 0) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("Yes")) {
						// The info book given here has id 387. The talker's info stage later
						// searches the inventory for a book with that id whose author is "The
						// quest writer" and writes a quest's details into it.
						QuestInfoBook book = new QuestInfoBook(plugin, new BookItem(new ItemStack(387, 1)));
						book.giveBook(player);
						plugin.var.infostep.remove(player.getName());
					
					} else {
						player.sendMessage(ChatColor.RED + "Purchase canceled!");
						plugin.var.infostep.remove(player.getName());
					}
				} else {
					player.sendMessage(ChatColor.RED + "Purchase canceled! Wrong input!");
					plugin.var.infostep.remove(player.getName());
				}
			}
		}
		
	}

	/**
	 * The input is split only after the map check. A reply of more than one word is hidden from
	 * chat but leaves liststep in place, so the prompt stays open and the player can answer again.
	 */
	private void playerListCommandChain(Player player,
			AsyncPlayerChatEvent event) {
		if (plugin.var.liststep.containsKey(player.getName())) {
			String[] input = event.getMessage().split(" ");
			event.setCancelled(true);
			if (plugin.var.liststep.get(player.getName()) == 0) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("Yes")) {
						// writeInformation fills the book with this player's data before giveBook
						// hands it over, so the player receives it already written. Swapping the
						// two calls would change what the handed-over book holds.
						QuestListBook listbook = new QuestListBook(plugin, new BookItem(new ItemStack(387,1)));
						listbook.writeInformation(player);
						listbook.giveBook(player);
						plugin.var.liststep.remove(player.getName());
						
					} else if (input[0].equalsIgnoreCase("No")) {
						player.sendMessage(ChatColor.RED + "Purchase canceled!");
						plugin.var.liststep.remove(player.getName());
					} else {
						player.sendMessage(ChatColor.RED + "Purchase canceled! Wrong input!");
						plugin.var.liststep.remove(player.getName());
					}
				}
			}
		}
		
	}

	/**
	 * Drives a conversation with an NPC whose quests were stored for this player in npcquestlist.
	 * npctalker holds the stage: 0 lists quests and takes a number, 1 is info mode where a number
	 * writes that quest into an info book, 2 confirms accepting, 3 confirms accepting with a
	 * teleport, and 4 confirms completing with a teleport. playerquestionalq carries the chosen
	 * quest from stage 0 into stages 2 to 4.
	 */
	@SuppressWarnings("deprecation")
	private void npcTalkerCommandChain(Player player, AsyncPlayerChatEvent event) {
		String[] input = event.getMessage().split(" ");
		if (plugin.var.npctalker.containsKey(player.getName())) {
			event.setCancelled(true);
			// TALK STAGE
			if (plugin.var.npctalker.get(player.getName()) == 0) {
				// -stop ends the talk and keeps the message out of chat. -info switches to stage 1
				// and prints the menu again, and a second -info in stage 1 switches back.
				if (input[0].equalsIgnoreCase("-stop")) {
					stopTalker(player);
				} else if (input[0].equalsIgnoreCase("-info")) {
					player.sendMessage(ChatColor.BLUE + "Info mode: " + ChatColor.GREEN + "on");
                	player.sendMessage(ChatColor.YELLOW + "|| Please type the quest" + ChatColor.GREEN + " number" + ChatColor.YELLOW + ", " +
                			"or use" + ChatColor.GREEN + " -stop" + ChatColor.WHITE + "," + ChatColor.GREEN + " -info.");
                	player.sendMessage(ChatColor.AQUA + "---------------------------------------------------");
                	plugin.var.npctalker.put(player.getName(), 1);
				} else if (plugin.tool.checkInputForInteger(input[0]) && 
						input.length == 1) {
					// npcquestlist must hold this player's list whenever the stage is 0 or 1.
					// stopTalker removes it together with the stage, so a new talk needs a new
					// list.
					List<String> quests = plugin.var.npcquestlist.get(player.getName());
					// Players type 1-based numbers. With three quests listed, "3" becomes index 2,
					// while "0" becomes -1 and "4" becomes 3; the range check sends both of those
					// to the "only has 3 quests" message.
					int number = Integer.parseInt(input[0]) - 1;

					if (number >= 0 && number < quests.size()) { 
						
						// The Quest is built from the listed name. Its isComplete, isActive and
						// getType answers pick one of three branches: already completed, currently
						// active, or not yet taken.
						Quest quest = new Quest(plugin, quests.get(number));
						if (quest.isComplete(player.getName())) {
                			// Only timed quests can be taken again after completion. A completed
                			// quest of any other type ends with the already-completed message and
                			// the talk stays at stage 0.
                			if (quest.getType().equalsIgnoreCase("timed")) {	
                				QuestPlayer talkingPlayer = new QuestPlayer(plugin, player.getName());
                				// A completed timed quest whose stored timer is 0 is reported as
                				// error #7 instead of being treated as expired.
                				if (!(talkingPlayer.getQuestTimer(quests.get(number)) == 0)) {
                					// The quest is open again once timer plus cooldown is no
                					// longer greater than System.currentTimeMillis, so the sum is
                					// compared in milliseconds. With a timer of 1,000,000 and a
                					// cooldown of 600,000, the quest is still on cooldown at
                					// 1,599,999 and open at 1,600,000.
                					if (!((talkingPlayer.getQuestTimer(quests.get(number)) + quest.getCooldown()) > System.currentTimeMillis())) {
                						// When checkOnAcceptPrerequisites returns true, the quest
                						// goes to the plain yes/no prompt of stage 2. Otherwise a
                						// quest with an onAccept teleport goes to the teleport
                						// prompt of stage 3, and a quest without one is passed to
                						// acceptQuest at once.
                						if (quest.checkOnAcceptPrerequisites(player)) {
                        					// playerquestionalq keeps the chosen quest for the
                        					// confirmation stages, which read it back from this
                        					// map instead of looking the number up again.
                        					plugin.var.playerquestionalq.put(player.getName(), new Quest(plugin, quests.get(number)));
                        					plugin.var.npctalker.put(player.getName(),2);
                        					player.sendMessage(ChatColor.YELLOW + "|| Are you sure you want to accept this quest?");
                        					player.sendMessage(ChatColor.YELLOW + "|| " + ChatColor.GREEN + "Yes" +
                        							ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
                        				} else if (!(quest.getOnAcceptTeleport() == null)) {
                        					player.sendMessage(ChatColor.YELLOW + "|| You will be teleported when accepting this quest!");
                        					player.sendMessage(ChatColor.YELLOW + "|| Are you sure you want to accept this quest?");
                        					player.sendMessage(ChatColor.YELLOW + "|| " + ChatColor.GREEN + "Yes" +
                        							ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
                        					plugin.var.playerquestionalq.put(player.getName(), new Quest(plugin, quests.get(number)));
                        					plugin.var.npctalker.put(player.getName(), 3);
                        				} else {
                        					// After a direct accept the talk stays at stage 0, so
                        					// the player can type another quest number right away.
                        					quest.acceptQuest(player);
                        				}
                					} else {
                						player.sendMessage(ChatColor.DARK_RED + "This quest is on cooldown!");
                					}
                				} else {
                    				player.sendMessage(ChatColor.RED + "|Error #7| Please contact the administrator");
                    			}
                			} else {
                				player.sendMessage(ChatColor.DARK_RED + "You already completed this quest");
                			}
                			
                		} else if (quest.isActive(player.getName())) {
                			if (!(quest.getOnCompleteTeleport() == null)) {
                				plugin.var.playerquestionalq.put(player.getName(), new Quest(plugin, quests.get(number)));
                				plugin.var.npctalker.put(player.getName(), 4);
                				player.sendMessage(ChatColor.YELLOW + "|| You will be teleported when Completing this quest!");
                				player.sendMessage(ChatColor.YELLOW + "|| Are you sure you want to complete this quest?");
                				player.sendMessage(ChatColor.YELLOW + "|| " + ChatColor.GREEN + "Yes" +
                						ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
                			} else {
                				quest.completeQuest(player);
                			}
                		} else {
                			// Uses the same routing as the repeatable timed case, here for quests
                			// the player has neither completed nor currently has active.
                			if (quest.checkOnAcceptPrerequisites(player)) {
            					plugin.var.playerquestionalq.put(player.getName(), new Quest(plugin, quests.get(number)));
            					plugin.var.npctalker.put(player.getName(),2);
            					player.sendMessage(ChatColor.YELLOW + "|| Are you sure you want to accept this quest?");
            					player.sendMessage(ChatColor.YELLOW + "|| " + ChatColor.GREEN + "Yes" +
            							ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
            				} else if (!(quest.getOnAcceptTeleport() == null)) {
            					player.sendMessage(ChatColor.YELLOW + "|| You will be teleported when accepting this quest!");
            					player.sendMessage(ChatColor.YELLOW + "|| Are you sure you want to accept this quest?");
            					player.sendMessage(ChatColor.YELLOW + "|| " + ChatColor.GREEN + "Yes" +
            							ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
            					plugin.var.playerquestionalq.put(player.getName(), new Quest(plugin, quests.get(number)));
            					plugin.var.npctalker.put(player.getName(), 3);
            				} else {
            					quest.acceptQuest(player);
            				}
                		}
					} else {
						player.sendMessage(ChatColor.DARK_RED + "This npc only has " + ChatColor.WHITE + quests.size() + ChatColor.DARK_RED + " quests");
					}
				} else {
					// A message that is neither a command word nor a quest number ends the talk
					// and is let through to chat, so ordinary chatting closes the conversation.
					stopTalker(player);
					event.setCancelled(false);
				}
				// INFO STAGE
			} else if (plugin.var.npctalker.get(player.getName()) == 1) {
				if (input[0].equalsIgnoreCase("-stop")) {
					stopTalker(player);
				} else if (input[0].equalsIgnoreCase("-info")) {
					player.sendMessage(ChatColor.BLUE + "Info mode: " + ChatColor.RED + "off");
                	player.sendMessage(ChatColor.YELLOW + "|| Please type the quest" + ChatColor.GREEN + " number" + ChatColor.YELLOW + ", " +
                			"or use" + ChatColor.GREEN + " -stop" + ChatColor.WHITE + "," + ChatColor.GREEN + " -info.");
                	player.sendMessage(ChatColor.AQUA + "---------------------------------------------------");
                	plugin.var.npctalker.put(player.getName(), 0);
				} else if (plugin.tool.checkInputForInteger(input[0]) && input.length == 1) {
					List<String> quests = plugin.var.npcquestlist.get(player.getName());
					int number = Integer.parseInt(input[0]) - 1;

					if (number >= 0 && number < quests.size()) { 
						boolean found = false;
						BookItem bi = null;
						// Scans the whole inventory for the first item with id 387 whose book
						// author equals "The quest writer", ignoring case. Empty slots and books
						// without an author are skipped.
						ItemStack[] items = player.getInventory().getContents();
						for (int i = 0; i < items.length; i++) {
							if (!(items[i] == null) && items[i].getTypeId() == 387) {
								bi = new BookItem(items[i]);
								if (!(bi.getAuthor() == null) && bi.getAuthor().equalsIgnoreCase("The quest writer")) {
									found = true;
									break;
								}
							}
						}
						// found, not bi, decides the outcome. When the loop ends without a match,
						// bi can still hold a book by another author from the last slot that was
						// checked.
						if (found) {
							QuestInfoBook questInfoBook = new QuestInfoBook(plugin, bi);
							questInfoBook.writeInformation(new Quest(plugin, quests.get(number)), player);
						} else {
							player.sendMessage(ChatColor.DARK_RED + "You don't have an Quest information book!");
							// The early return skips the separator line, so the separator is
							// printed only after a successful write.
							return;
						}
						player.sendMessage(ChatColor.AQUA + "---------------------------------------------------");
					} else {
						player.sendMessage(ChatColor.DARK_RED + "This npc only has " + ChatColor.WHITE + quests.size() + ChatColor.DARK_RED);
					}
				} else {
					stopTalker(player);
					event.setCancelled(false);
				}
			// ACCEPT STAGE
			} else if (plugin.var.npctalker.get(player.getName()) == 2) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("yes")) {
						Quest quest = plugin.var.playerquestionalq.get(player.getName());
						if (!(quest.getOnAcceptTeleport() == null)) {
        					player.sendMessage(ChatColor.YELLOW + "|| You will be teleported when accepting this quest!");
        					player.sendMessage(ChatColor.YELLOW + "|| Are you sure you want to accept this quest?");
        					player.sendMessage(ChatColor.YELLOW + "|| " + ChatColor.GREEN + "Yes" +
        							ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
        					plugin.var.npctalker.put(player.getName(), 3);
        				} else {
        					quest.acceptQuest(player);
        					// Once accepted, the talk goes back to the quest list; a refused accept can be retried.
        					if (quest.isActive(player.getName()))
        						plugin.var.npctalker.put(player.getName(), 0);
        				}
					} else if (input[0].equalsIgnoreCase("no")) {
						stopTalker(player);
					} else {
						stopTalker(player);
						event.setCancelled(false);
					}
				} else {
					event.setCancelled(false);
					stopTalker(player);
				}
			// TELEPORT STAGE
			} else if (plugin.var.npctalker.get(player.getName()) == 3) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("yes")) {
						Quest quest = plugin.var.playerquestionalq.get(player.getName());
						quest.acceptQuest(player);
						if (quest.isActive(player.getName()))
							plugin.var.npctalker.put(player.getName(), 0);
					} else if (input[0].equalsIgnoreCase("no")) {
						stopTalker(player);
					} else {
						stopTalker(player);
						event.setCancelled(false);
					}
				} else {
					event.setCancelled(false);
					stopTalker(player);
				}
			// COMPLETE STAGE
			} else if (plugin.var.npctalker.get(player.getName()) == 4) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("yes")) {
						Quest quest = plugin.var.playerquestionalq.get(player.getName());
						quest.completeQuest(player);
						if (!quest.isActive(player.getName()))
							plugin.var.npctalker.put(player.getName(), 0);
					} else if (input[0].equalsIgnoreCase("no")) {
						stopTalker(player);
					} else {
						stopTalker(player);
						event.setCancelled(false);
					}
				} else {
					event.setCancelled(false);
					stopTalker(player);
				}
			}
		}
		
	}

	/**
	 * Runs the quest-creation wizard: questcreators holds the step, and each answer goes into its
	 * own name-keyed map. The order is name (0), type (1), then chain (2) or cooldown (3), then a
	 * loop per objective of type (4), goal (5, 7, 8, 9, 10), amount (6), rewards (11 to 15) and
	 * required flag (17). After that come onAccept messages (18), penalty (19 to 24), reward (26
	 * to 31) and teleport (33, 34); onDrop messages (42), penalty (35 to 40) and teleport (43,
	 * 44); and onComplete messages (45) and teleport (46, 47).
	 */
	@SuppressWarnings("deprecation")
	private void createQuestCommandChain(Player player, AsyncPlayerChatEvent event) {
		String[] input = event.getMessage().split(" ");
		if (plugin.var.questcreators.containsKey(player.getName())) {
			// Every message from a creator is hidden from chat. Only the teleport-point steps undo
			// this, for lines that do not start with "-".
			event.setCancelled(true);
			if (plugin.var.questcreators.get(player.getName()) == 0) {

				// -stop is checked before the name, so a name whose first word is -stop can never
				// be chosen.
				if (input[0].equalsIgnoreCase("-stop")) {
					stopQuestCreator(player);
				} else if (!plugin.quest.contains("quest." + 
						plugin.tool.removeSpaceBar(event.getMessage()))) {
					String name = plugin.tool.removeSpaceBar(event.getMessage());
					plugin.var.questname.put(player.getName(), name);
					plugin.var.questcreators.put(player.getName(), 1);
					player.sendMessage(ChatColor.RED + "Quest name now is: " + ChatColor.WHITE + event.getMessage());
					player.sendMessage(ChatColor.YELLOW + "|| " +
							"Please insert the Quest type.");
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Quest already exists!");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 1) {
				// Only the first word is matched. Chain leads to step 2, Timed to step 3, and
				// Single straight to the objective type at step 4. The type is stored in lower
				// case whatever case the player used.
				if (input[0].equalsIgnoreCase("-stop")) {
					stopQuestCreator(player);
				} else if (input[0].equalsIgnoreCase("Chain")) {
					player.sendMessage(ChatColor.RED + "Quest type now is: " + ChatColor.WHITE + event.getMessage());
					player.sendMessage(ChatColor.YELLOW + "|| " + 
							"Please insert the Quest chain.");
					plugin.var.questtype.put(player.getName(), "chain");
					plugin.var.questcreators.put(player.getName(), 2);
				} else if (input[0].equalsIgnoreCase("Single")) {
					player.sendMessage(ChatColor.RED + "Quest type now is: " + ChatColor.WHITE + event.getMessage());
					player.sendMessage(ChatColor.YELLOW + "|| " + 
							"Please insert the Quest objective type.");
					plugin.var.questtype.put(player.getName(), "single");
					plugin.var.questcreators.put(player.getName(), 4);
				} else if (input[0].equalsIgnoreCase("Timed")) {
					player.sendMessage(ChatColor.RED + "Quest type now is: " + ChatColor.WHITE + event.getMessage());
					player.sendMessage(ChatColor.YELLOW + "|| " + 
							"Please insert the cooldown time in minutes.");
					plugin.var.questtype.put(player.getName(), "timed");
					plugin.var.questcreators.put(player.getName(), 3);
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax! You can choose from:");
					player.sendMessage(ChatColor.GREEN + " Timed" + ChatColor.WHITE + ", " +
							ChatColor.GREEN + "Chain" + ChatColor.WHITE + ", " + 
							ChatColor.GREEN + "Single" + ChatColor.WHITE + ", " +
							ChatColor.GREEN + ".....");
				} 
			} else if (plugin.var.questcreators.get(player.getName()) == 2) {
				// A chain number is accepted only when it is at most getTotalChains, which the
				// refusal message calls the next free slot: with 4 chains, "2" and "4" are
				// accepted and "5" is refused. A new number overwrites the previous one, and -next
				// moves on whether or not a number was stored.
				if (input[0].equalsIgnoreCase("-stop")) {
					stopQuestCreator(player);
				} else if (input[0].equalsIgnoreCase("-next")) {
					player.sendMessage(ChatColor.YELLOW + "|| " + 
							"Please insert the Quest objective type.");
					plugin.var.questcreators.put(player.getName(), 4);
				} else if (input.length == 1 && plugin.tool.checkInputForInteger(input[0]) && 
						Integer.parseInt(input[0]) <= plugin.ybridge.getTotalChains()) {
					plugin.var.questchain.put(player.getName(), Integer.parseInt(input[0]));
					player.sendMessage(ChatColor.RED + "You selected the chain: " + ChatColor.WHITE + input[0] + 
							ChatColor.RED + " Total chains: " + ChatColor.WHITE + plugin.ybridge.getTotalChains());
					player.sendMessage(ChatColor.YELLOW + "|| type " +
							ChatColor.GREEN + "-next " + ChatColor.YELLOW + "to advance");
				} else {
					player.sendMessage(ChatColor.RED + "You selected the chain: " + ChatColor.WHITE + input[0] + 
							ChatColor.RED + " but the next free slot is: " + ChatColor.WHITE + plugin.ybridge.getTotalChains());
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 3) {
				// The cooldown is stored exactly as typed, as a count of minutes, and can be
				// replaced any number of times before -next. Input that is not a single number is
				// ignored without a message.
				if (input[0].equalsIgnoreCase("-stop")) {
					stopQuestCreator(player);
				} else if (input[0].equalsIgnoreCase("-next")) {
					player.sendMessage(ChatColor.YELLOW + "|| " + 
							"Please insert the objective type");
					plugin.var.questcreators.put(player.getName(), 4);
				} else if (input.length == 1 && plugin.tool.checkInputForInteger(input[0])) {
					plugin.var.questtimer.put(player.getName(), Integer.parseInt(input[0]));
					player.sendMessage(ChatColor.RED + "Repeat able after: " + ChatColor.WHITE + input[0] + 
							ChatColor.RED + " minutes");
					player.sendMessage(ChatColor.YELLOW + "|| type " +
							ChatColor.GREEN + "-next " + ChatColor.YELLOW + "to advance");
				} 
			} else if (plugin.var.questcreators.get(player.getName()) == 4) {
				// Each objective type is appended to questobjectivetypes with a "/" separator, so
				// the n-th entry there lines up with the n-th entry of the goal, amount, reward
				// and required lists filled by the later steps. -next leaves the objective loop
				// for the onAccept messages, even before any objective was added.
				if (input[0].equalsIgnoreCase("-stop")) {
					stopQuestCreator(player);
					
				} else if (input[0].equalsIgnoreCase("-next")) {
					player.sendMessage(ChatColor.YELLOW + "|| " + 
							"Please insert the onAccept messages, or insert: " + ChatColor.GREEN + "-next");
					plugin.var.questcreators.put(player.getName(), 18);
				} else if (input[0].equalsIgnoreCase("collect")) {
					player.sendMessage(ChatColor.RED + "Quest type now is: " + ChatColor.WHITE + input[0]);
					player.sendMessage(ChatColor.YELLOW + "|| " + 
							"Please enter the item to collect.");
					if (plugin.var.questobjectivetypes.get(player.getName()) == null) {
						plugin.var.questobjectivetypes.put(player.getName(), input[0]);
					} else {
						String inside = plugin.var.questobjectivetypes.get(player.getName());
						plugin.var.questobjectivetypes.put(player.getName(), inside + "/" + input[0]);
					}
					plugin.var.questcreators.put(player.getName(), 5);
				} else if (input[0].equalsIgnoreCase("break")) {
					player.sendMessage(ChatColor.RED + "Quest type now is: " + ChatColor.WHITE + input[0]);
					player.sendMessage(ChatColor.YELLOW + "|| " + 
							"Please enter the item.");
					if (plugin.var.questobjectivetypes.get(player.getName()) == null) {
						plugin.var.questobjectivetypes.put(player.getName(), input[0]);
					} else {
						String inside = plugin.var.questobjectivetypes.get(player.getName());
						plugin.var.questobjectivetypes.put(player.getName(), inside + "/" + input[0]);
					}
					plugin.var.questcreators.put(player.getName(), 5);
				} else if (input[0].equalsIgnoreCase("place")) {
					player.sendMessage(ChatColor.RED + "Quest type now is: " + ChatColor.WHITE + input[0]);
					player.sendMessage(ChatColor.YELLOW + "|| " + 
							"Please enter the item.");
					if (plugin.var.questobjectivetypes.get(player.getName()) == null) {
						plugin.var.questobjectivetypes.put(player.getName(), input[0]);
					} else {
						String inside = plugin.var.questobjectivetypes.get(player.getName());
						plugin.var.questobjectivetypes.put(player.getName(), inside + "/" + input[0]);
					}
					plugin.var.questcreators.put(player.getName(), 5);
				} else if (input[0].equalsIgnoreCase("damage")) {
					player.sendMessage(ChatColor.RED + "Quest type now is: " + ChatColor.WHITE + input[0]);
					player.sendMessage(ChatColor.YELLOW + "|| " + 
							"Please enter the item.");
					if (plugin.var.questobjectivetypes.get(player.getName()) == null) {
						plugin.var.questobjectivetypes.put(player.getName(), input[0]);
					} else {
						String inside = plugin.var.questobjectivetypes.get(player.getName());
						plugin.var.questobjectivetypes.put(player.getName(), inside + "/" + input[0]);
					}
					plugin.var.questcreators.put(player.getName(), 5);
				} else if (input[0].equalsIgnoreCase("killmob")) {
					player.sendMessage(ChatColor.RED + "Quest type now is: " + ChatColor.WHITE + input[0]);
					player.sendMessage(ChatColor.YELLOW + "|| " + 
							"Please enter the mob.");
					if (plugin.var.questobjectivetypes.get(player.getName()) == null) {
						plugin.var.questobjectivetypes.put(player.getName(), input[0]);
					} else {
						String inside = plugin.var.questobjectivetypes.get(player.getName());
						plugin.var.questobjectivetypes.put(player.getName(), inside + "/" + input[0]);
					}
					plugin.var.questcreators.put(player.getName(), 7);
				} else if (input[0].equalsIgnoreCase("killplayer")) {
					player.sendMessage(ChatColor.RED + "Quest type now is: " + ChatColor.WHITE + input[0]);
					player.sendMessage(ChatColor.YELLOW + "|| " + 
							"Please enter the player to kill.");
					if (plugin.var.questobjectivetypes.get(player.getName()) == null) {
						plugin.var.questobjectivetypes.put(player.getName(), input[0]);
					} else {
						String inside = plugin.var.questobjectivetypes.get(player.getName());
						plugin.var.questobjectivetypes.put(player.getName(), inside + "/" + input[0]);
					}
					plugin.var.questcreators.put(player.getName(), 8);
				} else if (input[0].equalsIgnoreCase("enchantitem")) {
					player.sendMessage(ChatColor.RED + "Quest type now is: " + ChatColor.WHITE + input[0]);
					player.sendMessage(ChatColor.YELLOW + "|| " + 
							"Please enter the item to enchant.");
					if (plugin.var.questobjectivetypes.get(player.getName()) == null) {
						plugin.var.questobjectivetypes.put(player.getName(), input[0]);
					} else {
						String inside = plugin.var.questobjectivetypes.get(player.getName());
						plugin.var.questobjectivetypes.put(player.getName(), inside + "/" + input[0]);
					}
					plugin.var.questcreators.put(player.getName(), 9);
				} else if (input[0].equalsIgnoreCase("tame")) {
					player.sendMessage(ChatColor.RED + "Quest type now is: " + ChatColor.WHITE + input[0]);
					player.sendMessage(ChatColor.YELLOW + "|| " + 
							"Please enter the mob to tame.");
					if (plugin.var.questobjectivetypes.get(player.getName()) == null) {
						plugin.var.questobjectivetypes.put(player.getName(), input[0]);
					} else {
						String inside = plugin.var.questobjectivetypes.get(player.getName());
						plugin.var.questobjectivetypes.put(player.getName(), inside + "/" + input[0]);
					}
					plugin.var.questcreators.put(player.getName(), 10);
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax! You can choose from:");
					player.sendMessage(ChatColor.GREEN + " Collect" + ChatColor.WHITE + ", " +
							ChatColor.GREEN + "Break" + ChatColor.WHITE + ", " +
							ChatColor.GREEN + "Damage" + ChatColor.WHITE + ", " + 
							ChatColor.GREEN + "Place" + ChatColor.WHITE + ", " +
							ChatColor.GREEN + "killmob" + ChatColor.WHITE + ", " +
							ChatColor.GREEN + "killplayer" + ChatColor.WHITE + ", " +
							ChatColor.GREEN + "enchantitem" + ChatColor.WHITE + ", " +
							ChatColor.GREEN + "tame" + ChatColor.WHITE + ", " + 
							ChatColor.GREEN + ".....");
					}
			} else if (plugin.var.questcreators.get(player.getName()) == 5) {
				// The item must be one word that checkInputForInteger accepts and that isItem maps
				// to a name. The id goes into the goal list, and the name is only echoed back, in
				// lower case.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (plugin.tool.checkInputForInteger(input[0])){
						String itemname = plugin.tool.isItem(input[0]);
						if (itemname != null) {
							player.sendMessage(ChatColor.RED + "Quest item now is: " + 
									ChatColor.WHITE + input[0] + " (" + itemname.toLowerCase() + ")");
							player.sendMessage(ChatColor.YELLOW + "|| " +
									"Please insert the amount");
							if (plugin.var.questobjectivegoal.get(player.getName()) == null) {
								plugin.var.questobjectivegoal.put(player.getName(), input[0]);
							} else {
								String inside = plugin.var.questobjectivegoal.get(player.getName());
								plugin.var.questobjectivegoal.put(player.getName(), inside + "/" + input[0]);
							}
							plugin.var.questcreators.put(player.getName(), 6);
						} else {
							player.sendMessage(ChatColor.DARK_RED + "Sorry we couldn't find that item!"); 
						}
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Your input: " + ChatColor.WHITE + input[0] + " is invalid");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax! Examples: 17, 17:2");
				} 
			} else if (plugin.var.questcreators.get(player.getName()) == 6) {
				// The amount goes into questobjectiveamount at the same position as its goal. An
				// objective with goal "17" and amount "5", followed by one with goal "zombie" and
				// amount "10", gives goal list "17/zombie" and amount list "5/10".
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (plugin.tool.checkInputForInteger(input[0])){
						plugin.var.questcreators.put(player.getName(), 11);
						if (plugin.var.questobjectiveamount.get(player.getName()) == null) {
							plugin.var.questobjectiveamount.put(player.getName(), input[0]);
						} else {
							String inside = plugin.var.questobjectiveamount.get(player.getName());
							plugin.var.questobjectiveamount.put(player.getName(), inside + "/" + input[0]);
						}
						player.sendMessage(ChatColor.RED + "The amount is: " + ChatColor.WHITE + input[0]);
						player.sendMessage(ChatColor.YELLOW + "|| " + "Please insert the objective reward");
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Please enter the objective reward (Number)");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Amounts don't have spaces!");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 7) {
				// The mob name must pass checkInputForMob before EntityType.fromName is called on
				// it. Any other word is refused and the wizard stays at step 7.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (plugin.tool.checkInputForMob(input[0])) { 
							player.sendMessage(ChatColor.RED + "You selected: " + 
									ChatColor.WHITE + input[0] + ChatColor.RED + " to kill");
							player.sendMessage(ChatColor.YELLOW + "|| " +
									"Please insert the amount");
							// Stored under the key deathListener reads: the entity type's name in lower case.
							String mob = EntityType.fromName(input[0]).toString().toLowerCase();
							if (plugin.var.questobjectivegoal.get(player.getName()) == null) {
								plugin.var.questobjectivegoal.put(player.getName(), mob);
							} else {
								String inside = plugin.var.questobjectivegoal.get(player.getName());
								plugin.var.questobjectivegoal.put(player.getName(), inside + "/" + mob);
							}
							plugin.var.questcreators.put(player.getName(), 6);
						} else {
							player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
						}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 8) {
				// The player to kill is not checked against known players: any single word is
				// stored as typed. The return after -stop keeps -stop itself from being stored as
				// a target.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
						return;
					}
					player.sendMessage(ChatColor.RED + "You selected: " + 
							ChatColor.WHITE + input[0] + ChatColor.RED + " to kill");
					player.sendMessage(ChatColor.YELLOW + "|| " +
							"Please insert the amount");
					if (plugin.var.questobjectivegoal.get(player.getName()) == null) {
						plugin.var.questobjectivegoal.put(player.getName(), input[0]);
					} else {
						String inside = plugin.var.questobjectivegoal.get(player.getName());
						plugin.var.questobjectivegoal.put(player.getName(), inside + "/" + input[0]);
					}
					plugin.var.questcreators.put(player.getName(), 6);
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 9) {
				// The echo reads the Material name of a new ItemStack built from the id,
				// lower-cased and passed through removeUnderscore. The goal list keeps the numeric
				// id.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (plugin.tool.checkInputForInteger(input[0])){ 
						if (plugin.tool.checkInputForChantItem(input[0])) {
							player.sendMessage(ChatColor.RED + "Item to enchant now is: " + 
									ChatColor.WHITE + input[0] + " (" + 
									plugin.tool.removeUnderscore(new ItemStack(Integer.parseInt(input[0]), 1).getType().toString().toLowerCase()) + ")");
							player.sendMessage(ChatColor.YELLOW + "|| " + 
									"Please insert the amount");
							if (plugin.var.questobjectivegoal.get(player.getName()) == null) {
								plugin.var.questobjectivegoal.put(player.getName(), input[0]);
							} else {
								String inside = plugin.var.questobjectivegoal.get(player.getName());
								plugin.var.questobjectivegoal.put(player.getName(), inside + "/" + input[0]);
							}
							plugin.var.questcreators.put(player.getName(), 6);
						} else {
							player.sendMessage(ChatColor.DARK_RED + "Item is not Chantable!");
						}
					} else {
						player.sendMessage(ChatColor.DARK_RED + "There is no such item!");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "There is no such item!");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 10) {
				// Tame goals are lower-cased before they are stored, while kill-player goals keep
				// the case the player typed.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (plugin.tool.checkInputForTameableMob(input[0])) {
						player.sendMessage(ChatColor.RED + "Mob to tame now is: " + 
								ChatColor.WHITE + input[0]);
						player.sendMessage(ChatColor.YELLOW + "|| " + 
								"Please insert the amount");
						if (plugin.var.questobjectivegoal.get(player.getName()) == null) {
							plugin.var.questobjectivegoal.put(player.getName(), input[0].toLowerCase());
						} else {
							String inside = plugin.var.questobjectivegoal.get(player.getName());
							plugin.var.questobjectivegoal.put(player.getName(), inside + "/" + input[0].toLowerCase());
						}
						plugin.var.questcreators.put(player.getName(), 6);
					} else {
						player.sendMessage(ChatColor.DARK_RED + "There is no such tame-able mob!");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 11) {
				// Rewards for all objectives share one string. Within an objective, entries are
				// joined by "/", and -next closes the objective by appending "-". Money 100 for
				// the first objective and a permission for the second gives "e:100-p:some.node-".
				// An objective with no rewards still adds its "-", so the sections stay in
				// objective order.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (input[0].equalsIgnoreCase("-next")) {
						player.sendMessage(ChatColor.YELLOW + "|| " + 
								"Is this objective required?");
						player.sendMessage(ChatColor.YELLOW + "|| " +
	        					ChatColor.GREEN + "Yes" +
	        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
						// inside is null when nothing has been stored yet. The ternary turns that
						// into an empty prefix, so the string becomes "-" rather than "null-".
						String inside = plugin.var.questobjectivereward.get(player.getName());
						plugin.var.questobjectivereward.put(player.getName(), (inside == null ? "" : inside) + "-");
						plugin.var.questcreators.put(player.getName(), 17);
					} else if (input[0].equalsIgnoreCase("p") || input[0].equalsIgnoreCase("permission")) {
						plugin.var.questcreators.put(player.getName(), 12);
						player.sendMessage(ChatColor.YELLOW + "|| " + 
								"Please insert the permission to add");
					} else if (input[0].equalsIgnoreCase("e") || input[0].equalsIgnoreCase("economy")) {
						plugin.var.questcreators.put(player.getName(), 13);
						player.sendMessage(ChatColor.YELLOW + "|| " + 
								"Please insert the amount of " + ChatColor.WHITE + plugin.econ.currencyNamePlural());
					} else if (input[0].equalsIgnoreCase("b") || input[0].equalsIgnoreCase("block")) {
						plugin.var.questcreators.put(player.getName(), 14);
						player.sendMessage(ChatColor.YELLOW + "|| " + "Please insert the block/item");
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Wrong syntax! use: P(ermission)/E(conomy)/B(lock)/Hex(Hero exp)/....");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax! use: P(ermission)/E(conomy)/B(lock)/Hex(Hero exp)/....");
				}
				
			} else if (plugin.var.questcreators.get(player.getName()) == 12) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else {
						if (plugin.var.questobjectivereward.get(player.getName()) == null) {
							plugin.var.questobjectivereward.put(player.getName(), "p:" + input[0]);
							plugin.var.questcreators.put(player.getName(), 11);
							player.sendMessage(ChatColor.YELLOW + "|| Please select the next reward type, or insert" +
									ChatColor.GREEN + " -next");
							// Only the current objective's section is listed: the string is split
							// on "-" and the last piece is split on "/". For "e:100-p:a/e:5" it
							// prints "0. p:a" and "1. e:5".
							String[] splitrewardlist = plugin.var.questobjectivereward.get(player.getName()).split("-");
							String[] newrewardlist = splitrewardlist[splitrewardlist.length - 1].split("/");
							int newlength = newrewardlist.length;
							player.sendMessage(ChatColor.RED + "Rewards are now:");
							for (int i = 0; i < newlength; i++) {
								player.sendMessage(i + ". " + newrewardlist[i]);
							}
						} else {
							String rewardlist = plugin.var.questobjectivereward.get(player.getName());
							if (plugin.var.questobjectivereward.get(player.getName()).endsWith("-")) {
								rewardlist = rewardlist + "p:" + input[0];
								plugin.var.questobjectivereward.put(player.getName(), rewardlist);
								plugin.var.questcreators.put(player.getName(), 11);
							} else {
								rewardlist = rewardlist + "/" + "p:" + input[0];
								plugin.var.questobjectivereward.put(player.getName(), rewardlist);
								plugin.var.questcreators.put(player.getName(), 11);
							}
							player.sendMessage(ChatColor.YELLOW + "|| Please select the next reward type, or insert" +
									ChatColor.GREEN + " -next");
							String[] splitrewardlist = plugin.var.questobjectivereward.get(player.getName()).split("-");
							String[] newrewardlist = splitrewardlist[splitrewardlist.length - 1].split("/");
							int newlength = newrewardlist.length;
							player.sendMessage(ChatColor.RED + "Rewards are now:");
							for (int i = 0; i < newlength; i++) {
								player.sendMessage(i + ". " + newrewardlist[i]);
							}
						} 
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
				
			} else if (plugin.var.questcreators.get(player.getName()) == 13) {
				// The money value must pass checkInputForDouble and is stored as typed, for
				// example "e:12.5". After storing, the wizard goes back to the reward menu at step
				// 11.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else {
						if (plugin.tool.checkInputForDouble(input[0])) {
							if (plugin.var.questobjectivereward.get(player.getName()) == null) {
								plugin.var.questobjectivereward.put(player.getName(), "e:" + input[0]);
								plugin.var.questcreators.put(player.getName(), 11);
								player.sendMessage(ChatColor.YELLOW + "|| Please select the next reward type, or insert" +
										ChatColor.GREEN + " -next");
								String[] splitrewardlist = plugin.var.questobjectivereward.get(player.getName()).split("-");
								String[] newrewardlist = splitrewardlist[splitrewardlist.length - 1].split("/");
								int newlength = newrewardlist.length;
								player.sendMessage(ChatColor.RED + "Rewards are now:");
								for (int i = 0; i < newlength; i++) {
									player.sendMessage(i + ". " + newrewardlist[i]);
								}
							} else {
								String rewardlist = plugin.var.questobjectivereward.get(player.getName());
								if (plugin.var.questobjectivereward.get(player.getName()).endsWith("-")) {
									rewardlist = rewardlist + "e:" + input[0];
									plugin.var.questobjectivereward.put(player.getName(), rewardlist);
									plugin.var.questcreators.put(player.getName(), 11);
								} else {
									rewardlist = rewardlist + "/" + "e:" + input[0];
									plugin.var.questobjectivereward.put(player.getName(), rewardlist);
									plugin.var.questcreators.put(player.getName(), 11);
								}
								player.sendMessage(ChatColor.RED + "The amount is: " + ChatColor.WHITE + input[0]);
								player.sendMessage(ChatColor.YELLOW + "|| Please select the next reward type, or insert" +
										ChatColor.GREEN + " -next");
								String[] splitrewardlist = plugin.var.questobjectivereward.get(player.getName()).split("-");
								String[] newrewardlist = splitrewardlist[splitrewardlist.length - 1].split("/");
								int newlength = newrewardlist.length;
								player.sendMessage(ChatColor.RED + "Rewards are now:");
								for (int i = 0; i < newlength; i++) {
									player.sendMessage(i + ". " + newrewardlist[i]);
								}
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "That's no value!");
						}
					}
				
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 14) {
				// A block reward is stored at once as "b:" plus the id, and step 15 adds its
				// amount. Until then the last entry of the list has no count.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (plugin.tool.checkInputForInteger(input[0])) {
						String itemname = plugin.tool.isItem(input[0]);
						if (itemname != null) {
							if (plugin.var.questobjectivereward.get(player.getName()) == null) {
								player.sendMessage(ChatColor.RED + "Reward item now is: " + 
										ChatColor.WHITE + input[0] + " (" + itemname.toLowerCase() + ")");
								player.sendMessage(ChatColor.YELLOW + "|| " + 
										"Please insert the amount");
								plugin.var.questobjectivereward.put(player.getName(), "b:" + input[0]);
								plugin.var.questcreators.put(player.getName(), 15);
							} else {
								if (plugin.var.questobjectivereward.get(player.getName()).endsWith("-")) {
									String rewardlist = plugin.var.questobjectivereward.get(player.getName());
									rewardlist = rewardlist + "b:" + input[0];
									plugin.var.questobjectivereward.put(player.getName(), rewardlist);
									plugin.var.questcreators.put(player.getName(), 15);
								} else {
									String rewardlist = plugin.var.questobjectivereward.get(player.getName());
									rewardlist = rewardlist + "/" + "b:" + input[0];
									plugin.var.questobjectivereward.put(player.getName(), rewardlist);
									plugin.var.questcreators.put(player.getName(), 15);
								}
								player.sendMessage(ChatColor.RED + "Reward item now is: " + 
										ChatColor.WHITE + input[0] + " (" + itemname.toLowerCase() + ")");
								player.sendMessage(ChatColor.YELLOW + "|| " + 
										"Please insert the amount");
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "Sorry we couldn't find that item!"); 
						}
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Your input: " + ChatColor.WHITE + input[0] + " is invalid");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Amounts don't have spaces!");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 15) {
				// The amount is added to the last "/" entry only, which is the block just chosen.
				// Splitting on "/" leaves "-" inside an entry, so amount 3 turns "e:100-b:17" into
				// "e:100-b:17:3" and "p:a/b:17" into "p:a/b:17:3". A single word that is not a
				// number is ignored without a message.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (plugin.tool.checkInputForInteger(input[0])) {
						String rewardlist = plugin.var.questobjectivereward.get(player.getName());
						String[] list = rewardlist.split("/");
						int length = list.length;
						String addingamount = list[length - 1] + ":" + input[0];
						// listbuilder rejoins the earlier entries with "/" and then adds the
						// changed last entry. With only one entry the loop does not run, and the
						// result is that entry with its amount.
						String listbuilder = null;
						for (int i = 0; i < (length - 1); i++) {
							if (listbuilder == null) {
								listbuilder = list[i];
							} else {
								listbuilder = listbuilder + "/" + list[i];
							}
						}
						if (listbuilder == null) {
							listbuilder = addingamount;
						} else {
							listbuilder = listbuilder + "/" + addingamount;
						}
						plugin.var.questcreators.put(player.getName(), 11);
						plugin.var.questobjectivereward.put(player.getName(), listbuilder);
						player.sendMessage(ChatColor.RED + "The amount is: " + ChatColor.WHITE + input[0]);
						player.sendMessage(ChatColor.YELLOW + "|| Please select the next reward type, or insert" +
								ChatColor.GREEN + " -next");
						String[] splitrewardlist = plugin.var.questobjectivereward.get(player.getName()).split("-");
						String[] newrewardlist = splitrewardlist[splitrewardlist.length - 1].split("/");
						int newlength = newrewardlist.length;
						player.sendMessage(ChatColor.RED + "Rewards are now:");
						for (int i = 0; i < newlength; i++) {
							player.sendMessage(i + ". " + newrewardlist[i]);
						}
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Amounts don't have spaces!");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 16) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else {
						if (plugin.tool.checkInputForDouble(input[0])) {
							if (plugin.var.questobjectivereward.get(player.getName()) == null) {
								plugin.var.questobjectivereward.put(player.getName(), "hex:" + input[0]);
								plugin.var.questcreators.put(player.getName(), 11);
								player.sendMessage(ChatColor.YELLOW + "|| Please select the next reward type, or insert" +
										ChatColor.GREEN + " -next");
								String[] splitrewardlist = plugin.var.questobjectivereward.get(player.getName()).split("-");
								String[] newrewardlist = splitrewardlist[splitrewardlist.length - 1].split("/");
								int newlength = newrewardlist.length;
								player.sendMessage(ChatColor.RED + "Rewards are now:");
								for (int i = 0; i < newlength; i++) {
									player.sendMessage(i + ". " + newrewardlist[i]);
								}
							} else {
								String rewardlist = plugin.var.questobjectivereward.get(player.getName());
								if (plugin.var.questobjectivereward.get(player.getName()).endsWith("-")) {
									rewardlist = rewardlist + "hex:" + input[0];
									plugin.var.questobjectivereward.put(player.getName(), rewardlist);
									plugin.var.questcreators.put(player.getName(), 11);
								} else {
									rewardlist = rewardlist + "/" + "hex:" + input[0];
									plugin.var.questobjectivereward.put(player.getName(), rewardlist);
									plugin.var.questcreators.put(player.getName(), 11);
								}
								player.sendMessage(ChatColor.RED + "The amount is: " + ChatColor.WHITE + input[0]);
								player.sendMessage(ChatColor.YELLOW + "|| Please select the next reward type, or insert" +
										ChatColor.GREEN + " -next");
								String[] splitrewardlist = plugin.var.questobjectivereward.get(player.getName()).split("-");
								String[] newrewardlist = splitrewardlist[splitrewardlist.length - 1].split("/");
								int newlength = newrewardlist.length;
								player.sendMessage(ChatColor.RED + "Rewards are now:");
								for (int i = 0; i < newlength; i++) {
									player.sendMessage(i + ". " + newrewardlist[i]);
								}
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "That's no value!");
						}
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) ==17) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (input[0].equalsIgnoreCase("Yes")) {
						if (plugin.var.questobjectiverequired.get(player.getName()) == null) {
							plugin.var.questobjectiverequired.put(player.getName(), "true");
						} else {
							String inside = plugin.var.questobjectiverequired.get(player.getName());
							plugin.var.questobjectiverequired.put(player.getName(), inside + "/" + "true");
						}
						player.sendMessage(ChatColor.RED + "Objective: " + ChatColor.GREEN + "Required");
						player.sendMessage(ChatColor.YELLOW + "|| Please select the next objective type, or insert" +
								ChatColor.GREEN + " -next");
						plugin.var.questcreators.put(player.getName(), 4);
	        			
					} else if (input[0].equalsIgnoreCase("No")) {
						if (plugin.var.questobjectiverequired.get(player.getName()) == null) {
							plugin.var.questobjectiverequired.put(player.getName(), "false");
						} else {
							String inside = plugin.var.questobjectiverequired.get(player.getName());
							plugin.var.questobjectiverequired.put(player.getName(), inside + "/" + "false");
						}
						player.sendMessage(ChatColor.RED + "Objective: " + ChatColor.DARK_RED + "NOT required");
						player.sendMessage(ChatColor.YELLOW + "|| Please select the next objective type, or insert" +
								ChatColor.GREEN + " -next");
						plugin.var.questcreators.put(player.getName(), 4);
	        			
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 18) {
				// Any message other than -stop or -next becomes an onAccept line, stored whole
				// with its spaces and joined to the earlier lines by "/". A line that itself
				// contains "/" is shown, and later split, as two lines. -next is refused until at
				// least one line exists.
				if (input[0].equalsIgnoreCase("-stop")) {
					stopQuestCreator(player);
				} else if (input[0].equalsIgnoreCase("-next")) {
					if (plugin.var.questonacceptmessage.get(player.getName()) != null) {
						plugin.var.questcreators.put(player.getName(), 19);
						player.sendMessage(ChatColor.YELLOW + "|| Do you want a penalty onAccept?");
						player.sendMessage(ChatColor.YELLOW + "|| " +
        					ChatColor.GREEN + "Yes" +
        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
					} else {
						player.sendMessage(ChatColor.DARK_RED + "You didn't enter any message!");
					} 
				} else {
					if (plugin.var.questonacceptmessage.get(player.getName()) == null) {
						plugin.var.questonacceptmessage.put(player.getName(), event.getMessage());
					} else {
						String inside = plugin.var.questonacceptmessage.get(player.getName());
						plugin.var.questonacceptmessage.put(player.getName(), inside + "/" + event.getMessage());
					}
					player.sendMessage(ChatColor.RED + "Messages onAccept:");
					String messages[] = plugin.var.questonacceptmessage.get(player.getName()).split("/");
					for (int i = 0; i < messages.length; i++) {
						// The regex replaces "&" followed by a digit or a lower-case letter a to f
						// with the section sign and that character, which the platform reads as a
						// colour code. "&aHello" is sent as the section sign followed by "aHello";
						// "&A" stays as typed.
						player.sendMessage(messages[i].replaceAll("(&([a-f0-9]))","\u00A7$2"));
					}
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 19) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (input[0].equalsIgnoreCase("Yes")) {
						// Yes opens the penalty menu at step 20 without storing anything yet.
						player.sendMessage(ChatColor.YELLOW + "|| Please insert the penalty onAccept");
						plugin.var.questcreators.put(player.getName(), 20);
					} else if (input[0].equalsIgnoreCase("No")) {
						// The literal "No" goes into the same map that otherwise holds the
						// "p:/e:/b:" penalty list, marking that there is no penalty. The onAccept
						// reward (step 26) and onDrop penalty (step 35) use the same marker.
						plugin.var.questonacceptpenalty.put(player.getName(), "No");
						player.sendMessage(ChatColor.YELLOW + "|| Do you want a reward onAccept?");
						player.sendMessage(ChatColor.YELLOW + "|| " +
        					ChatColor.GREEN + "Yes" +
        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
						plugin.var.questcreators.put(player.getName(), 26);
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 20) {
				// The onAccept penalty belongs to the quest as a whole, so its entries are joined
				// only by "/", with no "-" sections. -next can be typed with no penalty stored,
				// which leaves questonacceptpenalty without an entry instead of holding "No".
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (input[0].equalsIgnoreCase("-next")) {
						player.sendMessage(ChatColor.YELLOW + "|| Do you want a reward onAccept?");
						player.sendMessage(ChatColor.YELLOW + "|| " +
        					ChatColor.GREEN + "Yes" +
        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
						plugin.var.questcreators.put(player.getName(), 26);
					} else if (input[0].equalsIgnoreCase("p") || input[0].equalsIgnoreCase("permission")) {
						plugin.var.questcreators.put(player.getName(), 21);
						player.sendMessage(ChatColor.YELLOW + "|| " + 
								"Please insert the permission");
					} else if (input[0].equalsIgnoreCase("e") || input[0].equalsIgnoreCase("economy")) {
						plugin.var.questcreators.put(player.getName(), 22);
						player.sendMessage(ChatColor.YELLOW + "|| " + 
								"Please insert the amount of " + ChatColor.WHITE + plugin.econ.currencyNamePlural());
					} else if (input[0].equalsIgnoreCase("b") || input[0].equalsIgnoreCase("block")) {
						plugin.var.questcreators.put(player.getName(), 23);
						player.sendMessage(ChatColor.YELLOW + "|| " + "Please insert the block/item");
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Wrong syntax! use: P(ermission)/E(conomy)/B(lock)/Hex(Hero exp)/....");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax! use: P(ermission)/E(conomy)/B(lock)/Hex(Hero exp)/....");
				}
				
			} else if (plugin.var.questcreators.get(player.getName()) == 21) {
				// The first penalty is stored on its own and later ones get a "/" in front: "p:a",
				// then "p:a/e:50". The listing numbers the entries from 0.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else {
						if (plugin.var.questonacceptpenalty.get(player.getName()) == null) {
							plugin.var.questonacceptpenalty.put(player.getName(), "p:" + input[0]);
							plugin.var.questcreators.put(player.getName(), 20);
							player.sendMessage(ChatColor.YELLOW + "|| Please select the next penalty type, or insert" +
									ChatColor.GREEN + " -next");
							String[] newrewardlist = plugin.var.questonacceptpenalty.get(player.getName()).split("/");
							int newlength = newrewardlist.length;
							player.sendMessage(ChatColor.RED + "Penalties are now:");
							for (int i = 0; i < newlength; i++) {
								player.sendMessage(i + ". " + newrewardlist[i]);
							}
						} else {
							String rewardlist = plugin.var.questonacceptpenalty.get(player.getName());
							rewardlist = rewardlist + "/" + "p:" + input[0];
							plugin.var.questonacceptpenalty.put(player.getName(), rewardlist);
							plugin.var.questcreators.put(player.getName(), 20);
							player.sendMessage(ChatColor.YELLOW + "|| Please select the next penalty type, or insert" +
									ChatColor.GREEN + " -next");
							String[] newrewardlist = plugin.var.questonacceptpenalty.get(player.getName()).split("/");
							int newlength = newrewardlist.length;
							player.sendMessage(ChatColor.RED + "Penalties are now:");
							for (int i = 0; i < newlength; i++) {
								player.sendMessage(i + ". " + newrewardlist[i]);
							}
						} 
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
				
			} else if (plugin.var.questcreators.get(player.getName()) == 22) {
				// A money penalty must parse as a double. "abc" gets the no-value message, and the
				// wizard stays at step 22 for another try.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else {
						if (plugin.tool.checkInputForDouble(input[0])) {
							if (plugin.var.questonacceptpenalty.get(player.getName()) == null) {
								plugin.var.questonacceptpenalty.put(player.getName(), "e:" + input[0]);
								plugin.var.questcreators.put(player.getName(), 20);
								player.sendMessage(ChatColor.YELLOW + "|| Please select the next penalty type, or insert" +
										ChatColor.GREEN + " -next");
								String[] newrewardlist = plugin.var.questonacceptpenalty.get(player.getName()).split("/");
								int newlength = newrewardlist.length;
								player.sendMessage(ChatColor.RED + "Penalties are now:");
								for (int i = 0; i < newlength; i++) {
									player.sendMessage(i + ". " + newrewardlist[i]);
								}
							} else {
								String rewardlist = plugin.var.questonacceptpenalty.get(player.getName());
								rewardlist = rewardlist + "/" + "e:" + input[0];
								plugin.var.questonacceptpenalty.put(player.getName(), rewardlist);
								plugin.var.questcreators.put(player.getName(), 20);
								// The amount is echoed only when appending to an existing list;
								// the first entry is listed without this line.
								player.sendMessage(ChatColor.RED + "The amount is: " + ChatColor.WHITE + input[0]);
								player.sendMessage(ChatColor.YELLOW + "|| Please select the next penalty type, or insert" +
										ChatColor.GREEN + " -next");
								String[] newrewardlist = plugin.var.questonacceptpenalty.get(player.getName()).split("/");
								int newlength = newrewardlist.length;
								player.sendMessage(ChatColor.RED + "Penalties are now:");
								for (int i = 0; i < newlength; i++) {
									player.sendMessage(i + ". " + newrewardlist[i]);
								}
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "That's no value!");
						}
					}
				
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 23) {
				// As in the reward block step, the penalty item is stored without a count, and
				// step 24 adds it.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (plugin.tool.checkInputForInteger(input[0])) {
						String itemname = plugin.tool.isItem(input[0]);
						if (itemname != null) {
							if (plugin.var.questonacceptpenalty.get(player.getName()) == null) {
								player.sendMessage(ChatColor.RED + "Penalty item now is: " + 
										ChatColor.WHITE + input[0] + " (" + itemname.toLowerCase() + ")");
								player.sendMessage(ChatColor.YELLOW + "|| " + 
										"Please insert the amount");
								plugin.var.questonacceptpenalty.put(player.getName(), "b:" + input[0]);
								plugin.var.questcreators.put(player.getName(), 24);
							} else {
								String rewardlist = plugin.var.questonacceptpenalty.get(player.getName());
								rewardlist = rewardlist + "/" + "b:" + input[0];
								plugin.var.questonacceptpenalty.put(player.getName(), rewardlist);
								plugin.var.questcreators.put(player.getName(), 24);
								player.sendMessage(ChatColor.RED + "Penalty item now is: " + 
										ChatColor.WHITE + input[0] + " (" + itemname.toLowerCase() + ")");
								player.sendMessage(ChatColor.YELLOW + "|| " + 
										"Please insert the amount");
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "Sorry we couldn't find that item!"); 
						}
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Your input: " + ChatColor.WHITE + input[0] + " is invalid");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Amounts don't have spaces!");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 24) {
				// Appends ":" and the amount to the last penalty entry: amount 2 turns "e:50/b:17"
				// into "e:50/b:17:2".
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (plugin.tool.checkInputForInteger(input[0])) {
						String rewardlist = plugin.var.questonacceptpenalty.get(player.getName());
						String[] list = rewardlist.split("/");
						int length = list.length;
						String addingamount = list[length - 1] + ":" + input[0];
						String listbuilder = null;
						for (int i = 0; i < (length - 1); i++) {
							if (listbuilder == null) {
								listbuilder = list[i];
							} else {
								listbuilder = listbuilder + "/" + list[i];
							}
						}
						if (listbuilder == null) {
							listbuilder = addingamount;
						} else {
							listbuilder = listbuilder + "/" + addingamount;
						}
						plugin.var.questcreators.put(player.getName(), 20);
						plugin.var.questonacceptpenalty.put(player.getName(), listbuilder);
						player.sendMessage(ChatColor.RED + "The amount is: " + ChatColor.WHITE + input[0]);
						player.sendMessage(ChatColor.YELLOW + "|| Please select the next penalty type, or insert" +
								ChatColor.GREEN + " -next");
						String[] newrewardlist = plugin.var.questonacceptpenalty.get(player.getName()).split("/");
						int newlength = newrewardlist.length;
						player.sendMessage(ChatColor.RED + "Penalties are now:");
						for (int i = 0; i < newlength; i++) {
							player.sendMessage(i + ". " + newrewardlist[i]);
						}
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Amounts don't have spaces!");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 25) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else {
						if (plugin.tool.checkInputForDouble(input[0])) {
							if (plugin.var.questonacceptpenalty.get(player.getName()) == null) {
								plugin.var.questonacceptpenalty.put(player.getName(), "hex:" + input[0]);
								plugin.var.questcreators.put(player.getName(), 20);
								player.sendMessage(ChatColor.YELLOW + "|| Please select the next" +
										"penalty type, or insert" + ChatColor.GREEN + " -next");
								String[] newrewardlist = plugin.var.questonacceptpenalty.get(player.getName()).split("/");
								int newlength = newrewardlist.length;
								player.sendMessage(ChatColor.RED + "Penalties are now:");
								for (int i = 0; i < newlength; i++) {
									player.sendMessage(i + ". " + newrewardlist[i]);
								}
							} else {
								String rewardlist = plugin.var.questonacceptpenalty.get(player.getName());
								rewardlist = rewardlist + "/" + "hex:" + input[0];
								plugin.var.questonacceptpenalty.put(player.getName(), rewardlist);
								plugin.var.questcreators.put(player.getName(), 20);
								player.sendMessage(ChatColor.RED + "The amount is: " + ChatColor.WHITE + input[0]);
								player.sendMessage(ChatColor.YELLOW + "|| Please select the next " +
										"penalty type, or insert" + ChatColor.GREEN + " -next");
								String[] newrewardlist = plugin.var.questonacceptpenalty.get(player.getName()).split("/");
								int newlength = newrewardlist.length;
								player.sendMessage(ChatColor.RED + "Penalties are now:");
								for (int i = 0; i < newlength; i++) {
									player.sendMessage(i + ". " + newrewardlist[i]);
								}
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "That's no value!");
						}
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 26) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (input[0].equalsIgnoreCase("Yes")) {
						player.sendMessage(ChatColor.YELLOW + "|| Please insert the reward onAccept");
						plugin.var.questcreators.put(player.getName(), 27);
					} else if (input[0].equalsIgnoreCase("No")) {
						plugin.var.questonacceptreward.put(player.getName(), "No");
						player.sendMessage(ChatColor.YELLOW + "|| Do you want to teleport onAccept?");
						player.sendMessage(ChatColor.YELLOW + "|| " +
        					ChatColor.GREEN + "Yes" +
        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
						plugin.var.questcreators.put(player.getName(), 33);
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 27) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (input[0].equalsIgnoreCase("-next")) {
						player.sendMessage(ChatColor.YELLOW + "|| Do you want to teleport onAccept?");
						player.sendMessage(ChatColor.YELLOW + "|| " +
        					ChatColor.GREEN + "Yes" +
        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
						plugin.var.questcreators.put(player.getName(), 33);
					} else if (input[0].equalsIgnoreCase("p") || input[0].equalsIgnoreCase("permission")) {
						plugin.var.questcreators.put(player.getName(), 28);
						player.sendMessage(ChatColor.YELLOW + "|| " + 
								"Please insert the permission");
					} else if (input[0].equalsIgnoreCase("e") || input[0].equalsIgnoreCase("economy")) {
						plugin.var.questcreators.put(player.getName(), 29);
						player.sendMessage(ChatColor.YELLOW + "|| " + 
								"Please insert the amount of " + ChatColor.WHITE + plugin.econ.currencyNamePlural());
					} else if (input[0].equalsIgnoreCase("b") || input[0].equalsIgnoreCase("block")) {
						plugin.var.questcreators.put(player.getName(), 30);
						player.sendMessage(ChatColor.YELLOW + "|| " + "Please insert the block/item");
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Wrong syntax! use: P(ermission)/E(conomy)/B(lock)/Hex(Hero exp)/....");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax! use: P(ermission)/E(conomy)/B(lock)/Hex(Hero exp)/....");
				}
				
			} else if (plugin.var.questcreators.get(player.getName()) == 28) {
				// onAccept rewards go into questonacceptreward as a plain "/" list, the same way
				// as the penalty list, and the wizard returns to the menu at step 27.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else {
						if (plugin.var.questonacceptreward.get(player.getName()) == null) {
							plugin.var.questonacceptreward.put(player.getName(), "p:" + input[0]);
							plugin.var.questcreators.put(player.getName(), 27);
							player.sendMessage(ChatColor.YELLOW + "|| Please select the next reward type, or insert" +
									ChatColor.GREEN + " -next");
							String[] newrewardlist = plugin.var.questonacceptreward.get(player.getName()).split("/");
							int newlength = newrewardlist.length;
							player.sendMessage(ChatColor.RED + "Rewards are now:");
							for (int i = 0; i < newlength; i++) {
								player.sendMessage(i + ". " + newrewardlist[i]);
							}
						} else {
							String rewardlist = plugin.var.questonacceptreward.get(player.getName());
							rewardlist = rewardlist + "/" + "p:" + input[0];
							plugin.var.questonacceptreward.put(player.getName(), rewardlist);
							plugin.var.questcreators.put(player.getName(), 27);
							player.sendMessage(ChatColor.YELLOW + "|| Please select the next reward type, or insert" +
									ChatColor.GREEN + " -next");
							String[] newrewardlist = plugin.var.questonacceptreward.get(player.getName()).split("/");
							int newlength = newrewardlist.length;
							player.sendMessage(ChatColor.RED + "Rewards are now:");
							for (int i = 0; i < newlength; i++) {
								player.sendMessage(i + ". " + newrewardlist[i]);
							}
						} 
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
				
			} else if (plugin.var.questcreators.get(player.getName()) == 29) {
				// Money rewards must pass checkInputForDouble: "e:25" is stored for 25, and a
				// second value of 7.5 gives "e:25/e:7.5".
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else {
						if (plugin.tool.checkInputForDouble(input[0])) {
							if (plugin.var.questonacceptreward.get(player.getName()) == null) {
								plugin.var.questonacceptreward.put(player.getName(), "e:" + input[0]);
								plugin.var.questcreators.put(player.getName(), 27);
								player.sendMessage(ChatColor.YELLOW + "|| Please select the next reward type, or insert" +
										ChatColor.GREEN + " -next");
								String[] newrewardlist = plugin.var.questonacceptreward.get(player.getName()).split("/");
								int newlength = newrewardlist.length;
								player.sendMessage(ChatColor.RED + "Rewards are now:");
								for (int i = 0; i < newlength; i++) {
									player.sendMessage(i + ". " + newrewardlist[i]);
								}
							} else {
								String rewardlist = plugin.var.questonacceptreward.get(player.getName());
								rewardlist = rewardlist + "/" + "e:" + input[0];
								plugin.var.questonacceptreward.put(player.getName(), rewardlist);
								plugin.var.questcreators.put(player.getName(), 27);
								player.sendMessage(ChatColor.RED + "The amount is: " + ChatColor.WHITE + input[0]);
								player.sendMessage(ChatColor.YELLOW + "|| Please select the next reward type, or insert" +
										ChatColor.GREEN + " -next");
								String[] newrewardlist = plugin.var.questonacceptreward.get(player.getName()).split("/");
								int newlength = newrewardlist.length;
								player.sendMessage(ChatColor.RED + "Rewards are now:");
								for (int i = 0; i < newlength; i++) {
									player.sendMessage(i + ". " + newrewardlist[i]);
								}
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "That's no value!");
						}
					}
				
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 30) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (plugin.tool.checkInputForInteger(input[0])) {
						String itemname = plugin.tool.isItem(input[0]);
						if (itemname != null) {
							if (plugin.var.questonacceptreward.get(player.getName()) == null) {
								player.sendMessage(ChatColor.RED + "Reward item now is: " + 
										ChatColor.WHITE + input[0] + " (" + itemname.toLowerCase() + ")");
								player.sendMessage(ChatColor.YELLOW + "|| " + 
										"Please insert the amount");
								plugin.var.questonacceptreward.put(player.getName(), "b:" + input[0]);
								plugin.var.questcreators.put(player.getName(), 31);
							} else {
								String rewardlist = plugin.var.questonacceptreward.get(player.getName());
								rewardlist = rewardlist + "/" + "b:" + input[0];
								plugin.var.questonacceptreward.put(player.getName(), rewardlist);
								plugin.var.questcreators.put(player.getName(), 31);
								player.sendMessage(ChatColor.RED + "Reward item now is: " + 
										ChatColor.WHITE + input[0] + " (" + itemname.toLowerCase() + ")");
								player.sendMessage(ChatColor.YELLOW + "|| " + 
										"Please insert the amount");
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "Sorry we couldn't find that item!"); 
						}
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Your input: " + ChatColor.WHITE + input[0] + " is invalid");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Amounts don't have spaces!");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 31) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (plugin.tool.checkInputForInteger(input[0])) {
						String rewardlist = plugin.var.questonacceptreward.get(player.getName());
						String[] list = rewardlist.split("/");
						int length = list.length;
						String addingamount = list[length - 1] + ":" + input[0];
						String listbuilder = null;
						for (int i = 0; i < (length - 1); i++) {
							if (listbuilder == null) {
								listbuilder = list[i];
							} else {
								listbuilder = listbuilder + "/" + list[i];
							}
						}
						if (listbuilder == null) {
							listbuilder = addingamount;
						} else {
							listbuilder = listbuilder + "/" + addingamount;
						}
						plugin.var.questcreators.put(player.getName(), 27);
						plugin.var.questonacceptreward.put(player.getName(), listbuilder);
						player.sendMessage(ChatColor.RED + "The amount is: " + ChatColor.WHITE + input[0]);
						player.sendMessage(ChatColor.YELLOW + "|| Please select the next reward type, or insert" +
								ChatColor.GREEN + " -next");
						String[] newrewardlist = plugin.var.questonacceptreward.get(player.getName()).split("/");
						int newlength = newrewardlist.length;
						player.sendMessage(ChatColor.RED + "Rewards are now:");
						for (int i = 0; i < newlength; i++) {
							player.sendMessage(i + ". " + newrewardlist[i]);
						}
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Amounts don't have spaces!");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 32) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else {
						if (plugin.tool.checkInputForDouble(input[0])) {
							if (plugin.var.questonacceptreward.get(player.getName()) == null) {
								plugin.var.questonacceptreward.put(player.getName(), "hex:" + input[0]);
								plugin.var.questcreators.put(player.getName(), 27);
								player.sendMessage(ChatColor.YELLOW + "|| Please select the next " +
										"reward type, or insert" + ChatColor.GREEN + " -next");
								String[] newrewardlist = plugin.var.questonacceptreward.get(player.getName()).split("/");
								int newlength = newrewardlist.length;
								player.sendMessage(ChatColor.RED + "Rewards are now:");
								for (int i = 0; i < newlength; i++) {
									player.sendMessage(i + ". " + newrewardlist[i]);
								}
							} else {
								String rewardlist = plugin.var.questonacceptreward.get(player.getName());
								rewardlist = rewardlist + "/" + "hex:" + input[0];
								plugin.var.questonacceptreward.put(player.getName(), rewardlist);
								plugin.var.questcreators.put(player.getName(), 27);
								player.sendMessage(ChatColor.RED + "The amount is: " + ChatColor.WHITE + input[0]);
								player.sendMessage(ChatColor.YELLOW + "|| Please select the next " +
										"reward type, or insert" + ChatColor.GREEN + " -next");
								String[] newrewardlist = plugin.var.questonacceptreward.get(player.getName()).split("/");
								int newlength = newrewardlist.length;
								player.sendMessage(ChatColor.RED + "Rewards are now:");
								for (int i = 0; i < newlength; i++) {
									player.sendMessage(i + ". " + newrewardlist[i]);
								}
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "That's no value!");
						}
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 33) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (input[0].equalsIgnoreCase("Yes")) {
						player.sendMessage(ChatColor.YELLOW + "|| Please go to the teleportation point and type " + ChatColor.GREEN + "-here");
						plugin.var.questcreators.put(player.getName(), 34);
					} else if (input[0].equalsIgnoreCase("No")) {
						plugin.var.questonacceptteleport.put(player.getName(), null);
						player.sendMessage(ChatColor.YELLOW + "|| Please insert the messages onDrop or insert: " + ChatColor.GREEN + "-next");
						plugin.var.questcreators.put(player.getName(), 42);
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 34) {
				if (input[0].startsWith("-")) {
					if (input.length == 1) {
						if (input[0].equalsIgnoreCase("-stop")) {
							stopQuestCreator(player);
						} else if (input[0].equalsIgnoreCase("-here")) {
							// The stored Location is the player's position when -here is typed,
							// including yaw and pitch.
							Location wloc = player.getLocation();
							plugin.var.questonacceptteleport.put(player.getName(), wloc);
							player.sendMessage(ChatColor.YELLOW + "|| Teleporting point selected! insert " + ChatColor.GREEN + "-next" + ChatColor.YELLOW + " to move on.");
						} else if (input[0].equalsIgnoreCase("-next")) {
							plugin.var.questcreators.put(player.getName(), 42);
							player.sendMessage(ChatColor.YELLOW + "|| Please insert the messages onDrop or insert: " + ChatColor.GREEN + "-next");
						} else {
							player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
						}
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
					}
				} else {
					event.setCancelled(false);
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 35) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (input[0].equalsIgnoreCase("Yes")) {
						player.sendMessage(ChatColor.YELLOW + "|| Please insert the penalty onDrop");
						plugin.var.questcreators.put(player.getName(), 36);
					} else if (input[0].equalsIgnoreCase("No")) {
						plugin.var.questondroppenalty.put(player.getName(), "No");
						player.sendMessage(ChatColor.YELLOW + "|| Do you want to teleport onDrop?");
						player.sendMessage(ChatColor.YELLOW + "|| " +
        					ChatColor.GREEN + "Yes" +
        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
						plugin.var.questcreators.put(player.getName(), 43);
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 36) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (input[0].equalsIgnoreCase("-next")) {
						player.sendMessage(ChatColor.YELLOW + "|| Do you want to teleport onDrop?");
						player.sendMessage(ChatColor.YELLOW + "|| " +
        					ChatColor.GREEN + "Yes" +
        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
						plugin.var.questcreators.put(player.getName(), 43);
					} else if (input[0].equalsIgnoreCase("p") || input[0].equalsIgnoreCase("permission")) {
						plugin.var.questcreators.put(player.getName(), 37);
						player.sendMessage(ChatColor.YELLOW + "|| " + 
								"Please insert the permission");
					} else if (input[0].equalsIgnoreCase("e") || input[0].equalsIgnoreCase("economy")) {
						plugin.var.questcreators.put(player.getName(), 38);
						player.sendMessage(ChatColor.YELLOW + "|| " + 
								"Please insert the amount of " + ChatColor.WHITE + plugin.econ.currencyNamePlural());
					} else if (input[0].equalsIgnoreCase("b") || input[0].equalsIgnoreCase("block")) {
						plugin.var.questcreators.put(player.getName(), 39);
						player.sendMessage(ChatColor.YELLOW + "|| " + "Please insert the block/item");
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Wrong syntax! use: P(ermission)/E(conomy)/B(lock)/Hex(Hero exp)/....");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax! use: P(ermission)/E(conomy)/B(lock)/Hex(Hero exp)/....");
				}
				
			} else if (plugin.var.questcreators.get(player.getName()) == 37) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else {
						if (plugin.var.questondroppenalty.get(player.getName()) == null) {
							plugin.var.questondroppenalty.put(player.getName(), "p:" + input[0]);
							plugin.var.questcreators.put(player.getName(), 36);
							player.sendMessage(ChatColor.YELLOW + "|| Please select the next penalty type, or insert" +
									ChatColor.GREEN + " -next");
							String[] newrewardlist = plugin.var.questondroppenalty.get(player.getName()).split("/");
							int newlength = newrewardlist.length;
							player.sendMessage(ChatColor.RED + "Rewards are now:");
							for (int i = 0; i < newlength; i++) {
								player.sendMessage(i + ". " + newrewardlist[i]);
							}
						} else {
							String rewardlist = plugin.var.questondroppenalty.get(player.getName());
							rewardlist = rewardlist + "/" + "p:" + input[0];
							plugin.var.questondroppenalty.put(player.getName(), rewardlist);
							plugin.var.questcreators.put(player.getName(), 36);
							player.sendMessage(ChatColor.YELLOW + "|| Please select the next penalty type, or insert" +
									ChatColor.GREEN + " -next");
							String[] newrewardlist = plugin.var.questondroppenalty.get(player.getName()).split("/");
							int newlength = newrewardlist.length;
							player.sendMessage(ChatColor.RED + "Rewards are now:");
							for (int i = 0; i < newlength; i++) {
								player.sendMessage(i + ". " + newrewardlist[i]);
							}
						} 
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
				
			} else if (plugin.var.questcreators.get(player.getName()) == 38) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else {
						if (plugin.tool.checkInputForDouble(input[0])) {
							if (plugin.var.questondroppenalty.get(player.getName()) == null) {
								plugin.var.questondroppenalty.put(player.getName(), "e:" + input[0]);
								plugin.var.questcreators.put(player.getName(), 36);
								player.sendMessage(ChatColor.YELLOW + "|| Please select the next penalty type, or insert" +
										ChatColor.GREEN + " -next");
								String[] newrewardlist = plugin.var.questondroppenalty.get(player.getName()).split("/");
								int newlength = newrewardlist.length;
								player.sendMessage(ChatColor.RED + "Penalties are now:");
								for (int i = 0; i < newlength; i++) {
									player.sendMessage(i + ". " + newrewardlist[i]);
								}
							} else {
								String rewardlist = plugin.var.questondroppenalty.get(player.getName());
								rewardlist = rewardlist + "/" + "e:" + input[0];
								plugin.var.questondroppenalty.put(player.getName(), rewardlist);
								plugin.var.questcreators.put(player.getName(), 36);
								player.sendMessage(ChatColor.RED + "The amount is: " + ChatColor.WHITE + input[0]);
								player.sendMessage(ChatColor.YELLOW + "|| Please select the next penalty type, or insert" +
										ChatColor.GREEN + " -next");
								String[] newrewardlist = plugin.var.questondroppenalty.get(player.getName()).split("/");
								int newlength = newrewardlist.length;
								player.sendMessage(ChatColor.RED + "Penalties are now:");
								for (int i = 0; i < newlength; i++) {
									player.sendMessage(i + ". " + newrewardlist[i]);
								}
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "That's no value!");
						}
					}
				
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 39) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (plugin.tool.checkInputForInteger(input[0])) {
						String itemname = plugin.tool.isItem(input[0]);
						if (itemname != null) {
							if (plugin.var.questondroppenalty.get(player.getName()) == null) {
								player.sendMessage(ChatColor.RED + "Penalty item now is: " + 
										ChatColor.WHITE + input[0] + " (" + itemname.toLowerCase() + ")");
								player.sendMessage(ChatColor.YELLOW + "|| " + 
										"Please insert the amount");
								plugin.var.questondroppenalty.put(player.getName(), "b:" + input[0]);
								plugin.var.questcreators.put(player.getName(), 40);
							} else {
								String rewardlist = plugin.var.questondroppenalty.get(player.getName());
								rewardlist = rewardlist + "/" + "b:" + input[0];
								plugin.var.questondroppenalty.put(player.getName(), rewardlist);
								plugin.var.questcreators.put(player.getName(), 40);
								player.sendMessage(ChatColor.RED + "Penalty item now is: " + 
										ChatColor.WHITE + input[0] + " (" + itemname.toLowerCase() + ")");
								player.sendMessage(ChatColor.YELLOW + "|| " + 
										"Please insert the amount");
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "Sorry we couldn't find that item!"); 
						}
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Your input: " + ChatColor.WHITE + input[0] + " is invalid");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Amounts don't have spaces!");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 40) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (plugin.tool.checkInputForInteger(input[0])) {
						String rewardlist = plugin.var.questondroppenalty.get(player.getName());
						String[] list = rewardlist.split("/");
						int length = list.length;
						String addingamount = list[length - 1] + ":" + input[0];
						String listbuilder = null;
						for (int i = 0; i < (length - 1); i++) {
							if (listbuilder == null) {
								listbuilder = list[i];
							} else {
								listbuilder = listbuilder + "/" + list[i];
							}
						}
						if (listbuilder == null) {
							listbuilder = addingamount;
						} else {
							listbuilder = listbuilder + "/" + addingamount;
						}
						plugin.var.questcreators.put(player.getName(), 36);
						plugin.var.questondroppenalty.put(player.getName(), listbuilder);
						player.sendMessage(ChatColor.RED + "The amount is: " + ChatColor.WHITE + input[0]);
						player.sendMessage(ChatColor.YELLOW + "|| Please select the next penalty type, or insert" +
								ChatColor.GREEN + " -next");
						String[] newrewardlist = plugin.var.questondroppenalty.get(player.getName()).split("/");
						int newlength = newrewardlist.length;
						player.sendMessage(ChatColor.RED + "Penalties are now:");
						for (int i = 0; i < newlength; i++) {
							player.sendMessage(i + ". " + newrewardlist[i]);
						}
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Amounts don't have spaces!");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 41) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else {
						if (plugin.tool.checkInputForDouble(input[0])) {
							if (plugin.var.questondroppenalty.get(player.getName()) == null) {
								plugin.var.questondroppenalty.put(player.getName(), "hex:" + input[0]);
								plugin.var.questcreators.put(player.getName(), 36);
								player.sendMessage(ChatColor.YELLOW + "|| Please select the next " +
										"penalty type, or insert" + ChatColor.GREEN + " -next");
								String[] newrewardlist = plugin.var.questondroppenalty.get(player.getName()).split("/");
								int newlength = newrewardlist.length;
								player.sendMessage(ChatColor.RED + "Penalties are now:");
								for (int i = 0; i < newlength; i++) {
									player.sendMessage(i + ". " + newrewardlist[i]);
								}
							} else {
								String rewardlist = plugin.var.questondroppenalty.get(player.getName());
								rewardlist = rewardlist + "/" + "hex:" + input[0];
								plugin.var.questondroppenalty.put(player.getName(), rewardlist);
								plugin.var.questcreators.put(player.getName(), 36);
								player.sendMessage(ChatColor.RED + "The amount is: " + ChatColor.WHITE + input[0]);
								player.sendMessage(ChatColor.YELLOW + "|| Please select the next " +
										"penalty type, or insert" + ChatColor.GREEN + " -next");
								String[] newrewardlist = plugin.var.questondroppenalty.get(player.getName()).split("/");
								int newlength = newrewardlist.length;
								player.sendMessage(ChatColor.RED + "Penalties are now:");
								for (int i = 0; i < newlength; i++) {
									player.sendMessage(i + ". " + newrewardlist[i]);
								}
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "That's no value!");
						}
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 42) {
				if (input[0].equalsIgnoreCase("-stop")) {
					stopQuestCreator(player);
				} else if (input[0].equalsIgnoreCase("-next")) {
					if (plugin.var.questondropmessage.get(player.getName()) != null) {
						plugin.var.questcreators.put(player.getName(), 35);
						player.sendMessage(ChatColor.YELLOW + "|| Do you want a penalty onDrop?");
						player.sendMessage(ChatColor.YELLOW + "|| " +
        					ChatColor.GREEN + "Yes" +
        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
					} else {
						player.sendMessage(ChatColor.DARK_RED + "You didn't enter any message!");
					} 
				} else {
					if (plugin.var.questondropmessage.get(player.getName()) == null) {
						plugin.var.questondropmessage.put(player.getName(), event.getMessage());
					} else {
						String inside = plugin.var.questondropmessage.get(player.getName());
						plugin.var.questondropmessage.put(player.getName(), inside + "/" + event.getMessage());
					}
					player.sendMessage(ChatColor.RED + "Messages onDrop:");
					String messages[] = plugin.var.questondropmessage.get(player.getName()).split("/");
					for (int i = 0; i < messages.length; i++) {
						player.sendMessage(messages[i].replaceAll("(&([a-f0-9]))","\u00A7$2"));
					}
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 43) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (input[0].equalsIgnoreCase("Yes")) {
						player.sendMessage(ChatColor.YELLOW + "|| Please go to the teleportation point and type " + ChatColor.GREEN + "-here");
						plugin.var.questcreators.put(player.getName(), 44);
					} else if (input[0].equalsIgnoreCase("No")) {
						player.sendMessage(ChatColor.YELLOW + "|| Please insert the messages onComplete or insert: " + ChatColor.GREEN + "-next");
						plugin.var.questcreators.put(player.getName(), 45);
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 44) {
				if (input[0].startsWith("-")) {
					if (input.length == 1) {
						if (input[0].equalsIgnoreCase("-stop")) {
							stopQuestCreator(player);
						} else if (input[0].equalsIgnoreCase("-here")) {
							Location wloc = player.getLocation();
							plugin.var.questondropteleport.put(player.getName(), wloc);
							player.sendMessage(ChatColor.YELLOW + "|| Teleporting point selected! insert " + ChatColor.GREEN + "-next" + ChatColor.YELLOW + " to move on.");
						} else if (input[0].equalsIgnoreCase("-next")) {
							plugin.var.questcreators.put(player.getName(), 45);
							player.sendMessage(ChatColor.YELLOW + "|| Please insert the messages onComplete or insert: " + ChatColor.GREEN + "-next");
						} else {
							player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
						}
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
					}
				} else {
					event.setCancelled(false);
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 45) {
				if (input[0].equalsIgnoreCase("-stop")) {
					stopQuestCreator(player);
				} else if (input[0].equalsIgnoreCase("-next")) {
					if (plugin.var.questoncompletemessage.get(player.getName()) != null) {
						plugin.var.questcreators.put(player.getName(), 46);
						player.sendMessage(ChatColor.YELLOW + "|| Do you want to teleport onComplete?");
						player.sendMessage(ChatColor.YELLOW + "|| " +
        					ChatColor.GREEN + "Yes" +
        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
					} else {
						player.sendMessage(ChatColor.DARK_RED + "You didn't enter any message!");
					} 
				} else {
					if (plugin.var.questoncompletemessage.get(player.getName()) == null) {
						plugin.var.questoncompletemessage.put(player.getName(), event.getMessage());
					} else {
						String inside = plugin.var.questoncompletemessage.get(player.getName());
						plugin.var.questoncompletemessage.put(player.getName(), inside + "/" + event.getMessage());
					}
					player.sendMessage(ChatColor.RED + "Messages onComplete:");
					String messages[] = plugin.var.questoncompletemessage.get(player.getName()).split("/");
					for (int i = 0; i < messages.length; i++) {
						player.sendMessage(messages[i].replaceAll("(&([a-f0-9]))","\u00A7$2"));
					}
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 46) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopQuestCreator(player);
					} else if (input[0].equalsIgnoreCase("Yes")) {
						player.sendMessage(ChatColor.YELLOW + "|| Please go to the teleportation point and type " + ChatColor.GREEN + "-here");
						plugin.var.questcreators.put(player.getName(), 47);
					} else if (input[0].equalsIgnoreCase("No")) {
						// Answering "No" to the onComplete teleport ends the wizard, and the
						// collected maps are handed to createQuest. Step 47's -next does
						// the same after a point has been chosen.
						plugin.cr.createQuest(player);
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 47) {
				if (input[0].startsWith("-")) {
					if (input.length == 1) {
						if (input[0].equalsIgnoreCase("-stop")) {
							stopQuestCreator(player);
						} else if (input[0].equalsIgnoreCase("-here")) {
							Location wloc = player.getLocation();
							plugin.var.questoncompleteteleport.put(player.getName(), wloc);
							player.sendMessage(ChatColor.YELLOW + "|| Teleporting point selected! insert " + ChatColor.GREEN + "-next" + ChatColor.YELLOW + " to move on.");
						} else if (input[0].equalsIgnoreCase("-next")) {
							plugin.cr.createQuest(player);
						} else {
							player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
						}
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
					}
				} else {
					event.setCancelled(false);
				}
			}
		}
	}
	

	@SuppressWarnings("unused")
	private void editQuestCommandChain(Player player, AsyncPlayerChatEvent event) {
		String[] input = event.getMessage().split(" ");
		if (plugin.var.questcreators.containsKey(player.getName())) {
			event.setCancelled(true);
			if (plugin.var.questcreators.get(player.getName()) == 0) {
				if (input[0].equalsIgnoreCase("-stop")) {
					stopQuestEditor(player);
				} else if (plugin.quest.contains("quest." + 
						plugin.tool.removeSpaceBar(event.getMessage()))) {
					player.sendMessage(ChatColor.YELLOW + "Quest: " + ChatColor.WHITE + event.getMessage()
							+ ChatColor.YELLOW + " selected");
					player.sendMessage(ChatColor.YELLOW + "|| What layer you like to edit?");
				
					player.sendMessage(ChatColor.YELLOW + "|| " +
        					ChatColor.GREEN + "Objectives" +
        					ChatColor.WHITE + ","
        					+ ChatColor.GREEN + " onAccept" +
        					ChatColor.WHITE + "," + ChatColor.GREEN + " onComplete" +
        					ChatColor.WHITE + "," + ChatColor.GREEN + " onDrop");
					plugin.var.selectedquest.put(player.getName(), event.getMessage());
					plugin.var.questedit.put(player.getName(), 1);
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Quest: " + ChatColor.WHITE + event.getMessage() 
							+ ChatColor.DARK_RED + " does not exist!");
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 1) {
				if (input[0].equalsIgnoreCase("-stop")) {
					stopQuestEditor(player);
				} else if (input[0].equalsIgnoreCase("-back")) {
					player.sendMessage(ChatColor.YELLOW + "|| Please Insert the quest name");
					plugin.var.questedit.put(player.getName(), 0);
				} else if (input[0].equalsIgnoreCase("objectives") || input[0].equalsIgnoreCase("o")) {
					player.sendMessage(ChatColor.YELLOW + "|| Editting objectives," +
							" what would you like to edit?");
					player.sendMessage(ChatColor.GREEN + "|| <ObjectiveNumber> <Object> <Your change>");
					plugin.var.questedit.put(player.getName(), 2);
				} else if (input[0].equalsIgnoreCase("onAccept") || input[0].equalsIgnoreCase("oa")) {
					
				} else if (input[0].equalsIgnoreCase("onComplete") || input[0].equalsIgnoreCase("oc")) {
					
				} else if (input[0].equalsIgnoreCase("onDrop")) {
					
				} else if (input[0].equalsIgnoreCase("od")) {
					
				}
			} else if (plugin.var.questcreators.get(player.getName()) == 2) {
				if (input[0].equalsIgnoreCase("-stop")) {
					stopQuestEditor(player);
				} else if (input[0].equalsIgnoreCase("-back")) {
					player.sendMessage(ChatColor.YELLOW + "|| What layer you like to edit?");
					player.sendMessage(ChatColor.YELLOW + "|| " +
        					ChatColor.GREEN + "Objectives" +
        					ChatColor.WHITE + "," 
        					+ ChatColor.GREEN + " onAccept" +
        					ChatColor.WHITE + "," + ChatColor.GREEN + " onComplete" +
        					ChatColor.WHITE + "," + ChatColor.GREEN + " onDrop");
					plugin.var.questedit.put(player.getName(), 1);
				} else if (plugin.tool.checkInputForInteger(input[0])) { 
					if (input[1].equalsIgnoreCase("Type") || input[1].equalsIgnoreCase("T")) {
						
					} else if (input[1].equalsIgnoreCase("Goal") || input[1].equalsIgnoreCase("G")) {
						
					} else if (input[1].equalsIgnoreCase("Amount") || input[1].equalsIgnoreCase("A")) {
						
					} else if (input[1].equalsIgnoreCase("Rewards") || input[1].equalsIgnoreCase("R")) {
						
					} else if (input[1].equalsIgnoreCase("required")) {
						
					} else if (input[1].equalsIgnoreCase("RE")) {
						
					}
				} else {
						player.sendMessage(ChatColor.DARK_RED + "Wrong input!");
						player.sendMessage(ChatColor.YELLOW + "|| Choose from: " +
								ChatColor.GREEN + "Type" + ChatColor.WHITE + 
								"," + ChatColor.GREEN + " Goal" + ChatColor.WHITE + 
								"," + ChatColor.GREEN + " Amount" + ChatColor.WHITE + "," + 
								ChatColor.GREEN + " Rewards" + ChatColor.WHITE + ",");
				}
			}
		}
	}

	/**
	 * Runs the NPC-creation wizard: npccreators holds the step. The order is name (0), prefix (1),
	 * suffix (2), quests (3), introduction (5), look-at block (6), item in hand (7), helmet (8),
	 * chestplate (9), leggings (10), boots (11), fight reaction and range (12, 13), look-around
	 * and range (14, 15), and skin (16, 17); there is no step 4. Answers go into name-keyed maps
	 * such as npcname, npcquest and npcheadgear, and plugin.cr.createNpc finishes the wizard.
	 */
	@SuppressWarnings("deprecation")
	private void createNpcCommandChain(Player player, AsyncPlayerChatEvent event) {
		String[] input = event.getMessage().split(" ");
		if (plugin.var.npccreators.containsKey(player.getName())) {
			event.setCancelled(true);
			if (plugin.var.npccreators.get(player.getName()) == 0) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopNpcCreator(player);
					} else if (input[0].length() < 16) {
						Location ploc = player.getLocation();
						// The NPC's location is turned 90 degrees from the player's facing, and
						// this turned location is also the one stored in npclocation.
						ploc.setYaw(ploc.getYaw() - 90);
						player.sendMessage(ChatColor.RED + "Npc name now is: " + ChatColor.WHITE + input[0]);
						// The id comes from ybridge.getNextNpcId and is kept in npcid. Every later
						// step, and stopNpcCreator, use it to find this NPC.
						String id = String.valueOf(plugin.ybridge.getNextNpcId());
						// The NPC is spawned at step 0 as a live preview. The later gear, item and
						// skin steps change this same NPC, looked up through npcid, and
						// stopNpcCreator removes it again by that id.
						plugin.m.spawnHumanNPC(input[0], ploc,id);
						// getTargetBlock with a range of 1000 gives the block the player is
						// looking at. The NPC turns to face it, and that block's location is
						// stored in npclooklocation.
						Block target = player.getTargetBlock(null, 1000);
						HumanNPC npc = (HumanNPC)plugin.m.getNPC(id);
						npc.lookAtPoint(target.getLocation());
						plugin.var.npcid.put(player.getName(), id);
						plugin.var.npccreators.put(player.getName(), 1);
						plugin.var.npcname.put(player.getName(), input[0]);
						plugin.var.npclocation.put(player.getName(), ploc);
						plugin.var.npclooklocation.put(player.getName(), target.getLocation());
						player.sendMessage(ChatColor.YELLOW + "|| " +
								"Please enter npc prefix or insert: " + ChatColor.GREEN + "-next");
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Name can't be bigger than 16 chars!");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Names can't have a open space ('   ') in it!");
				}
			} else if (plugin.var.npccreators.get(player.getName()) == 1) {
				// A new prefix replaces the stored one. -next moves on whether or not a prefix was
				// given.
				if (input[0].equalsIgnoreCase("-stop")) {
					stopNpcCreator(player);
				} else if (input[0].equalsIgnoreCase("-next")) {
					plugin.var.npccreators.put(player.getName(), 2);
					player.sendMessage(ChatColor.YELLOW + "|| " +
							"Please enter npc suffix or insert: " + ChatColor.GREEN + "-next");
				} else if (input[0].length() <= 16) {
					// The 16 limit applies to the first word, the only one stored, while the echo
					// shows the whole message with colour codes applied.
					player.sendMessage(ChatColor.RED + "Npc prefix now is: " + 
							ChatColor.WHITE + event.getMessage().replaceAll("(&([a-f0-9]))","\u00A7$2"));
					plugin.var.npcprefix.put(player.getName(), input[0]);
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Prefix can't be longer than 16");
				}
			} else if (plugin.var.npccreators.get(player.getName()) == 2) {
				// Works like the prefix step but stores into npcsuffix, and -next then asks for
				// the quests.
				if (input[0].equalsIgnoreCase("-stop")) {
					stopNpcCreator(player);
				} else if (input[0].equalsIgnoreCase("-next")) {
					plugin.var.npccreators.put(player.getName(), 3);
					player.sendMessage(ChatColor.YELLOW + "|| Please enter the quests to add");
				} else if (input[0].length() <= 16) {
					player.sendMessage(ChatColor.RED + "Npc suffix now is: " + 
							ChatColor.WHITE + event.getMessage().replaceAll("(&([a-f0-9]))","\u00A7$2"));
					plugin.var.npcsuffix.put(player.getName(), input[0]);
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Suffix can't be longer than 16");
				}
			} else if (plugin.var.npccreators.get(player.getName()) == 3) {
				// Each quest name goes through removeSpaceBar and is checked in plugin.quest under
				// "quest." plus that key, the same key form the quest wizard uses. Names are
				// joined with "," rather than "/", for example "intro,second", and a quest linked
				// twice is stored twice. -next needs at least one linked quest.
				if (input[0].equalsIgnoreCase("-stop")) {
					stopNpcCreator(player);
				} else if (input[0].equalsIgnoreCase("-next")) {
					if (plugin.var.npcquest.get(player.getName()) != null) {
						plugin.var.npccreators.put(player.getName(), 5);
						player.sendMessage(ChatColor.YELLOW + "|| Please enter the Introduction message use " +
								ChatColor.GREEN + "-next " + ChatColor.YELLOW + " to move on");
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Must select atleast 1 quest!");
					}
				} else {
					String uname = plugin.tool.removeSpaceBar(event.getMessage());
					if (plugin.quest.contains("quest." + uname)) {
						String quests = plugin.var.npcquest.get(player.getName());
						if (quests == null) {
							plugin.var.npcquest.put(player.getName(), uname);
							player.sendMessage(ChatColor.RED + "Quest: " + ChatColor.WHITE + event.getMessage() +
									ChatColor.RED + " was linked!");
						} else {
							String questlist = quests + "," + uname;
							plugin.var.npcquest.put(player.getName(), questlist);
							player.sendMessage(ChatColor.RED + "Quest: " + ChatColor.WHITE + event.getMessage() +
									ChatColor.RED + " was linked!");
						}
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Quest doesn't exists!");
					}
				}
			} else if (plugin.var.npccreators.get(player.getName()) == 5) {
				// Introduction lines are joined with "/" like the quest messages. Each new line is
				// echoed on its own, not the whole list, and -next needs at least one line.
				if (input[0].equalsIgnoreCase("-stop")) {
					stopNpcCreator(player);
				} else if (input[0].equalsIgnoreCase("-next")) {
					if (plugin.var.npcintromessage.containsKey(player.getName())) {
						plugin.var.npccreators.put(player.getName(), 6);
						player.sendMessage(ChatColor.YELLOW + "|| Please rightclick the block to look at, " +
								"holding the item: " + ChatColor.WHITE + plugin.config.getInt("settings.tool"));
						player.sendMessage(ChatColor.YELLOW + "|| or type:" + ChatColor.GREEN + " -next " +
								ChatColor.YELLOW + "to move on");
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Must add an introduction message!");
					}
				} else {
					String intromessage = event.getMessage();
					if (plugin.var.npcintromessage.get(player.getName()) == null) {
						plugin.var.npcintromessage.put(player.getName(),intromessage);
						player.sendMessage(ChatColor.RED + "Introduction message now is: " + 
							ChatColor.WHITE + event.getMessage());
					} else {
						String inside = plugin.var.npcintromessage.get(player.getName());
						plugin.var.npcintromessage.put(player.getName(),inside + "/" + intromessage);
						player.sendMessage(ChatColor.RED + "Introduction message now is: " + 
								ChatColor.WHITE + event.getMessage());
					}
				}
			} else if (plugin.var.npccreators.get(player.getName()) == 6) {
				// Chat at this step accepts only -next and -stop; any other text gets Wrong syntax
				// and the step stays at 6.
				if (input[0].equalsIgnoreCase("-stop")) {
					stopNpcCreator(player);
				} else if (input[0].equalsIgnoreCase("-next")) {
					plugin.var.npccreators.put(player.getName(), 7);
					player.sendMessage(ChatColor.YELLOW + "|| Please insert the item inhand," +
							ChatColor.WHITE + " 0" + ChatColor.YELLOW + " for no item.");
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Wrong syntax");
				}
			} else if (plugin.var.npccreators.get(player.getName()) == 7) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopNpcCreator(player);
					} else {
						// An id with a ":" part is refused before any lookup, so "17:2" gets the
						// damage-value message. A plain id must map through isItem, and that name
						// is passed to Material.getMaterial to put the item in the NPC's hand.
						String[] inputsplit = input[0].split(":");
						if (inputsplit.length == 1) {
							if (plugin.tool.checkInputForInteger(input[0])) {
								String itemname = plugin.tool.isItem(input[0]);
								if (itemname != null) {
									player.sendMessage(ChatColor.RED + "You selected: " + 
											ChatColor.WHITE  + input[0] + "(" + itemname + ")");
									plugin.var.npciteminhand.put(player.getName(), input[0]);
									HumanNPC npc = (HumanNPC)plugin.m.getNPC(plugin.var.npcid.get(player.getName()));
									npc.setItemInHand(Material.getMaterial(itemname));
									plugin.var.npccreators.put(player.getName(), 8);
									player.sendMessage(ChatColor.YELLOW + "|| Please insert the" +
											" head protection");
								} else {
									player.sendMessage(ChatColor.DARK_RED + "Couldn't find that item");
								}
							} else {
								player.sendMessage(ChatColor.DARK_RED + "Couldn't find that item");
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "Npc's can't wear items with damage value's!");
						}
					}
				} else {
					player.sendMessage(ChatColor.RED + "Wrong syntax!");
				}
			} else if (plugin.var.npccreators.get(player.getName()) == 8) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopNpcCreator(player);
					} else {
						// The explicit test for 0 lets 0 through even though it is not a helmet
						// id, provided isItem returns a name for it. The helmet is put on the NPC
						// at once, and the id is stored in npcheadgear.
						String[] inputsplit = input[0].split(":");
						if (plugin.tool.checkInputForInteger(input[0])) {
							String itemname = plugin.tool.isItem(input[0]);
							if (itemname != null) {
								if (plugin.tool.isHelmet(Integer.parseInt(input[0])) || 
										Integer.parseInt(input[0]) == 0) {
									player.sendMessage(ChatColor.RED + "You selected: " + 
											ChatColor.WHITE  + input[0] + "(" + itemname + ")");
									plugin.var.npcheadgear.put(player.getName(), input[0]);
									HumanNPC npc = (HumanNPC)plugin.m.getNPC(plugin.var.npcid.get(player.getName()));
									npc.getInventory().setHelmet(new ItemStack(Integer.parseInt(inputsplit[0]), 1));
									plugin.var.npccreators.put(player.getName(), 9);
									player.sendMessage(ChatColor.YELLOW + "|| Please insert the" + 
											" chest protection");
								} else {
									player.sendMessage(ChatColor.DARK_RED + "Must be Helmet!");
								} 
							} else {
								player.sendMessage(ChatColor.DARK_RED + "Couldn't find that item");
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "Couldn't find that item");
						}
					}
				} else {
					player.sendMessage(ChatColor.RED + "Wrong syntax!");
				}
			} else if (plugin.var.npccreators.get(player.getName()) == 9) {
				// The chestplate step works like the helmet step: the armour test or 0, then the
				// NPC is equipped and npcchestgear holds the id.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopNpcCreator(player);
					} else {
						String[] inputsplit = input[0].split(":");
						if (plugin.tool.checkInputForInteger(input[0])) {
							String itemname = plugin.tool.isItem(input[0]);
							if (itemname != null) {
								if (plugin.tool.isChestplate(Integer.parseInt(input[0])) || 
										Integer.parseInt(input[0]) == 0) {
									player.sendMessage(ChatColor.RED + "You selected: " + 
											ChatColor.WHITE  + input[0] + "(" + itemname + ")");
									plugin.var.npcchestgear.put(player.getName(), input[0]);
									HumanNPC npc = (HumanNPC)plugin.m.getNPC(plugin.var.npcid.get(player.getName()));
									npc.getInventory().setChestplate(new ItemStack(Integer.parseInt(inputsplit[0]), 1));
									plugin.var.npccreators.put(player.getName(), 10);
									player.sendMessage(ChatColor.YELLOW + "|| Please insert the leg protection");
								} else {
									player.sendMessage(ChatColor.DARK_RED + "Must be Chestplate!");
								} 
							} else {
								player.sendMessage(ChatColor.DARK_RED + "Couldn't find that item");
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "Couldn't find that item");
						}
					}
				} else {
					player.sendMessage(ChatColor.RED + "Wrong syntax!");
				}
			} else if (plugin.var.npccreators.get(player.getName()) == 10) {
				// Here isItem's name is only echoed and may be null. The leggings test runs before
				// the ":" check, and input that passes it but contains ":" gets the Must be
				// Leggings message.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopNpcCreator(player);
					} else {
						String[] inputsplit = input[0].split(":");
						if (plugin.tool.checkInputForInteger(input[0])) {
							String itemname = plugin.tool.isItem(input[0]);
							if (plugin.tool.isLeggings(Integer.parseInt(input[0])) || 
									Integer.parseInt(input[0]) == 0) {
								if (inputsplit.length == 1) {
									player.sendMessage(ChatColor.RED + "You selected: " + 
											ChatColor.WHITE  + input[0] + "(" + itemname + ")");
									plugin.var.npcleggear.put(player.getName(), input[0]);
									HumanNPC npc = (HumanNPC)plugin.m.getNPC(plugin.var.npcid.get(player.getName()));
									npc.getInventory().setLeggings(new ItemStack(Integer.parseInt(inputsplit[0]), 1));
									plugin.var.npccreators.put(player.getName(), 11);
									player.sendMessage(ChatColor.YELLOW + "|| Please insert the feet protection");
								} else {
									player.sendMessage(ChatColor.DARK_RED + "Must be Leggings!");
								}
							} else {
								player.sendMessage(ChatColor.DARK_RED + "Couldn't find that item");
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "Couldn't find that item");
						}
					}
				} else {
					player.sendMessage(ChatColor.RED + "Wrong syntax!");
				}
			} else if (plugin.var.npccreators.get(player.getName()) == 11) {
				// The boots step ends the gear sequence, using the same checks as leggings, and
				// then asks for a yes/no answer on whether the NPC reacts to creeps.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopNpcCreator(player);
					} else {
						String[] inputsplit = input[0].split(":");
						if (plugin.tool.checkInputForInteger(input[0])) {
							String itemname = plugin.tool.isItem(input[0]);
							if (plugin.tool.isBoots(Integer.parseInt(input[0])) || 
									Integer.parseInt(input[0]) == 0) {
								if (inputsplit.length == 1) {
									player.sendMessage(ChatColor.RED + "You selected: " + 
											ChatColor.WHITE  + input[0] + "(" + itemname + ")");
									plugin.var.npcfeetgear.put(player.getName(), input[0]);
									HumanNPC npc = (HumanNPC)plugin.m.getNPC(plugin.var.npcid.get(player.getName()));
									npc.getInventory().setBoots(new ItemStack(Integer.parseInt(inputsplit[0]), 1));
									plugin.var.npccreators.put(player.getName(), 12);
									player.sendMessage(ChatColor.YELLOW + "|| Please insert the reaction against " +
											"creeps:");
									player.sendMessage(ChatColor.YELLOW + "|| " +
				        					ChatColor.GREEN + "Yes" +
				        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");

								} else {
									player.sendMessage(ChatColor.DARK_RED + "Must be armor!");
								}
							} else {
								player.sendMessage(ChatColor.DARK_RED + "Couldn't find that item");
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "Couldn't find that item");
						}
					}
				} else {
					player.sendMessage(ChatColor.RED + "Wrong syntax!");
				}
			} else if (plugin.var.npccreators.get(player.getName()) == 12) {
				// No skips the fight range and goes on to the look-around question; yes asks for
				// the range at step 13.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopNpcCreator(player);
					} else if (input[0].equalsIgnoreCase("No")) {
						plugin.var.npccreators.put(player.getName(), 14);
						player.sendMessage(ChatColor.YELLOW + "|| Will this npc look around?");
						player.sendMessage(ChatColor.YELLOW + "|| " +
	        					ChatColor.GREEN + "Yes" +
	        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
					} else if (input[0].equalsIgnoreCase("yes")) {
						plugin.var.npccreators.put(player.getName(), 13);
						player.sendMessage(ChatColor.YELLOW + "|| Please insert the range");
					} else {
						player.sendMessage(ChatColor.YELLOW + "|| " +
        					ChatColor.GREEN + "Yes" +
        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
					}
				} else {
					player.sendMessage(ChatColor.RED + "Wrong syntax!");
				}
			} else if (plugin.var.npccreators.get(player.getName()) == 13) {
				// The range is stored as the typed text in npcfight. npcfight gets no entry when
				// the player answered No at step 12.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopNpcCreator(player);
					} else {
						if (plugin.tool.checkInputForInteger(input[0])) {
							player.sendMessage(ChatColor.RED + "Range: " + ChatColor.WHITE + input[0]);
							plugin.var.npcfight.put(player.getName(), input[0]);
							plugin.var.npccreators.put(player.getName(), 14);
							player.sendMessage(ChatColor.YELLOW + "|| Will this npc look around?");
							player.sendMessage(ChatColor.YELLOW + "|| " +
		        					ChatColor.GREEN + "Yes" +
		        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
						} else {
							player.sendMessage(ChatColor.DARK_RED + "That's no value!");
						}
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Amounts don't have spaces!");
				}
			} else if (plugin.var.npccreators.get(player.getName()) == 14) {
				// When plugin.hasSpout is false, the skin steps are skipped, and createNpc runs
				// right after this answer or after the range at step 15.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopNpcCreator(player);
					} else if (input[0].equalsIgnoreCase("No")) {
						if (plugin.hasSpout) {
							player.sendMessage(ChatColor.YELLOW + "|| Do you want a custom skin?");
							player.sendMessage(ChatColor.YELLOW + "|| " +
		        					ChatColor.GREEN + "Yes" +
		        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
							plugin.var.npccreators.put(player.getName(), 16);
						} else {
							plugin.cr.createNpc(player);
						}
					} else if (input[0].equalsIgnoreCase("yes")) {
						plugin.var.npccreators.put(player.getName(), 15);
						player.sendMessage(ChatColor.YELLOW + "|| Please insert the range");
					} else {
						player.sendMessage(ChatColor.YELLOW + "|| " +
        					ChatColor.GREEN + "Yes" +
        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
					}
				} else {
					player.sendMessage(ChatColor.RED + "Wrong syntax!");
				}
			} else if (plugin.var.npccreators.get(player.getName()) == 15) {
				// The look range is stored as typed in npclook. After that, the flow ends the same
				// way as a No at step 14.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopNpcCreator(player);
					} else {
						if (plugin.tool.checkInputForInteger(input[0])) {
							player.sendMessage(ChatColor.RED + "Range: " + ChatColor.WHITE + input[0]);
							plugin.var.npclook.put(player.getName(), input[0]);
							if (plugin.hasSpout) {
								player.sendMessage(ChatColor.YELLOW + "|| Do you want a custom skin?");
								player.sendMessage(ChatColor.YELLOW + "|| " +
			        					ChatColor.GREEN + "Yes" +
			        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
								plugin.var.npccreators.put(player.getName(), 16);
							} else {
								plugin.cr.createNpc(player);
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED + "That's no value!");
						}
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Amounts don't have spaces!");
				}
			} else if (plugin.var.npccreators.get(player.getName()) == 16) {
				// No finishes the NPC without a skin; yes asks for a link at step 17.
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopNpcCreator(player);
					} else if (input[0].equalsIgnoreCase("Yes")) {
						player.sendMessage(ChatColor.YELLOW + "|| Please insert the URL of the skin");
						player.sendMessage(ChatColor.RED + "Example: " + 
								ChatColor.GREEN + "http://www.minecraftskins.com/skin/388245/zombie.png");
						plugin.var.npccreators.put(player.getName(), 17);
					} else if (input[0].equalsIgnoreCase("No")) {
						plugin.cr.createNpc(player);
					} else {
						player.sendMessage(ChatColor.YELLOW + "|| " +
	        					ChatColor.GREEN + "Yes" +
	        					ChatColor.WHITE + "/" + ChatColor.GREEN + "No");
					}
				} else {
					player.sendMessage(ChatColor.RED + "Wrong syntax!");
				}
			} else if (plugin.var.npccreators.get(player.getName()) == 17) {
				if (input.length == 1) {
					if (input[0].equalsIgnoreCase("-stop")) {
						stopNpcCreator(player);
					} else if (input[0].startsWith("http://")) {
						try {
							System.out.println(plugin.var.npcid.get(player.getName()));
							HumanNPC npc = (HumanNPC)plugin.m.getNPC(plugin.var.npcid.get(player.getName()));
							npc.getSpoutPlayer().setSkin(input[0]);
							plugin.var.npcskin.put(player.getName(), input[0]);
							plugin.cr.createNpc(player);
						} catch (UnsupportedOperationException e) {
							player.sendMessage("Invalid link! The image must be .PNG!");
						}
					} else {
						player.sendMessage(ChatColor.RED + "Example: " + 
								ChatColor.GREEN + "http://www.minecraftskins.com/skin/388245/zombie.png");
					}
				} else {
					player.sendMessage(ChatColor.RED + "Wrong syntax!");
				}
			} 
		}
	}

	/**
	 * Removes both drop-prompt maps at once, whatever the current step, and tells the player.
	 */
	public void stopDeleter(Player player) {
		plugin.var.deletioninput.remove(player.getName());
		plugin.var.deletionstep.remove(player.getName());
		player.sendMessage(ChatColor.DARK_RED + "stopped dropping quests");
	}

	/**
	 * Removes the step and every answer map. The wizard appends to whatever a map already holds,
	 * so without this a second quest by the same player would start with the first quest's lists,
	 * for example objective types "collect/killmob" instead of "killmob".
	 */
	public void stopQuestCreator(Player player) {
		plugin.var.questcreators.remove(player.getName());
		plugin.var.questname.remove(player.getName());
		plugin.var.questtype.remove(player.getName());
		plugin.var.questchain.remove(player.getName());
		plugin.var.questtimer.remove(player.getName());
		plugin.var.questobjectiveamount.remove(player.getName());
		plugin.var.questobjectivegoal.remove(player.getName());
		plugin.var.questobjectiverequired.remove(player.getName());
		plugin.var.questobjectivereward.remove(player.getName());
		plugin.var.questobjectivetypes.remove(player.getName());
		plugin.var.questonacceptmessage.remove(player.getName());
		plugin.var.questonacceptpenalty.remove(player.getName());
		plugin.var.questonacceptreward.remove(player.getName());
		plugin.var.questonacceptteleport.remove(player.getName());
		plugin.var.questondropmessage.remove(player.getName());
		plugin.var.questondroppenalty.remove(player.getName());
		plugin.var.questondropteleport.remove(player.getName());
		plugin.var.questoncompletemessage.remove(player.getName());
		plugin.var.questoncompleteteleport.remove(player.getName());
		player.sendMessage(ChatColor.DARK_BLUE + "Quest creation mode: " + ChatColor.RED + "Disabled");
	}
	
	public void stopNpcCreator(Player player) {
		// The preview NPC is despawned by the id stored in npcid, so a saved NPC of the same name
		// stays. This call must stay before npcid is removed, or the NPC stays in the world.
		plugin.m.despawnById(plugin.var.npcid.get(player.getName()));
		// Every answer map is cleared, so the quest list and introduction lines, which the next
		// wizard appends to, start empty.
		plugin.var.npccreators.remove(player.getName());
		plugin.var.npcname.remove(player.getName());
		plugin.var.npcprefix.remove(player.getName());
		plugin.var.npcsuffix.remove(player.getName());
		plugin.var.npcquest.remove(player.getName());
		plugin.var.npcintromessage.remove(player.getName());
		plugin.var.npcheadgear.remove(player.getName());
		plugin.var.npcchestgear.remove(player.getName());
		plugin.var.npcleggear.remove(player.getName());
		plugin.var.npcfeetgear.remove(player.getName());
		plugin.var.npcfight.remove(player.getName());
		plugin.var.npclook.remove(player.getName());
		plugin.var.npclooklocation.remove(player.getName());
		plugin.var.npclocation.remove(player.getName());
		plugin.var.npciteminhand.remove(player.getName());
		plugin.var.npcid.remove(player.getName());
		plugin.var.npcskin.remove(player.getName());
		player.sendMessage(ChatColor.DARK_BLUE + "NPC creation mode: " + ChatColor.RED + "Disabled");
	}

	/**
	 * Removing npcquestlist and playerquestionalq along with the stage means the next conversation
	 * must store a fresh list. blockCommandsWhenTalk and every stage of the talker end a
	 * conversation through this method.
	 */
	public void stopTalker(Player player) {
		plugin.var.npctalker.remove(player.getName());
		plugin.var.npcquestlist.remove(player.getName());
		plugin.var.playerquestionalq.remove(player.getName());
		player.sendMessage(ChatColor.DARK_RED + "Stopped talking");
	}
	
	/**
	 * Clears only questedit; selectedquest keeps its entry.
	 */
	public void stopQuestEditor(Player player) {
		plugin.var.questedit.remove(player.getName());
		player.sendMessage(ChatColor.DARK_BLUE + "Quest edit mode: " + ChatColor.RED + "Disabled");
	}
}
