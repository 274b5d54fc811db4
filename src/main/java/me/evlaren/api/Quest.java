/*
 * Loads one quest's settings from the plugin's quest configuration under "quest.<name>" and runs a
 * player through accepting, dropping and completing it. The constructor reads the cooldown, the
 * teleport points, the message lists, the reward and penalty strings and the numbered objectives.
 * Each of the three action methods first runs a check (penalty affordability, or objective
 * completion) and only then updates the player's records, applies penalties or rewards, sends
 * messages, teleports and saves the users file. Reward and penalty entries are colon-separated
 * strings whose first field picks the kind: "e" money, "b" items, "p" permission. Per-player state
 * lives in plugin.users, where non-collect objectives keep counters of the form "progress/target"
 * that are added on accept and reduced on drop or complete.
 */
package me.evlaren.api;

import static org.bukkit.ChatColor.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.evlaren.rpg.QuesterMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Quest {
	/**
	 * Gives access to the quest and users configurations, economy, permissions, tools and the YAML
	 * saver that every method below uses.
	 */
	public QuesterMain plugin = null;
	private String questName;
	private String questType;
	/**
	 * Held in milliseconds, converted from minutes in the constructor.
	 */
	private long cooldown;
	/**
	 * Each stays null when its teleport key is absent, and the action methods teleport only when
	 * the matching field is non-null.
	 */
	private Location onAcceptTeleport, onDropTeleport, onCompleteTeleport;
	private List<String> onCompleteMessages, onAcceptMessages, onAcceptRewards, onAcceptPenalties, onDropPenalties, onDropMessages;
	/**
	 * Kept in config index order; index i here matches index i of the completion flags that
	 * giveRewards reads.
	 */
	private List<QuestObjective> questObjectives = new ArrayList<QuestObjective>();

	public Quest(QuesterMain rpgNpc, String questname) {
		this.plugin = rpgNpc;
		// The cooldown below converts the configured "timed" minutes to milliseconds: 30 becomes
		// 30 * 60 * 1000 = 1,800,000. A missing key reads as 0 through getInt.
		this.questName = questname;

		// Sets questCooldown
		cooldown = plugin.quest.getInt("quest." + questname + ".timed") * 60 * 1000L;

		// Sets the location for teleport on accept
		List<String> listedOnAcceptTeleport = plugin.quest.getStringList("quest." + questname + ".onAccept.teleport");
		// The list is read before the key check but only indexed when the key exists. Entries 0 to
		// 2 are x, y and z, 3 and 4 are yaw and pitch, and 5 is the world name, so a list shorter
		// than six entries throws IndexOutOfBoundsException.
		if (plugin.quest.contains("quest." + questname + ".onAccept.teleport"))
			onAcceptTeleport = new Location(Bukkit.getServer().getWorld(listedOnAcceptTeleport.get(5)), Double.parseDouble(listedOnAcceptTeleport.get(0)), Double.parseDouble(listedOnAcceptTeleport.get(1)), Double.parseDouble(listedOnAcceptTeleport.get(2)), Float.parseFloat(listedOnAcceptTeleport.get(3)), Float.parseFloat(listedOnAcceptTeleport.get(4)));

		// Sets the location for teleport on dropping the quest
		List<String> listedOnDropTeleport = plugin.quest.getStringList("quest." + questname + ".onDrop.teleport");
		// Same six-entry layout as the accept teleport: x, y, z, yaw, pitch, world.
		if (plugin.quest.contains("quest." + questname + ".onDrop.teleport"))
			onDropTeleport = new Location(Bukkit.getServer().getWorld(listedOnDropTeleport.get(5)), Double.parseDouble(listedOnDropTeleport.get(0)), Double.parseDouble(listedOnDropTeleport.get(1)), Double.parseDouble(listedOnDropTeleport.get(2)), Float.parseFloat(listedOnDropTeleport.get(3)), Float.parseFloat(listedOnDropTeleport.get(4)));

		// Sets the location for OnComplete teleport
		List<String> listedOnCompleteTeleport = plugin.quest.getStringList("quest." + questname + ".onComplete.teleport");
		// Same six-entry layout as the accept teleport: x, y, z, yaw, pitch, world.
		if (plugin.quest.contains("quest." + questname + ".onComplete.teleport"))
			onCompleteTeleport = new Location(Bukkit.getServer().getWorld(listedOnCompleteTeleport.get(5)), Double.parseDouble(listedOnCompleteTeleport.get(0)), Double.parseDouble(listedOnCompleteTeleport.get(1)), Double.parseDouble(listedOnCompleteTeleport.get(2)), Float.parseFloat(listedOnCompleteTeleport.get(3)), Float.parseFloat(listedOnCompleteTeleport.get(4)));

		// setQuestTimer calls equalsIgnoreCase on this value, so completing the quest needs the
		// type key to be set.
		questType = plugin.quest.getString("quest." + questname + ".type");
		// When a key is missing, getStringList yields an empty list, so the loops over these lists
		// simply run zero times.
		onAcceptMessages = plugin.quest.getStringList("quest." + questname + ".onAccept.messages");
		onDropMessages = plugin.quest.getStringList("quest." + questname + ".onDrop.messages");
		onCompleteMessages = plugin.quest.getStringList("quest." + questname + ".onComplete.messages");
		onAcceptRewards = plugin.quest.getStringList("quest." + questname + ".onAccept.reward");
		onAcceptPenalties = plugin.quest.getStringList("quest." + questname + ".onAccept.penalty");
		onDropPenalties = plugin.quest.getStringList("quest." + questname + ".onDrop.penalty");

		// Adds all of the objectives to an arraylist.
		int count = 0;
		// Objectives must be numbered from 0 with no gaps; the scan stops at the first missing
		// index, so objectives 0, 1 and 3 load only 0 and 1.
		while (plugin.quest.contains("quest." + questname + ".objective." + count)) {
			questObjectives.add(new QuestObjective(plugin, questname, count));
			count++;
		}
	}

	// Begin API methods
	@SuppressWarnings("deprecation")
	public void completeQuest(Player player) {
		// Null means a required objective was not met; otherwise there is one flag per objective.
		// This call has already taken any collect items out of the inventory.
		List<Boolean> completionStatus = checkObjectiveCompletion(player);
		if (completionStatus != null) {
			// QuestPlayer is built fresh from the player's name each time rather than kept on the
			// quest.
			QuestPlayer questPlayer = new QuestPlayer(plugin, player.getName());
			questPlayer.addQuestToComplete(questName);
			// Only has an effect for quests whose type is "timed".
			setQuestTimer(player.getName());
			sendCompleteMessages(player);
			// Rewards are paid only for objectives whose flag is true.
			giveRewards(player, completionStatus);
			// Lowers the counters that addObjectiveHooks raised when the quest was accepted.
			removeObjectiveHooks(player);
			if (onCompleteTeleport != null)
				player.teleport(onCompleteTeleport);
			Effects potionEffect = new Effects(plugin, player, 1392405, 180);
			potionEffect.playPotionEffect(); // Plays potion effect
			player.sendMessage(DARK_BLUE + "Quest: " + WHITE + questName + GREEN + " Completed!");
			// The users file is written once, after all of the record changes above.
			plugin.ybridge.saveUsersYaml();
		} else
			player.sendMessage(DARK_RED + "You did not pass the requirements to complete this quest!");

	}

	public void acceptQuest(Player player) {
		// The check tests permissions, balance and items; the items it removes to test are added
		// back before it returns.
		if (checkAcceptPenalty(player) == true) {
			QuestPlayer questPlayer = new QuestPlayer(plugin, player.getName());
			questPlayer.addQuestToActive(questName);
			// Counters are set up before penalties and rewards are applied.
			addObjectiveHooks(player.getName());
			// Penalties are taken only after the check above has passed, and the accept rewards
			// follow.
			takeOnAcceptPenalties(player);
			giveOnAcceptRewards(player);
			sendOnAcceptMessages(player);
			if (onAcceptTeleport != null)
				player.teleport(onAcceptTeleport);
			player.sendMessage(DARK_BLUE + "Quest: " + WHITE + questName + GREEN + " Accepted!");
			// Persists the active-quest entry and the new objective counters.
			plugin.ybridge.saveUsersYaml();
		} else
			player.sendMessage(DARK_RED + "You did not pass the requirements to accept this quest!");
	}

	public void dropQuest(Player player) {
		// Drop penalties use the same test as accept penalties, but on the drop list.
		if (checkDropPenalty(player) == true) {
			QuestPlayer questPlayer = new QuestPlayer(plugin, player.getName());
			// Removes the quest from the active list and then lowers its objective counters, so
			// progress shared with other quests keeps only their share.
			questPlayer.removeQuestFromActive(questName);
			removeObjectiveHooks(player);
			takeOnDropPenalties(player);
			sendOnDropMessages(player);
			if (onDropTeleport != null)
				player.teleport(onDropTeleport);
			// Unlike accept, the file is saved before the confirmation message is sent.
			plugin.ybridge.saveUsersYaml();
			player.sendMessage(DARK_BLUE + "Quest: " + WHITE + questName + GREEN + " Dropped!");
		} else
			player.sendMessage(DARK_RED + "You did not pass the requirements to drop this quest!");
	}

	// API Getter Methods
	public List<String> getOnAcceptMessages() {
		// Returns the stored list itself, so changes made by a caller alter this quest's messages.
		return onAcceptMessages;
	}

	public List<String> getOnDropMessages() {
		return onDropMessages;
	}

	public List<String> getOnCompleteMessages() {
		return onCompleteMessages;
	}

	public String getName() {
		return questName;
	}

	public String getType() {
		return questType;
	}

	public List<String> getOnAcceptReward() {
		return onAcceptRewards;
	}

	public List<String> getOnAcceptPenalties() {
		return onAcceptPenalties;
	}

	public List<String> getOnDropPenalties() {
		return onDropPenalties;
	}

	/**
	 * The live objective list; its order is the order of the completion flags.
	 */
	public List<QuestObjective> getObjectives() {
		return questObjectives;
	}

	/**
	 * Milliseconds, derived from the configured minutes.
	 */
	public long getCooldown() {
		return cooldown;
	}

	public Location getOnAcceptTeleport() {
		return onAcceptTeleport;
	}

	public Location getOnDropTeleport() {
		return onDropTeleport;
	}

	public Location getOnCompleteTeleport() {
		return onCompleteTeleport;
	}

	// Returns the next chain quest.
	// returns null if there is no link. Will return last quest in chain if
	// completed.
	public String getNextChainQuest(Player player) {

		// Chains are stored as "chain.0", "chain.1" and so on; the scan stops at the first missing
		// index.
		int count = 0;
		while (plugin.quest.contains("chain." + count)) { // For every chain
			List<String> chainlist = plugin.quest.getStringList("chain." + count);

			// The first chain that lists this quest decides the result, because the loop below
			// returns on or before its last entry.
			if (chainlist.contains(questName)) { // If chainlist contains
													// questname.
				for (int i = 0; i < chainlist.size(); i++) { // For every
																// quest in the
																// chainlist
					String listedName = chainlist.get(i);
					// Builds a full Quest for each earlier entry, re-reading its configuration,
					// only to ask whether the player has completed it.
					Quest quest = new Quest(plugin, listedName);

					// For chain [A, B, C], a player who completed only A gets B; one who completed
					// A and B gets C, whether or not C itself is done.
					if (i + 1 != chainlist.size()) {
						if (!quest.isComplete(player.getName()))
							return listedName;
					} else
						return chainlist.get(chainlist.size() - 1);
				}
			}
			count++;
		}
		// Reached only when no chain lists this quest.
		return null;
	}

	// Checks if a quest is active.
	public boolean isActive(String playerName) {
		// A player with no stored list gets an empty list, so the result is false.
		List<String> activeQuestList = plugin.users.getStringList("users." + playerName + ".activequests");
		if (activeQuestList.contains(questName))
			return true;
		else
			return false;
	}

	// Returns true if the quest is completed.
	public boolean isComplete(String playerName) {
		// Same lookup as isActive, but on the completed list under "completequests".
		List<String> completedQuestList = plugin.users.getStringList("users." + playerName + ".completequests");
		if (completedQuestList.contains(questName))
			return true;
		else
			return false;
	}

	// Returns true if the quest is part of a quest chain.
	public boolean isPartOfChain() {

		// Uses the same gap-terminated scan over "chain.N" as getNextChainQuest.
		int count = 0;
		while (plugin.quest.contains("chain." + count)) { // For every chain
			List<String> chainlist = plugin.quest.getStringList("chain." + count);
			if (chainlist.contains(questName)) // If chainlist contains questname.
				return true;
			count++;
		}
		return false;
	}

	// Sets questCooldown for the player.
	public void setQuestTimer(String playerName) {
		// If timed quest
		if (questType.equalsIgnoreCase("timed")) { // Initializes the cooldown
													// for the player.
			long completeTime = System.currentTimeMillis();
			// Records the current epoch milliseconds as this quest's completion time for the
			// player.
			QuestPlayer qp = new QuestPlayer(plugin, playerName);
			qp.setQuestTimer(questName, completeTime);
		}
	}

	// Send all available CompleteMessages
	public void sendCompleteMessages(Player player) {
		// The replacement turns "&" followed by a lowercase hex digit into a section sign and that
		// digit, so "&aWell done" is sent as "§aWell done"; uppercase letters and other codes are
		// left unchanged.
		for (int i = 0; i < onCompleteMessages.size(); i++)
			player.sendMessage(onCompleteMessages.get(i).replaceAll("(&([a-f0-9]))", "§$2"));
	}

	// Sends on Accept Messages
	public void sendOnAcceptMessages(Player player) {
		// Uses the same "&" to section-sign colour conversion as the complete messages.
		for (int i = 0; i < onAcceptMessages.size(); i++)
			player.sendMessage(onAcceptMessages.get(i).replaceAll("(&([a-f0-9]))", "§$2"));
	}

	// Sends on Drop Messages
	public void sendOnDropMessages(Player player) {
		// Uses the same "&" to section-sign colour conversion as the complete messages.
		for (int i = 0; i < onDropMessages.size(); i++)
			player.sendMessage(onDropMessages.get(i).replaceAll("(&([a-f0-9]))", "§$2"));
	}

	// Gives on accept rewards at quest acceptance...
	public void giveOnAcceptRewards(Player player) {
		// Entries take the forms "e:<amount>", "b:<id>:<amount>", "b:<id>:<data>:<amount>" and
		// "p:<permission>"; other types are ignored.
		for (int i = 0; i < onAcceptRewards.size(); i++) {
			String[] psplit = onAcceptRewards.get(i).split(":");
			String type = psplit[0];

			// Economy reward
			if (type.equalsIgnoreCase("e"))
				plugin.econ.depositPlayer(player.getName(), Double.parseDouble(psplit[1]));

			// Block reward
			if (type.equalsIgnoreCase("b")) {
				// Three fields give id and amount; four give id, data byte and amount; any other
				// length gives nothing.
				if (psplit.length == 3)
					player.getInventory().addItem(new ItemStack(Integer.parseInt(psplit[1]), Integer.parseInt(psplit[2])));
				else if (psplit.length == 4) {
					int amount = Integer.parseInt(psplit[3]);
					player.getInventory().addItem(new ItemStack(Integer.parseInt(psplit[1]), amount, Byte.parseByte(psplit[2])));
				}
			}

			// Add permission
			else if (type.equalsIgnoreCase("p"))
				plugin.perms.playerAdd(player, psplit[1]);
		}
	}

	// Gives a list of rewards when on complete.
	public void giveRewards(Player player, List<Boolean> completionStatus) {

		// Each line ends with a platform line separator between WHITE and BLACK, so every
		// following line starts in black.
		String newLine = WHITE + System.getProperty("line.separator") + BLACK;

		// Totals collect what all met objectives paid, for the summary printed after the
		// per-objective lines.
		double totalEconomy = 0; // total money rewarded
		HashMap<String, Integer> totalItems = new HashMap<String, Integer>();
		List<String> totalPermissions = new ArrayList<String>();
		// Built as one string and written into the player's quest logbook at the end, if one is
		// found.
		String rewardLog = "Rewards for: " + newLine;

		// Sets General title
		rewardLog += "`" + GOLD + plugin.tool.removeUnderscore(questName) + newLine;
		rewardLog += "`" + BLUE + "--------------------" + WHITE + newLine + BLACK;

		// Pairs objective i with completionStatus.get(i), so the flag list needs one entry per
		// objective, as checkObjectiveCompletion returns when not null.
		for (int i = 0; i < questObjectives.size(); i++) {
			QuestObjective currentObjective = questObjectives.get(i);
			List<String> objectiveRewards = currentObjective.getRewards();

			// Objectives flagged false pay nothing and add no lines to the log.
			if (completionStatus.get(i) == true) {
				for (int a = 0; a < objectiveRewards.size(); a++) {
					String[] reward = objectiveRewards.get(a).split(":");
					// Appended once per reward, so an objective with two rewards shows its heading
					// twice.
					rewardLog += "`Objective " + (i+1) + BLUE + "   ------" + newLine;

					if (reward[0].equalsIgnoreCase("b")) {
						if (reward.length == 3) {
							ItemStack is = new ItemStack(Integer.parseInt(reward[1]), Integer.parseInt(reward[2]));
							player.getInventory().addItem(is);
							rewardLog += "`" + reward[2] + " " + plugin.tool.isItem(reward[1]) + newLine;

							// Updates ItemList
							if (totalItems.containsKey(reward[1])) {
								// Plain items are totalled under their id string: "b:4:10" and
								// "b:4:5" sum to 15 under "4".
								int amount = totalItems.get(reward[1]);
								amount += Integer.parseInt(reward[2]);
								totalItems.put(reward[1], amount);
							} else
								totalItems.put(reward[1], Integer.parseInt(reward[2]));

						} else if (reward.length == 4) {
							ItemStack is = new ItemStack(Integer.parseInt(reward[1]), Integer.parseInt(reward[3]), Byte.parseByte(reward[2]));
							// Items with a data value are totalled under "id:data", apart from the
							// same id without data.
							String item = reward[1] + ":" + reward[2];

							// Updates ItemList
							if (totalItems.containsKey(item)) {
								int amount = totalItems.get(item);
								amount += Integer.parseInt(reward[3]);
								totalItems.put(item, amount);
							} else
								totalItems.put(item, Integer.parseInt(reward[3]));
							// Amount comes from field 3 and the data byte from field 2.
							player.getInventory().addItem(is);
							rewardLog += "`" + reward[3] + " " + plugin.tool.isItem(reward[1]) + ":" + reward[2] + newLine;
						}
					}

					// Each money reward is deposited at once and added to the running total.
					if (reward[0].equalsIgnoreCase("e")) {
						plugin.econ.depositPlayer(player.getName(), Double.parseDouble(reward[1]));
						totalEconomy += Double.parseDouble(reward[1]);
						rewardLog += "`" + reward[1] + " " + plugin.econ.currencyNamePlural() + newLine;
					}
					// The permission is granted and remembered for the summary list.
					if (reward[0].equalsIgnoreCase("p")) {
						plugin.perms.playerAdd(player, reward[1]);
						totalPermissions.add(reward[1]);
						rewardLog += "`" + reward[1] + newLine;
					}
				}
			}
		}

		// Everything below is the summary built from the three totals.
		rewardLog += "`" + BLUE + "--------------------" + WHITE + newLine + BLACK; // Separates the objective rewards from the totals.

		// Totals
		rewardLog += "`" + BLACK + "Total rewards:" + WHITE + newLine + BLACK;
		rewardLog += "`" + BLACK + "-- Money:" + WHITE + newLine + BLACK;
		rewardLog += "`" + BLACK + "              " + WHITE + newLine + BLACK;
		// totalEconomy is a double, so 25 prints as "25.0".
		rewardLog += "`" + BLACK + totalEconomy + " " + plugin.econ.currencyNamePlural() + WHITE + newLine + BLACK;
		rewardLog += "`" + BLACK + "              " + WHITE + newLine + BLACK;
		rewardLog += "`" + BLACK + "-- Blocks/Materials:" + WHITE + newLine + BLACK;

		// Items are listed in HashMap iteration order, not in the order they were rewarded.
		if (totalItems.size() > 0) {
			for (int i = 0; i < totalItems.keySet().size(); i++) {
				// The key array is rebuilt on every pass; the key set does not change inside the
				// loop.
				Object[] itemList = totalItems.keySet().toArray();
				// isItem receives either "id" or "id:data", matching how the keys were stored.
				rewardLog += "`" + BLACK + totalItems.get(itemList[i]) + " " + plugin.tool.isItem(String.valueOf(itemList[i])) + WHITE + newLine + BLACK;
			}
		}

		rewardLog += "`" + BLACK + "              " + WHITE + newLine + BLACK;
		rewardLog += "`" + BLACK + "-- Permissions:" + WHITE + newLine + BLACK;
		// The permission section keeps its heading even when no permission was granted.
		if (totalPermissions.size() > 0)
			for (int i = 0; i < totalPermissions.size(); i++)
				rewardLog += "`" + BLACK + totalPermissions.get(i) + WHITE + newLine + BLACK;

		// Adds to QuestLogBook if applicable.
		boolean found = false;
		// bi is left pointing at the last item examined even when none matches, which is why found
		// is tracked on its own.
		BookItem bi = null;
		ItemStack[] items = player.getInventory().getContents();
		for (int i = 0; i < items.length; i++) {
			// Picks the first stack of that type id whose author equals the player's name,
			// ignoring case, and whose title is "Quest logbook".
			if (items[i] != null && items[i].getTypeId() == 387) {
				bi = new BookItem(items[i]);
				// Author is tested for null before comparing; the title is compared without a null
				// test.
				if ((bi.getAuthor() != null) && bi.getAuthor().equalsIgnoreCase(player.getName()) && bi.getTitle().equalsIgnoreCase("Quest logbook")) {
					found = true;
					break;
				}
			}
		}
		if (found) {
			QuestLogBook book = new QuestLogBook(plugin, bi);
			// Old pages are read before setPages writes the reward log, then added back through
			// bi.addPages.
			String[] oldpages = bi.getPages();
			book.setPages(rewardLog);
			bi.addPages(oldpages);
		}
	}

	// Takes on Accept Penalties
	public void takeOnAcceptPenalties(Player player) {
		// "e" withdraws money and "b" removes items; "p" entries, which checkAcceptPenalty only
		// tests, take nothing here.
		for (int i = 0; i < onAcceptPenalties.size(); i++) {
			String[] psplit = onAcceptPenalties.get(i).split(":");
			String type = psplit[0];

			// Economy cost
			if (type.equalsIgnoreCase("e"))
				plugin.econ.withdrawPlayer(player.getName(), Double.parseDouble(psplit[1]));

			// Block penalty
			if (type.equalsIgnoreCase("b")) {
				// Field layout matches the rewards: three fields id and amount, four fields id,
				// data and amount. The map of items that could not be removed is ignored.
				if (psplit.length == 3) {
					int amount = Integer.parseInt(psplit[2]);
					player.getInventory().removeItem(new ItemStack(Integer.parseInt(psplit[1]), amount));
				} else if (psplit.length == 4) {
					int amount = Integer.parseInt(psplit[3]);
					player.getInventory().removeItem(new ItemStack(Integer.parseInt(psplit[1]), amount, Byte.parseByte(psplit[2])));
				}
			}
		}
	}

	// Takes on Drop Penalties...
	public void takeOnDropPenalties(Player player) {
		// Applies drop penalties in the same way as accept penalties; "p" entries take nothing.
		for (int i = 0; i < onDropPenalties.size(); i++) {
			String[] psplit = onDropPenalties.get(i).split(":");
			String type = psplit[0];

			// Economy cost
			if (type.equalsIgnoreCase("e"))
				plugin.econ.withdrawPlayer(player.getName(), Double.parseDouble(psplit[1]));

			// Block penalty
			if (type.equalsIgnoreCase("b")) {
				if (psplit.length == 3) {
					int amount = Integer.parseInt(psplit[2]);
					player.getInventory().removeItem(new ItemStack(Integer.parseInt(psplit[1]), amount));
				} else if (psplit.length == 4) {
					int amount = Integer.parseInt(psplit[3]);
					player.getInventory().removeItem(new ItemStack(Integer.parseInt(psplit[1]), amount, Byte.parseByte(psplit[2])));
				}
			}
		}
	}

	// Adds all the objectiveHooks for the quest
	public void addObjectiveHooks(String playerName) {
		// Each non-collect objective gets a counter at users.<player>.<type>.<goal> holding
		// "progress/target".
		for (int i = 0; i < questObjectives.size(); i++) {
			QuestObjective questObjective = questObjectives.get(i);
			// Collect objectives are skipped; checkObjectiveCompletion takes their items from the
			// inventory at completion instead.
			if (!questObjective.getType().equalsIgnoreCase("collect")) {
				String type = questObjective.getType();
				String goal = questObjective.getGoal();
				int amount = questObjective.getAmount();

				// When the counter already exists, as with another active quest sharing the type
				// and goal, progress is kept and the target is raised: "3/10" with amount 5
				// becomes "3/15".
				if (plugin.users.contains("users." + playerName + "." + type + "." + goal)) {
					String[] inside = plugin.users.getString("users." + playerName + "." + type + "." + goal).split("/");
					int newamount = Integer.parseInt(inside[1]) + amount;
					String newinput = inside[0] + "/" + newamount;
					plugin.users.set("users." + playerName + "." + type + "." + goal, newinput);
				} else {
					// A fresh counter starts with no progress: amount 5 gives "0/5".
					String newinput = "0/" + amount;
					plugin.users.set("users." + playerName + "." + type + "." + goal, newinput);
				}

			}
		}
		// Saved here because acceptQuest saves again only after penalties and rewards.
		plugin.ybridge.saveUsersYaml();
	}

	// Removes all the objectiveHooks for the quest
	public void removeObjectiveHooks(Player player) {
		String playerName = player.getName();

		// Walks the same objectives and skips collect ones, mirroring addObjectiveHooks.
		for (int i = 0; i < questObjectives.size(); i++) {
			QuestObjective questObjective = questObjectives.get(i);
			if (!questObjective.getType().equalsIgnoreCase("collect")) {
				String type = questObjective.getType();
				String goal = questObjective.getGoal();
				int amount = questObjective.getAmount();

				// The counter must exist; a missing key makes getString return null. Both sides
				// drop by the amount, so "12/15" minus 5 becomes "7/10"; progress stops at 0.
				String[] inside = plugin.users.getString("users." + playerName + "." + type + "." + goal).split("/");
				String newinput = Math.max(0, Integer.parseInt(inside[0]) - amount) + "/" + (Integer.parseInt(inside[1]) - amount);

				// Nothing is saved here; completeQuest and dropQuest both save after calling this.
				plugin.users.set("users." + playerName + "." + type + "." + goal, newinput);
			}
		}
	}

	// Lists the on accept penalties and rewards, returns true if any exist
	public boolean checkOnAcceptPrerequisites(Player player) {
		// Becomes true when either section is shown, so false means the player was sent nothing.
		boolean pass = false;

		// A penalty or reward list that is empty or whose first entry is "no" counts as having none.
		if (!onAcceptPenalties.isEmpty() && !onAcceptPenalties.get(0).equalsIgnoreCase("no")) {
			pass = true;
			int plength = onAcceptPenalties.size();
			player.sendMessage(ChatColor.RED + "Penalties: ");
			for (int i = 0; i < plength; i++) {
				String[] creward = onAcceptPenalties.get(i).split(":");
				String type = creward[0];

				// Penalty permissions are only shown here; checkAcceptPenalty tests them.
				if (type.equalsIgnoreCase("p")) {
					String permission = creward[1];
					player.sendMessage(DARK_GREEN + "Permission: " + GREEN + permission + DARK_GREEN + " checked!");
				} else if (type.equalsIgnoreCase("e")) {
					String amount = creward[1];
					player.sendMessage(DARK_GREEN + "You pay: " + GREEN + amount + " " + YELLOW + plugin.econ.currencyNamePlural());
				} else if (type.equalsIgnoreCase("b")) {
					String item = creward[1];

					// Four fields put the amount at index 3; any other length reads it from index
					// 2.
					if (creward.length == 4) {
						String amount = creward[3];
						player.sendMessage(DARK_GREEN + "You give: " + GREEN + amount + " " + YELLOW + Material.getMaterial(Integer.parseInt(item)));
					} else {
						String amount = creward[2];
						player.sendMessage(DARK_GREEN + "You give: " + GREEN + amount + " " + YELLOW + Material.getMaterial(Integer.parseInt(item)));
					}
				}
			}
		}

		if (!onAcceptRewards.isEmpty() && !onAcceptRewards.get(0).equalsIgnoreCase("no")) {
			pass = true;
			int rlength = onAcceptRewards.size();
			player.sendMessage(ChatColor.GREEN + "Rewards: ");
			for (int i = 0; i < rlength; i++) {
				String[] creward = onAcceptRewards.get(i).split(":");
				String type = creward[0];

				if (type.equalsIgnoreCase("p")) {
					String permission = creward[1];
					player.sendMessage(DARK_GREEN + "You will get the permission: " + GREEN + permission);
				} else if (type.equalsIgnoreCase("e")) {
					String amount = creward[1];
					player.sendMessage(DARK_GREEN + "You get payed: " + GREEN + amount + " " + YELLOW + plugin.econ.currencyNamePlural());
				} else if (type.equalsIgnoreCase("b")) {
					String item = creward[1];
					if (creward.length == 4) {
						String amount = creward[3];
						// Reward items show the lowercase type name of a stack, while penalty
						// items print the Material directly.
						player.sendMessage(DARK_GREEN + "You obtain: " + GREEN + amount + " " + YELLOW + new ItemStack(Integer.parseInt(item)).getType().toString().toLowerCase());
					} else {
						String amount = creward[2];
						player.sendMessage(DARK_GREEN + "You obtain: " + GREEN + amount + " " + YELLOW + new ItemStack(Integer.parseInt(item)).getType().toString().toLowerCase());
					}
				}
			}
		}

		// Returns whether anything was listed, not whether the player can accept.
		if (pass)
			return true;
		else
			return false;
	}

	// Checks if player has enough items to accept the quest.
	private boolean checkAcceptPenalty(Player player) {
		// Tests each penalty in order and returns false at the first one not met; an empty list
		// passes.
		for (int i = 0; i < onAcceptPenalties.size(); i++) {
			String[] psplit = onAcceptPenalties.get(i).split(":");
			if (psplit[0].equalsIgnoreCase("p")) {
				String perm = psplit[1];
				if (!player.hasPermission(perm))
					return false;
			} else if (psplit[0].equalsIgnoreCase("e")) {
				// The player's balance must be at least the price; nothing is withdrawn here.
				double balance = plugin.econ.getBalance(player.getName());
				double topay = Double.parseDouble(psplit[1]);
				if (balance < topay)
					return false;
			} else if (psplit[0].equalsIgnoreCase("b")) {
				int amount = 0;
				if (psplit.length == 3) {
					amount = Integer.parseInt(psplit[2]);

					// Items are tested by removing them for real and adding them back. removeItem
					// returns the stacks it could not remove, keyed by argument index, so the
					// single stack passed here sits at key 0.
					HashMap<Integer, ItemStack> couldnotremove = player.getInventory().removeItem(new ItemStack(Integer.parseInt(psplit[1]), amount));

					int leftover = 0;
					if (!couldnotremove.isEmpty())// If we failed to remove anything...
						leftover = couldnotremove.get(0).getAmount();

					if (leftover != 0) {
						// cleftover is what was actually taken: with 10 required and 4 left over,
						// 6 were removed, those 6 are given back and the check fails.
						int cleftover = amount - leftover;

						// Nothing was removed, so there is nothing to give back.
						if (cleftover == 0)
							return false;

						ItemStack is = new ItemStack(Integer.parseInt(psplit[1]), cleftover);
						player.getInventory().addItem(is);

						return false;
					}
					// The full amount was removed, so it is all added back and the loop goes on to
					// the next penalty.
					ItemStack is = new ItemStack(Integer.parseInt(psplit[1]), amount);
					player.getInventory().addItem(is);
				} else if (psplit.length == 4) {
					// Same test for the four-field form, keeping the data byte on both the removed
					// and restored stacks.
					amount = Integer.parseInt(psplit[3]);
					HashMap<Integer, ItemStack> couldnotremove = player.getInventory().removeItem(new ItemStack(Integer.parseInt(psplit[1]), amount, Byte.parseByte(psplit[2])));

					int leftover = 0;
					if (!couldnotremove.isEmpty())
						leftover = couldnotremove.get(0).getAmount();

					if (leftover != 0) {
						int cleftover = amount - leftover;

						if (cleftover == 0)
							return false;

						ItemStack is = new ItemStack(Integer.parseInt(psplit[1]), cleftover, Byte.parseByte(psplit[2]));
						player.getInventory().addItem(is);

						return false;
					}
					ItemStack is = new ItemStack(Integer.parseInt(psplit[1]), amount, Byte.parseByte(psplit[2]));
					player.getInventory().addItem(is);
				}
			}
		}
		return true;
	}

	// Checks if player has enough items to be able to drop a quest.
	private boolean checkDropPenalty(Player player) {
		// Same rules as checkAcceptPenalty, applied to the drop penalties: permission held,
		// balance enough, items removed and added back.
		for (int i = 0; i < onDropPenalties.size(); i++) {
			String[] psplit = onDropPenalties.get(i).split(":");
			if (psplit[0].equalsIgnoreCase("p")) {
				String perm = psplit[1];
				if (!player.hasPermission(perm))
					return false;
			} else if (psplit[0].equalsIgnoreCase("e")) {
				double balance = plugin.econ.getBalance(player.getName());
				double topay = Double.parseDouble(psplit[1]);
				if (balance < topay)
					return false;
			} else if (psplit[0].equalsIgnoreCase("b")) {
				int amount = 0;
				if (psplit.length == 3) {
					amount = Integer.parseInt(psplit[2]);

					HashMap<Integer, ItemStack> couldnotremove = player.getInventory().removeItem(new ItemStack(Integer.parseInt(psplit[1]), amount));

					int leftover = 0;
					if (!couldnotremove.isEmpty()) // If we failed to remove
													// anything.
						leftover = couldnotremove.get(0).getAmount();

					// Partial removal gives back only what was taken: with 10 required and 3 left
					// over, 7 are added back and the check fails.
					if (leftover != 0) {
						int cleftover = amount - leftover;

						if (cleftover == 0)
							return false;

						ItemStack is = new ItemStack(Integer.parseInt(psplit[1]), cleftover);
						player.getInventory().addItem(is);

						return false;
					}
					ItemStack is = new ItemStack(Integer.parseInt(psplit[1]), amount);
					player.getInventory().addItem(is);
				} else if (psplit.length == 4) {
					amount = Integer.parseInt(psplit[3]);
					HashMap<Integer, ItemStack> couldnotremove = player.getInventory().removeItem(new ItemStack(Integer.parseInt(psplit[1]), amount, Byte.parseByte(psplit[2])));

					int leftover = 0;
					if (!couldnotremove.isEmpty()) // If we failed to remove
													// anything.
						leftover = couldnotremove.get(0).getAmount();

					if (leftover != 0) {
						int cleftover = amount - leftover;

						if (cleftover == 0)
							return false;

						ItemStack is = new ItemStack(Integer.parseInt(psplit[1]), cleftover, Byte.parseByte(psplit[2]));
						player.getInventory().addItem(is);

						return false;
					}
					ItemStack is = new ItemStack(Integer.parseInt(psplit[1]), amount, Byte.parseByte(psplit[2]));
					player.getInventory().addItem(is);
				}
			}
		}
		return true;
	}

	// Checks quest objective completion, returns null if a required objective
	// has not been met!
	private List<Boolean> checkObjectiveCompletion(Player player) {
		// Becomes null as soon as a required objective fails; otherwise it gets one flag per
		// objective.
		List<Boolean> completionStatus = new ArrayList<Boolean>();
		// Holds the collect stacks taken so far in this call, so they can be given back if a later
		// required objective fails.
		List<ItemStack> removedItems = new ArrayList<ItemStack>();

		for (int i = 0; i < questObjectives.size(); i++) {
			QuestObjective currentObjective = questObjectives.get(i);
			// Required objectives decide whether the quest completes at all; optional ones only
			// decide rewards.
			if (currentObjective.isRequired()) {
				if (!currentObjective.isObjectiveMet(player)) {
					completionStatus = null;
					// Only items taken by earlier objectives in this call are given back before
					// returning null.
					for (int a = 0; a < removedItems.size(); a++)
						player.getInventory().addItem(removedItems.get(a));
					return completionStatus;
				} else {
					// If the required objective has been met,
					// remove items from inventory.
					// If the objective is to collect
					if (currentObjective.getType().equalsIgnoreCase("collect")) {
						// The goal is "id" or "id:data": "5:2" with amount 8 builds 8 items of id
						// 5 with data 2, and "5" uses data 0.
						String[] item = currentObjective.getGoal().split(":");
						ItemStack goal = new ItemStack(Integer.parseInt(item[0]), currentObjective.getAmount(), item.length == 2 ? Short.parseShort(item[1]) : 0);
						// A new stack built from goal is passed to removeItem, and goal itself is
						// kept for any restore.
						player.getInventory().removeItem(new ItemStack(goal));

						removedItems.add(goal);
					}
					// The objective was met before its collect items were taken.
					completionStatus.add(true);
				}
			} else {
				// An optional objective never makes the result null; an unmet one just records
				// false.
				boolean met = currentObjective.isObjectiveMet(player);
				// If the objective is to collect and was met
				if (met && currentObjective.getType().equalsIgnoreCase("collect")) {
					String[] item = currentObjective.getGoal().split(":");
					ItemStack goal = new ItemStack(Integer.parseInt(item[0]), currentObjective.getAmount(), item.length == 2 ? Short.parseShort(item[1]) : 0);
					player.getInventory().removeItem(new ItemStack(goal));

					// The objective was met, so the full amount was taken.
					removedItems.add(goal);
				}

				completionStatus.add(met);
			}
		}
		// One flag per objective in objective order, which is what giveRewards indexes by.
		return completionStatus;
	}
}
