/*
 * Plays the plug-in end to end: each test feeds Play lines of player chat, slash commands and "!"
 * control lines, then checks the printed text, the YAML files left in the folder or the live
 * plugin state. Most tests begin from started(), so one quest and one quest giver already exist
 * when they start. Play.run fails on any "[error]" output, so every step also checks that nothing
 * logged an error. A second Play on the same folder acts as a server restart that reads back what
 * the first one saved.
 */
package me.evlaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test for each job in shared/JOBS.md, played on the stand-in server as a person plays it.
 */
class JobsTest {
	/**
	 * JUnit gives each test a fresh empty folder, and every Play built in that test shares its
	 * files.
	 */
	@TempDir
	File dir;

	/**
	 * The quest must exist first, because the NPC wizard refuses a quest name it can't find.
	 */
	private Play started() throws Exception {
		Play play = new Play(dir);
		play.run(Play.QUEST);
		play.run(Play.NPC);
		return play;
	}

	@Test
	void enableCopiesTheDefaultsAndStandsSavedNpcsDisableDespawnsThem() throws Exception {
		Play play = started();
		// A one-element array lets the lambda count its runs.
		int[] runs = { 0 };
		// Schedules a task under another plug-in with a delay and period of 1 tick. One tick after
		// !quit must still run it once, so disabling this plug-in cancels only its own tasks.
		org.bukkit.Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(org.bukkit.Bukkit.getServer().getPluginManager().getPlugin("Vault"),
				() -> runs[0]++, 1, 1);
		play.run("!quit", "!tick 1");
		assertEquals(1, runs[0], "another plug-in's task goes on");
		for (String file : new String[] { "config.yml", "quest.yml", "users.yml", "npc.yml" })
			assertTrue(new File(dir, file).exists(), file);
		// Restarting on the same folder shows that the saved NPC is stood again from npc.yml, gear
		// included.
		Play again = new Play(dir);
		assertTrue(again.run("!as Steve", "!npcs").contains("npc 0 Bob at 0.5 64.0 0.5 facing 0.0 0.0, in hand 1 x IRON_SWORD, wearing 1 x DIAMOND_HELMET"));
		// The player stands at 3 64 0, inside Bob's look range of 5, and the 80 ticks give the
		// look task time to turn him.
		assertTrue(again.run("!tp 3 64 0", "!tick 80").contains("NPC Bob turns to 3.0 65.6 0.0"));
		assertTrue(again.run("!quit").contains("Bob removed"));
	}

	@Test
	void withoutAnEconomyThePluginIsDisabledAndRegistersNothing() throws Exception {
		// Without an economy the plug-in stays disabled. The create command and the following line
		// then reach chat unchanged, which shows no executor or chat listener took them.
		Play play = new Play(dir, false);
		assertFalse(play.plugin().isEnabled());
		assertTrue(play.run("!as Admin", "!op", "/q create quest", "Gold Rush").endsWith("<Admin> Gold Rush\n"));
	}

	@Test
	void createQuestWritesQuestYml() throws Exception {
		// Traces Play.QUEST. The answers "e 25" and "b 35:14 2" become the reward list e:25 and
		// b:35:14:2. "No" rewards on the second objective become an empty list, and "No" penalties
		// become the single entry "No".
		String shown = new Play(dir).run(Play.QUEST);
		assertTrue(shown.contains("[to Admin] Quest: Gold Rush was created!"));
		YamlConfiguration quest = new Play(dir).yml("quest.yml");
		assertEquals("single", quest.getString("quest.Gold_Rush.type"));
		assertEquals("17:2", quest.getString("quest.Gold_Rush.objective.0.goal"));
		assertEquals("3", quest.getString("quest.Gold_Rush.objective.0.amount"));
		assertEquals(Arrays.asList("e:25", "b:35:14:2"), quest.getStringList("quest.Gold_Rush.objective.0.reward"));
		assertEquals("true", quest.getString("quest.Gold_Rush.objective.0.required"));
		assertEquals("collect", quest.getString("quest.Gold_Rush.objective.1.type"));
		assertEquals(Collections.emptyList(), quest.getStringList("quest.Gold_Rush.objective.1.reward"));
		assertEquals("false", quest.getString("quest.Gold_Rush.objective.1.required"));
		assertEquals(Arrays.asList("Hi &cthere"), quest.getStringList("quest.Gold_Rush.onAccept.messages"));
		assertEquals(Arrays.asList("No"), quest.getStringList("quest.Gold_Rush.onAccept.penalty"));
		assertEquals(Arrays.asList("Done"), quest.getStringList("quest.Gold_Rush.onComplete.messages"));
		assertFalse(quest.contains("quest.Gold_Rush.onAccept.teleport"));
	}

	@Test
	void createNpcPreviewsItAndWritesNpcYml() throws Exception {
		Play play = new Play(dir);
		play.run(Play.QUEST);
		// "!hold 280" and clicking the block at 5 63 5 set the look target, which is stored as
		// whole block numbers. The gear answers 267 and 310 are then stored in the order hand,
		// head, chest, legs, feet.
		String shown = play.run("/q create npc", "Bob", "-next", "-next", "Gold Rush", "-next", "Hello", "-next", "!hold 280",
				"!click 5 63 5", "-next", "267", "310", "0", "0", "0", "No", "Yes", "5");
		assertTrue(shown.contains("NPC Bob (id 0) spawned at 0.5 64.0 0.5"));
		assertTrue(shown.contains("NPC Bob turns to 5.0 63.0 5.0"));
		assertTrue(play.run("No").contains("[to Admin] Npc: Bob was created!"));
		YamlConfiguration npc = play.yml("npc.yml");
		assertEquals("Bob", npc.getString("npc.0.name"));
		assertEquals(Arrays.asList("Gold_Rush"), npc.getStringList("npc.0.quest"));
		assertEquals(Arrays.asList("Hello"), npc.getStringList("npc.0.intromessage"));
		assertEquals(Arrays.asList("0.5", "64.0", "0.5", "-90.0", "0.0", "world"), npc.getStringList("npc.0.location"));
		assertEquals(Arrays.asList("5", "63", "5"), npc.getStringList("npc.0.looklocation"));
		assertEquals(Arrays.asList("267", "310", "0", "0", "0"), npc.getStringList("npc.0.gear"));
		assertEquals("5", npc.getString("npc.0.look"));
		assertTrue(play.run("!npcs").contains("in hand 1 x IRON_SWORD, wearing 1 x DIAMOND_HELMET"));
	}

	@Test
	void talkingToAnNpcListsItsQuests() throws Exception {
		// The list shows the quest name with spaces, under a header that carries the NPC's name
		// and its intro message.
		String shown = started().run("!as Steve", "!click npc 0");
		assertTrue(shown.contains("[to Steve] .o0oo0o--------------- Bob ---------------o0oo0o.\n[to Steve] Hello\n"));
		assertTrue(shown.contains("[to Steve] 1. Gold Rush\n"));
		assertTrue(shown.contains("[to Steve] || Please type the quest number, or use -stop, -info."));
	}

	@Test
	void acceptingTakesPenaltiesGivesRewardsAndTeleports() throws Exception {
		Play play = new Play(dir);
		// Mine Trip takes 2.5 money and 1 of item 4 on accept, and gives mine.enter, 3 of 35:14
		// and a teleport to 10 64 10.
		play.quest("Mine Trip", "Single", "place", "1", "2", "-next", "No", "-next", "Go &cnow", "-next", "Yes", "e", "2.5", "b", "4",
				"1", "-next", "Yes", "p", "mine.enter", "b", "35:14", "3", "-next", "Yes", "!tp 10 64 10", "-here", "-next", "Bye",
				"-next", "No", "No", "Done", "-next", "No");
		play.run(Play.join(Play.npc("Mine Trip"), "!as Steve", "!pay 100", "!give 4 10", "!click npc 0"));
		String shown = play.run("1");
		assertTrue(shown.contains("[to Steve] You pay: 2.5 Dollars\n[to Steve] You give: 1 COBBLESTONE\n"));
		// From 100 money and 10 of item 4, accepting leaves 97.5 and 9. The place counter starts
		// at 0/2.
		shown = play.run("Yes", "Yes", "!balance", "!inv");
		assertTrue(shown.contains("[to Steve] Go now\nSteve teleported to 10.0 64.0 10.0\n[to Steve] Quest: Mine_Trip Accepted!"));
		assertTrue(shown.contains("Steve has 97.5 Dollars"));
		assertTrue(shown.contains("9 x COBBLESTONE") && shown.contains("3 x WOOL:14"));
		assertTrue(org.bukkit.Bukkit.getServer().getPlayer("Steve").hasPermission("mine.enter"));
		assertEquals(Arrays.asList("Mine_Trip"), play.yml("users.yml").getStringList("users.Steve.activequests"));
		assertEquals("0/2", play.yml("users.yml").getString("users.Steve.place.1"));
	}

	@Test
	void breakingCountsTowardsTheGoalWithItsDataValue() throws Exception {
		Play play = started();
		// A plain 17 has a different data value from 17:2 and does not count, so two of three
		// breaks give 2/3. The file is only checked after !quit, which saves it.
		play.run("!as Steve", "!click npc 0", "1", "!break 17:2", "!break 17", "!break 17:2");
		assertEquals("2/3", play.plugin().users.getString("users.Steve.break.17:2"));
		play.run("!quit");
		assertEquals("2/3", play.yml("users.yml").getString("users.Steve.break.17:2"), "saved on disable");
	}

	@Test
	void completingPaysTheMetObjectivesAndShowsTheEffect() throws Exception {
		Play play = started();
		// Three breaks meet the break goal of 3. Handing in 5 of the 6 stones leaves 1, and the 25
		// money and 2 wool are paid.
		play.run("!as Steve", "!click npc 0", "1", "!break 17:2", "!break 17:2", "!break 17:2", "!give 4 6");
		// "!tick 20" gives the scheduled potion effect a chance to run.
		String shown = play.run("!click npc 0", "1", "!balance", "!inv", "!tick 20");
		assertTrue(shown.contains("[to Steve] Done\n[to Steve] Quest: Gold_Rush Completed!"));
		assertTrue(shown.contains("Steve has 25.0 Dollars"));
		assertTrue(shown.contains("1 x COBBLESTONE") && shown.contains("2 x WOOL:14"));
		assertTrue(shown.contains("POTION_BREAK effect (colour 1392405) at 0.5 64.0 0.5"));
		assertEquals(Arrays.asList("Gold_Rush"), play.yml("users.yml").getStringList("users.Steve.completequests"));
	}

	@Test
	void droppingAQuestLowersItsCounters() throws Exception {
		Play play = started();
		// "Hello" is ordinary chat once the quest is accepted. Dropping then resets the break
		// counter to 0/0 instead of removing it.
		play.run("!as Steve", "!click npc 0", "1", "!break 17:2", "Hello");
		assertTrue(play.run("/q drop Gold Rush").contains("[to Steve] || Are you sure you want to drop this quest?"));
		String shown = play.run("Yes");
		assertTrue(shown.contains("[to Steve] Bye\n[to Steve] Quest: Gold_Rush Dropped!"));
		// Gold Rush saves no drop teleport, so none happens.
		assertFalse(shown.contains("teleported"));
		assertEquals(Collections.emptyList(), play.yml("users.yml").getStringList("users.Steve.activequests"));
		assertEquals("0/0", play.yml("users.yml").getString("users.Steve.break.17:2"));
	}

	@Test
	void theInfoBookIsPaidAndGetsTheQuestWrittenIn() throws Exception {
		Play play = started();
		// Paying 15 and being left with 5 shows that the info book cost 10.
		assertTrue(play.run("!as Steve", "!pay 15", "/q buy info", "Yes", "!balance").contains("[to Steve] Purchase completed!\nSteve has 5.0 Dollars"));
		String shown = play.run("!click npc 0", "-info", "1", "!inv");
		assertTrue(shown.contains("[to Steve] Quest information was succesfully written"));
		assertTrue(shown.contains("title: Gold Rush, author: The quest writer"));
		assertTrue(shown.contains("You have to break | 3 LOG('s) | With id: 17:2 | You will get 25 Dollars | You will get 2 WOOL with the id: 35:14 | This objective is: INCOMPLETE"));
	}

	@Test
	void theListBookIsRewrittenWhenRightClicked() throws Exception {
		Play play = started();
		assertTrue(play.run("!as Steve", "!pay 10", "/q buy list", "Yes", "!inv").contains("Total active quests: 0"));
		// "!hold 387" puts the bought book in hand. The right-click rewrites it with the new count
		// of active quests.
		String shown = play.run("!click npc 0", "1", "!hold 387", "!click", "!inv");
		assertTrue(shown.contains("page 1: Steve | -------------------- | Total active quests: 1 | - Single: 1"));
		assertTrue(shown.contains("page 3: Active Quests:  | 1. Gold Rush"));
	}

	@Test
	void theLogBookGetsEachCompletionsRewardLogFirst() throws Exception {
		Play play = started();
		play.run("!as Steve", "!pay 10", "/q buy log", "Yes", "!click npc 0", "1", "!break 17:2", "!break 17:2", "!break 17:2");
		String shown = play.run("!click npc 0", "1", "!inv");
		// The completion's reward log lands on the log book's first page.
		assertTrue(shown.contains("title: Quest logbook, author: Steve\n  page 1: Rewards for:  | Gold Rush | -------------------- | Objective 1   ------ | 25 Dollars"));
	}

	@Test
	void aFightingNpcKillsAHostileMobAndWalksHome() throws Exception {
		Play play = new Play(dir);
		play.run(Play.QUEST);
		// Guard has fight set to Yes with range 5 and no look task. The admin then moves far off
		// before the mobs appear.
		play.run("/q create npc", "Guard", "-next", "-next", "Gold Rush", "-next", "Hi", "-next", "-next", "267", "0", "0", "0", "0",
				"Yes", "5", "No", "No");
		String shown = play.run("!tp 20 64 20", "!spawn cow 2 64 0", "!spawn zombie 3 64 0", "!tick 140");
		// The pattern covers the whole tail of the output: the zombie is walked to, hit and
		// removed, then Guard walks home. The cow is never attacked.
		assertTrue(shown.matches("(?s).*NPC Guard walks to 3.0 64.0 0.0\nNPC Guard swings its arm\nzombie#\\d+ shows DEATH\n"
				+ "zombie#\\d+ removed\nNPC Guard walks to 0.5 64.0 0.5\n"), shown);
		assertFalse(shown.matches("(?s).*cow#\\d+ removed.*"));
		// A target that dies elsewhere is let go for the next one.
		play.run("!spawn zombie 3 64 0", "!tick 20");
		// Copying to an array lets zombies be removed during the loop. This kills the target away
		// from the NPC.
		for (org.bukkit.entity.Entity mob : org.bukkit.Bukkit.getServer().getWorld("world").getEntities().toArray(new org.bukkit.entity.Entity[0]))
			if (mob.getType() == org.bukkit.entity.EntityType.ZOMBIE)
				mob.remove();
		assertTrue(play.run("!spawn zombie 3 64 4", "!tick 20").contains("NPC Guard walks to 3.0 64.0 4.0"));
	}

	@Test
	void npcsFollowTheirChunks() throws Exception {
		Play play = started();
		// Ticks after the chunk unloads, the NPC is despawned. Loading the chunk spawns it again
		// with the same id.
		assertTrue(play.run("!chunk unload 0 0", "!tick 100").contains("Bob removed"));
		assertTrue(play.run("!chunk load 0 0").contains("NPC Bob (id 0) spawned"));
	}

	@Test
	void npcsTakeNoDamage() throws Exception {
		assertTrue(started().run("!as Steve", "!attack npc 0").contains("damage cancelled"));
	}

	@Test
	void aCustomSkinIsSavedAndSentToSpoutcraftPlayersNearby() throws Exception {
		Play play = new Play(dir);
		play.run(Play.QUEST);
		// Drops the last "No" from Play.NPC and answers Yes to a skin, first with a .gif link,
		// which is refused. The .png link that follows is saved.
		String[] npc = Play.join(Arrays.copyOf(Play.NPC, Play.NPC.length - 1), "Yes", "http://skins.example/bob.gif");
		assertTrue(play.run(npc).contains("Invalid link! The image must be .PNG!"));
		play.run("http://skins.example/bob.png");
		assertEquals("http://skins.example/bob.png", play.yml("npc.yml").getString("npc.0.skinURL"));
		String shown = play.run("!as Steve", "!tp 10 64 10", "!spoutcraft on", "!tp 2 64 2", "!tp 1 64 1");
		assertTrue(shown.contains("Steve sees Bob with skin http://skins.example/bob.png"));
		// Moving twice within range sends the skin only once.
		assertEquals(shown.indexOf("sees Bob"), shown.lastIndexOf("sees Bob"));
	}
}
