/*
 * Exercises the refusals and branches behind the features: wrong wizard answers, permission and
 * command blocking, penalty and reward checks, counter caps, chains, timed cooldowns, book paging,
 * the talk's answer handling and NPC despawning and ids. Each test builds its quests through
 * Play.quest or the shared Play arrays, drives a player with lines, and checks the printed text or
 * the YAML saved in the test folder. Several tests keep answering the same open wizard step or
 * Yes/No question across run calls, because the plug-in keeps that state between calls. Some tests
 * change the in-memory quest config directly, to cover shapes the wizard itself never writes.
 */
package me.evlaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules, branches and error paths the jobs rest on.
 */
class RulesTest {
	/**
	 * JUnit gives each test a fresh empty folder, so quest and NPC ids start from 0.
	 */
	@TempDir
	File dir;

	@Test
	void theQuestWizardRefusesWrongAnswersAndStops() throws Exception {
		Play play = new Play(dir);
		assertTrue(play.run("!as Steve", "/q create quest").contains("[to Steve] You don't have permission to do that!"));
		// "Weekly" is not a quest type, and the wizard stays on the same step.
		assertTrue(play.run("!as Admin", "!op", "/q create quest", "Gold Rush", "Weekly").contains("Wrong syntax! You can choose from:"));
		// With no chains saved, the next free chain number is 0, so 5 is refused.
		assertTrue(play.run("Chain", "5").contains("You selected the chain: 5 but the next free slot is: 0"));
		assertTrue(play.run("-next", "dig").contains("Wrong syntax! You can choose from:"));
		// Neither "9999" nor "9999:1" names an item, and "abc" isn't an item at all. After "4 5"
		// is taken, "wool" is refused as a reward item.
		assertTrue(play.run("collect", "9999").contains("Sorry we couldn't find that item!"));
		assertTrue(play.run("9999:1").contains("Sorry we couldn't find that item!"));
		assertTrue(play.run("abc").contains("Your input: abc is invalid"));
		assertTrue(play.run("4", "5", "b", "wool").contains("Your input: wool is invalid"));
		// Stopping discards every answer given, so quest.yml gets no Gold_Rush entry.
		assertTrue(play.run("-stop").contains("Quest creation mode: Disabled"));
		assertFalse(play.yml("quest.yml").contains("quest.Gold_Rush"));
		assertTrue(play.run("/q create quest", "E", "Single", "enchantitem", "1").contains("Item is not Chantable!"));
		assertTrue(play.run("-stop", "/q create quest", "T", "Single", "tame", "cow").contains("There is no such tame-able mob!"));
		assertTrue(play.run("-stop", "/q create quest", "K", "Single", "killmob", "Dragonfly").contains("Wrong syntax"));
		// The leading -stop ends the open wizard so the full Play.QUEST can run. Creating the same
		// name afterwards is refused.
		play.run(Play.join(new String[] { "-stop" }, Play.QUEST));
		assertTrue(play.run("/q create quest", "Gold Rush").contains("Quest already exists!"));
	}

	@Test
	void slashCommandsAreRefusedWhileCreatingButNotAtTheTeleportSteps() throws Exception {
		Play play = new Play(dir);
		// At the name step a slash command is blocked and never runs, so the help text stays
		// hidden.
		String shown = play.run("!as Admin", "!op", "/q create quest", "Trip", "/q");
		assertTrue(shown.contains("Can't do commands while creating! type -stop to quit creation modes."));
		assertFalse(shown.contains("/q create npc - make a quest giver"));
		play.run("Single", "-next", "Hi", "-next", "No", "No", "Yes");
		// At the accept-teleport step "/q" runs normally and shows help.
		assertTrue(play.run("/q").contains("/q create npc - make a quest giver"));
		play.run("!tp 7 64 7", "-here", "-next", "Bye", "-next", "No", "Yes", "-next", "Done", "-next", "Yes", "-here", "-next");
		YamlConfiguration quest = play.yml("quest.yml");
		// "-here" saves the admin's position as x, y, z, yaw, pitch and world name.
		assertEquals(Arrays.asList("7.0", "64.0", "7.0", "0.0", "0.0", "world"), quest.getStringList("quest.Trip.onAccept.teleport"));
		assertFalse(quest.contains("quest.Trip.onDrop.teleport"));
		assertEquals("7.0", quest.getStringList("quest.Trip.onComplete.teleport").get(0));
	}

	@Test
	void theNpcWizardRefusesWrongAnswersAndStopRemovesThePreview() throws Exception {
		Play play = new Play(dir);
		play.run(Play.QUEST);
		// The 21-character name is over the 16-character limit.
		assertTrue(play.run("/q create npc", "Bartholomew_the_Great").contains("Name can't be bigger than 16 chars!"));
		assertTrue(play.run("Bob", "-next", "-next", "Nothing").contains("Quest doesn't exists!"));
		assertTrue(play.run("-next").contains("Must select atleast 1 quest!"));
		assertTrue(play.run("Gold Rush", "-next", "-next").contains("Must add an introduction message!"));
		assertTrue(play.run("Hi", "-next", "-next", "9999").contains("Couldn't find that item"));
		// Gear must be a bare id: 17:2 has a data value, and item 1 is refused for the head slot.
		assertTrue(play.run("17:2").contains("Npc's can't wear items with damage value's!"));
		assertTrue(play.run("267", "1").contains("Must be Helmet!"));
		String shown = play.run("-stop");
		// -stop despawns the preview NPC before creation mode is reported off, and nothing is
		// written to npc.yml.
		assertTrue(shown.contains("Bob removed\n[to Admin] NPC creation mode: Disabled"));
		assertFalse(play.yml("npc.yml").contains("npc.0"));
		play.run(Play.NPC);
		// Stopping a second wizard leaves the saved NPC 0 standing.
		assertTrue(play.run("/q create npc", "Bob", "-stop", "!npcs").contains("npc 0 Bob"));
	}

	@Test
	void penaltiesOfEachKindMustBeMetBeforeTheyAreTaken() throws Exception {
		Play play = new Play(dir);
		// Toll asks the permission vip, 50 money and 2 of 4:2 before it can be accepted.
		play.quest("Toll", "Single", "-next", "Hi", "-next", "Yes", "p", "vip", "e", "50", "b", "4:2", "2", "-next", "No", "No", "Bye",
				"-next", "No", "No", "Done", "-next", "No");
		play.run(Play.npc("Toll"));
		// Missing every penalty, the accept is refused and the one 4:2 stays in hand.
		String shown = play.run("!as Steve", "!give 4:2 1", "!click npc 0", "1", "Yes", "!inv");
		assertTrue(shown.contains("[to Steve] You did not pass the requirements to accept this quest!"));
		assertTrue(shown.contains("slot 0 (in hand): 1 x COBBLESTONE:2"));
		// With vip and 40 money the player is still short of 50. Each "Yes" answers the still-open
		// accept question again.
		shown = play.run("!perm vip", "!pay 40", "Yes", "!inv");
		assertTrue(shown.contains("[to Steve] You did not pass the requirements to accept this quest!"));
		play.run("!pay 10", "!give 4:2 1", "!give 4 5");
		shown = play.run("Yes", "!balance", "!inv");
		assertTrue(shown.contains("Quest: Toll Accepted!"));
		assertTrue(shown.contains("Steve has 0.0 Dollars"));
		// Only the two 4:2 were taken, so the 5 plain stones survive, and 50 money leaves 0.
		assertTrue(shown.contains("5 x COBBLESTONE") && !shown.contains("COBBLESTONE:2"));
	}

	@Test
	void collectObjectivesTakeTheirItemsOnceAndOnlyWhenMet() throws Exception {
		Play play = new Play(dir);
		// Stones has three collect objectives. The first, 5 of item 4, pays 10 and mason and is
		// required. The second, 2 of 35:14, pays 9 of 35:14 and is required. The third, 4 of item
		// 3, pays 1 and is optional.
		play.quest("Stones", "Single", "collect", "4", "5", "e", "10", "p", "mason", "-next", "Yes", "collect", "35:14", "2", "b", "35:14",
				"9", "-next", "Yes", "collect", "3", "4", "e", "1", "-next", "No", "-next", "Hi", "-next", "No", "No", "No", "Bye", "-next",
				"No", "No", "Done", "-next", "No");
		play.run(Play.npc("Stones"));
		play.run("!as Steve", "!click npc 0", "1", "!give 35:14 1", "!give 4 5", "!give 3 3");
		String shown = play.run("!click npc 0", "1", "!inv");
		// With 1 of the 2 wool, the required wool objective fails and nothing is taken.
		assertTrue(shown.contains("You did not pass the requirements to complete this quest!"));
		assertTrue(shown.contains("5 x COBBLESTONE") && shown.contains("1 x WOOL:14") && shown.contains("3 x DIRT"));
		shown = play.run("!give 35:14 1", "!click npc 0", "1", "!balance", "!inv");
		assertTrue(shown.contains("Quest: Stones Completed!"));
		// Only 3 of the 4 dirt are held, so the optional third objective is unmet. Its dirt stays,
		// and its 1 money is not paid, leaving 10.
		assertTrue(shown.contains("Steve has 10.0 Dollars"));
		// The 2 wool are taken and 9 given, leaving 9.
		assertTrue(shown.contains("9 x WOOL:14") && shown.contains("3 x DIRT") && !shown.contains("COBBLESTONE"));
		assertTrue(Bukkit.getServer().getPlayer("Steve").hasPermission("mason"));
	}

	@Test
	void countersStopAtTheirGoalButTamingGoesOn() throws Exception {
		Play play = new Play(dir);
		// Six objectives, each with a goal of 1 and no reward, are each done twice below.
		play.quest("Chores", "Single", "place", "1", "1", "-next", "No", "damage", "2", "1", "-next", "No", "killmob", "PigZombie", "1", "-next",
				"No", "killplayer", "Alex", "1", "-next", "No", "enchantitem", "267", "1", "-next", "No", "tame", "Wolf", "1", "-next", "No",
				"-next", "Hi", "-next", "No", "No", "No", "Bye", "-next", "No", "No", "Done", "-next", "No");
		assertEquals(Collections.emptyList(), play.yml("quest.yml").getStringList("quest.Chores.objective.0.reward"));
		play.run(Play.npc("Chores"));
		play.run("!as Steve", "!click npc 0", "1");
		for (int i = 0; i < 2; i++)
			play.run("!place 1", "!hit 2", "!kill PigZombie", "!killplayer Alex", "!enchant 267", "!tame wolf", "!as Steve");
		FileConfiguration users = play.plugin().users;
		// These counters stop at 1/1 after two actions, and the mob's name is kept as pig_zombie.
		for (String counter : new String[] { "place.1", "damage.2", "killmob.pig_zombie", "killplayer.Alex", "enchantitem.267" })
			assertEquals("1/1", users.getString("users.Steve." + counter), counter);
		// Taming is not capped and reaches 2/1.
		assertEquals("2/1", users.getString("users.Steve.tame.wolf"));
	}

	@Test
	void aFinishedChainQuestIsShownAsTheNextOne() throws Exception {
		Play play = new Play(dir);
		// Chain number 0 opens chain 0 for the first quest, and the second quest is added after
		// it.
		play.quest("Part One", "Chain", Play.join(new String[] { "0", "-next" }, Play.END));
		play.quest("Part Two", "Chain", Play.join(new String[] { "0", "-next" }, Play.END));
		assertEquals(Arrays.asList("Part_One", "Part_Two"), play.yml("quest.yml").getStringList("chain.0"));
		play.run(Play.npc("Part One"));
		// With no objectives, one "1" accepts and the next completes.
		assertTrue(play.run("!as Steve", "!click npc 0", "1", "1").contains("Quest: Part_One Completed!"));
		// The same NPC, which gives only Part One, now offers the next quest in the chain.
		assertTrue(play.run("!click npc 0").contains("[to Steve] 1. Part Two\n"));
		assertTrue(play.run("1").contains("Quest: Part_Two Accepted!"));
	}

	@Test
	void aTimedQuestOpensAgainAfterItsMinutes() throws Exception {
		Play play = new Play(dir);
		// "1" sets the timed quest's wait to 1, and a third "1" right after completing hits the
		// cooldown.
		play.quest("Daily", "Timed", Play.join(new String[] { "1", "-next" }, Play.END));
		play.run(Play.npc("Daily"));
		assertTrue(play.run("!as Steve", "!click npc 0", "1", "1", "1").contains("This quest is on cooldown!"));
		play.run("!quit");
		File users = new File(dir, "users.yml");
		// The second ":" field of the timer entry is the completion time.
		String timer = play.yml("users.yml").getStringList("users.Steve.timedquests").get(0);
		long completed = Long.parseLong(timer.split(":")[1]);
		// Moving that time back by 65000 ms, 65 seconds, takes it past a 1-minute wait. The file
		// is rewritten while the server is stopped.
		Files.write(users.toPath(), new String(Files.readAllBytes(users.toPath()), StandardCharsets.UTF_8)
				.replace(String.valueOf(completed), String.valueOf(completed - 65000)).getBytes(StandardCharsets.UTF_8));
		Play again = new Play(dir);
		// The restarted plug-in counts Daily as open again, both in the list book and at the NPC.
		assertTrue(again.run("!as Steve", "!pay 10", "/q buy list", "Yes", "!inv").contains("| Daily     1 / 1"));
		assertTrue(again.run("!click npc 0", "1").contains("Quest: Daily Accepted!"));
	}

	@Test
	void bookLinesArePackedIntoPagesOfThirteenRows() throws Exception {
		Play play = new Play(dir);
		play.run(Play.QUEST);
		play.run(Play.NPC);
		String shown = play.run("!as Steve", "!pay 10", "/q buy info", "Yes", "!click npc 0", "-info", "1", "!inv");
		// Page 1 ends with the "Objective 2" heading, and its body starts page 2. With no page 3,
		// the whole quest fits on two pages.
		assertTrue(shown.contains("page 1: Gold Rush | Quest type: single |       Objective 1       | You have to break | 3 LOG('s) | "
				+ "With id: 17:2 | You will get 25 Dollars | You will get 2 WOOL with the id: 35:14 | This objective is: INCOMPLETE | "
				+ "This objective is: Required |       Objective 2       | \n  page 2: You have to collect | 5 COBBLESTONE('s) |"));
		assertFalse(shown.contains("\n  page 3: "));
	}

	@Test
	void aQuestWrittenWithoutAcceptListsAndWithALongRewardLineIsShownWholeAndAccepted() throws Exception {
		Play play = new Play(dir);
		play.run(Play.QUEST);
		play.run(Play.NPC);
		FileConfiguration quest = play.plugin().quest;
		// Setting these lists to null makes the quest look like one written without them.
		// Accepting must still work.
		for (String list : new String[] { "onAccept.penalty", "onAccept.reward", "onDrop.penalty" })
			quest.set("quest.Gold_Rush." + list, null);
		// A long permission reward must appear on one row, not cut short.
		quest.set("quest.Gold_Rush.objective.1.reward", Arrays.asList("p:guild.miners.gold_rush.veteran"));
		String shown = play.run("!as Steve", "!pay 10", "/q buy info", "Yes", "!click npc 0", "-info", "1", "!inv");
		assertTrue(shown.contains("| You will get the permission: guild.miners.gold_rush.veteran |"), shown);
		assertTrue(play.run("!click npc 0", "1").contains("Quest: Gold_Rush Accepted!"));
	}

	@Test
	void theTalkAnswersNumbersYesNoAndOtherWords() throws Exception {
		Play play = new Play(dir);
		play.quest("Toll", "Single", "-next", "Hi", "-next", "Yes", "e", "5", "-next", "No", "No", "Bye", "-next", "No", "No", "Done",
				"-next", "No");
		play.run(Play.npc("Toll"));
		// Toll has one quest, so 9 is out of range.
		assertTrue(play.run("!as Steve", "!click npc 0", "9").contains("This npc only has 1 quests"));
		// Without the info book, "-info" and a number are refused. A second "-info" turns info
		// mode off.
		assertTrue(play.run("-info", "1").contains("You don't have an Quest information book!"));
		assertTrue(play.run("-info").contains("Info mode: off"));
		// "No" ends the talk and isn't passed on as chat.
		String shown = play.run("1", "No");
		assertTrue(shown.contains("[to Steve] Stopped talking") && !shown.contains("<Steve> No"));
		shown = play.run("!click npc 0", "1", "maybe");
		// Any other word ends the talk and still goes out as chat, and so does the line after
		// -stop.
		assertTrue(shown.contains("[to Steve] Stopped talking\n<Steve> maybe"));
		assertTrue(play.run("!click npc 0", "/q").contains("[to Steve] Stopped talking"));
		assertTrue(play.run("!click npc 0", "-stop", "hello").contains("[to Steve] Stopped talking\n<Steve> hello"));
		// The first "Yes" accepts and pays 5 of the 10 money. The second ends the talk and goes
		// out as chat.
		shown = play.run("!pay 10", "!click npc 0", "1", "Yes", "Yes", "!balance");
		assertTrue(shown.contains("[to Steve] Stopped talking\n<Steve> Yes") && shown.contains("Steve has 5.0 Dollars"));
	}

	@Test
	void aDropPaysItsPenaltyAndTeleportsOnlyWhenItPasses() throws Exception {
		Play play = new Play(dir);
		// Oath charges 5 money to drop it and then teleports to 9 64 9.
		play.quest("Oath", "Single", "-next", "Hi", "-next", "No", "No", "No", "Bye", "-next", "Yes", "e", "5", "-next", "Yes",
				"!tp 9 64 9", "-here", "-next", "Done", "-next", "No");
		play.run(Play.npc("Oath"));
		String shown = play.run("!as Steve", "!click npc 0", "1", "/q drop Oath", "Yes");
		// With no money the drop is refused, so the quest stays active and no teleport happens.
		assertTrue(shown.contains("You did not pass the requirements to drop this quest!") && !shown.contains("teleported"));
		// With 7 money the drop passes, the teleport comes between the drop message and
		// "Dropped!", and 2 money remains.
		shown = play.run("!pay 7", "/q drop Oath", "Yes", "!balance");
		assertTrue(shown.contains("[to Steve] Bye\nSteve teleported to 9.0 64.0 9.0\n[to Steve] Quest: Oath Dropped!"));
		assertTrue(shown.contains("Steve has 2.0 Dollars"));
		assertTrue(play.run("/q drop Oath").contains("Quest: Oath is not active!"));
		// "/q drop" with no quest name matches no branch and prints usage.
		assertTrue(play.run("/q drop").contains("[to Steve] /q [create quest|create npc|drop <quest>|buy list|buy info|buy log]"));
	}

	@Test
	void unloadingAChunkDespawnsEveryNpcInItWithOrWithoutATask() throws Exception {
		Play play = new Play(dir);
		play.run(Play.QUEST);
		// Ann drops the last three answers of Play.NPC for two "No"s, so she has neither a fight
		// task nor a look task.
		String[] still = Play.join(Arrays.copyOf(Play.NPC, Play.NPC.length - 3), "No", "No");
		still[3] = "Ann";
		play.run(still);
		play.run(Play.NPC);
		String shown = play.run("!chunk unload 0 0", "!tick 100", "!npcs");
		// Both NPCs are despawned, and "!npcs" then lists none.
		assertTrue(shown.contains("Ann removed") && shown.contains("Bob removed") && !shown.contains("npc "));
		// Bob took id 1 because Ann holds id 0.
		assertTrue(play.run("!chunk load 0 0").contains("NPC Bob (id 1) spawned"));
	}

	@Test
	void aNewNpcTakesTheFirstIdNotSavedAndOnlyItsOwnQuests() throws Exception {
		Play play = new Play(dir);
		play.run(Play.QUEST);
		play.quest("Oath", "Single", Play.END);
		play.run(Play.NPC);
		// Bob is despawned but stays saved in npc.yml as id 0.
		play.run("!chunk unload 0 0");
		String[] ann = Play.npc("Oath");
		ann[3] = "Ann";
		// Ann must not reuse the saved id 0. She gets id 1 with only her own quest.
		play.run(ann);
		YamlConfiguration npcs = play.yml("npc.yml");
		assertEquals(Arrays.asList("Gold_Rush"), npcs.getStringList("npc.0.quest"));
		assertEquals(Arrays.asList("Oath"), npcs.getStringList("npc.1.quest"));
		assertTrue(play.run("!chunk unload 0 0").contains("Ann removed"));
	}
}
