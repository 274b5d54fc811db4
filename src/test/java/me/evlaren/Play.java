package me.evlaren;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import me.evlaren.rpg.QuesterMain;

import org.bukkit.configuration.file.YamlConfiguration;

import standin.StandInServer;

/**
 * The stand-in server with the plug-in, played line by line as a person plays it.
 */
class Play {
	/** Gold Rush: break 3 of 17:2 (required; 25 money and 2 of 35:14), collect 5 of 4 (optional, no reward). */
	static final String[] QUEST = { "!as Admin", "!op", "/q create quest", "Gold Rush", "Single", "break", "17:2", "3", "e", "25",
			"b", "35:14", "2", "-next", "Yes", "collect", "4", "5", "-next", "No", "-next", "Hi &cthere", "-next", "No", "No", "No",
			"Bye", "-next", "No", "No", "Done", "-next", "No" };
	/** Bob gives Gold Rush, holds 267, wears 310, looks around within 5. */
	static final String[] NPC = { "!as Admin", "!op", "/q create npc", "Bob", "-next", "-next", "Gold Rush", "-next", "Hello", "-next",
			"-next", "267", "310", "0", "0", "0", "No", "Yes", "5", "No" };

	final File folder;
	final StandInServer server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	Play(File folder) throws Exception {
		this(folder, true);
	}

	Play(File folder, boolean economy) throws Exception {
		this.folder = folder;
		server = new StandInServer(folder, new PrintStream(out, true, "UTF-8"), economy);
	}

	/** The rest of a quest after its objectives: plain messages, no penalties, rewards or teleports. */
	static final String[] END = { "-next", "Hi", "-next", "No", "No", "No", "Bye", "-next", "No", "No", "Done", "-next", "No" };

	/** What the lines brought about, one printed line each; no line may fail. !quit stops the server. */
	String run(String... lines) {
		// Output is cleared so each run returns only the lines it caused.
		out.reset();
		for (String line : lines)
			if (!server.handle(line))
				server.stop();
		String shown = new String(out.toByteArray(), StandardCharsets.UTF_8);
		// Any "[error]" line fails the calling test and shows the whole output.
		assertFalse(shown.contains("[error]"), shown);
		return shown;
	}

	/** An admin makes a quest: name, type, then the wizard's further answers. */
	String quest(String name, String type, String... rest) {
		// The name and type come first; rest holds the answers that follow.
		return run(join(new String[] { "!as Admin", "!op", "/q create quest", name, type }, rest));
	}

	/** Bob's wizard answers, giving the named quest instead. */
	static String[] npc(String quest) {
		String[] lines = NPC.clone();
		// Index 6 is the wizard's quest answer, "Gold Rush" in NPC.
		lines[6] = quest;
		return lines;
	}

	static String[] join(String[] first, String... second) {
		String[] lines = new String[first.length + second.length];
		System.arraycopy(first, 0, lines, 0, first.length);
		System.arraycopy(second, 0, lines, first.length, second.length);
		return lines;
	}

	QuesterMain plugin() {
		return (QuesterMain) server.getPlugin();
	}

	YamlConfiguration yml(String name) throws Exception {
		YamlConfiguration yml = new YamlConfiguration();
		// The file is read from disk, not from the plug-in's loaded configuration.
		yml.load(new File(folder, name));
		return yml;
	}
}
