// Stand-in for the Minecraft server that hosts the plug-in: it loads the plug-in named by plugin.yml beside
// a stand-in Vault, and lets a person play from the terminal, one line of standard input at a time:
// "/..." is a command, "!..." an action (see README), anything else chat. Not a game server: one flat
// world, no network, no physics; ticks pass only with !tick.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTameEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.SpoutManager;
import org.yaml.snakeyaml.Yaml;

import com.topcat.npclib.NPCManager;
import com.topcat.npclib.entity.HumanNPC;
import com.topcat.npclib.entity.NPC;

/**
 * Hosts one plug-in for play from the terminal: the constructor reads plugin.yml, sets up Vault's
 * services and enables the plug-in, then handle turns each input line into a command, a chat line
 * or an action, most of which build an event and pass it to the plug-in's listeners.
 */
public class StandInServer {
	private final Server server;
	private final JavaPlugin plugin;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	/**
	 * Set by !as; while it is null, handle refuses every other line.
	 */
	private Player player;

	/**
	 * Loads and enables the plug-in; dataFolder null means server/plugins/<name>/ under the working
	 * directory. Without an economy Vault offers none, as on a server with no economy plug-in.
	 */
	@SuppressWarnings("unchecked")
	public StandInServer(File dataFolder, PrintStream out, boolean economy) throws Exception {
		server = new Server(out);
		// Comes first because the stub player, plug-in manager and scheduler show their messages
		// through Bukkit.getServer().
		Bukkit.setServer(server);
		Map<String, Object> description = (Map<String, Object>) new Yaml()
				.load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		String name = String.valueOf(description.get("name"));

		// Vault is added, enabled and given its services before the plug-in is created, so the
		// plug-in's onEnable can already look up Economy and Permission.
		JavaPlugin vault = new JavaPlugin() {
		};
		vault.initialize(server, "Vault", null, new HashMap<String, PluginCommand>());
		server.getPluginManager().addPlugin(vault);
		server.getPluginManager().enablePlugin(vault);
		if (economy)
			server.getServicesManager().register(Economy.class, new Economy(), vault);
		server.getServicesManager().register(Permission.class, new Permission(), vault);

		// Each command declared in plugin.yml becomes a PluginCommand under its name, with its
		// usage text; command() looks typed names up in lower case.
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet())
			commands.put(command.getKey(), new PluginCommand(command.getKey(), (String) command.getValue().get("usage")));
		// The default is kept as text: Player.hasPermission grants on "true", and on "op" only to
		// an op; a missing default becomes "null", so only !perm grants that node.
		Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.get("permissions");
		for (Map.Entry<String, Map<String, Object>> permission : permissions.entrySet())
			server.setPermissionDefault(permission.getKey(), String.valueOf(permission.getValue().get("default")));

		// Made through its no-argument constructor, then initialized with the server, its name,
		// data folder and commands before it is enabled.
		plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
		plugin.initialize(server, name, dataFolder != null ? dataFolder : new File("server/plugins/" + name), commands);
		server.getPluginManager().addPlugin(plugin);
		server.getPluginManager().enablePlugin(plugin);
		// Reads isEnabled again because the plug-in can disable itself during onEnable.
		server.show(name + (plugin.isEnabled() ? " enabled" : " is disabled"));
	}

	public static void main(String[] args) throws Exception {
		// "--no-economy" may stand anywhere, but only a first argument not starting with "--"
		// names the folder: "srv --no-economy" uses srv, "--no-economy srv" the default folder.
		boolean economy = !Arrays.asList(args).contains("--no-economy");
		File folder = args.length > 0 && !args[0].startsWith("--") ? new File(args[0]) : null;
		StandInServer standIn = new StandInServer(folder, System.out, economy);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		// Reading ends at end of input or after !quit; either way stop disables the plug-in, which
		// runs onDisable and drops its event handlers.
		while ((line = in.readLine()) != null && standIn.handle(line.trim()))
			;
		standIn.stop();
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public void stop() {
		server.getPluginManager().disablePlugin(plugin);
		server.show(plugin.getName() + " disabled");
	}

	/** Plays one line as the current player; false after !quit. */
	public boolean handle(String line) {
		if (line.isEmpty())
			return true;
		// Split on single spaces, so a doubled space yields an empty word, and a number read from
		// it fails to parse.
		String[] word = line.split(" ");
		if (word[0].equals("!quit"))
			return false;
		if (word[0].equals("!as")) {
			player = server.join(word[1]);
			return true;
		}
		if (player == null) {
			server.show("Type !as <name> to play as someone first");
			return true;
		}
		// Catches what a command, action or chat line throws, such as a parse error or a missing
		// word, so one bad line is reported and reading goes on; listener exceptions are already
		// reported inside callEvent.
		try {
			if (line.startsWith("/"))
				command(line);
			else if (line.startsWith("!"))
				action(word);
			else
				chat(line);
		} catch (RuntimeException e) {
			server.show("[error] " + line + ": " + e);
			e.printStackTrace();
		}
		return true;
	}

	private void command(String line) {
		// The preprocess event gets the whole line with its slash; cancelling it stops both the
		// command and the unknown-command reply.
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
		call(event);
		if (event.isCancelled())
			return;
		// For "/Shop buy 3" the lookup is "shop", and execute gets the label "Shop" and arguments
		// ["buy", "3"].
		String[] word = line.substring(1).split(" ");
		PluginCommand command = commands.get(word[0].toLowerCase());
		if (command == null)
			player.sendMessage("Unknown command. Type \"help\" for help.");
		else
			command.execute(player, word[0], Arrays.copyOfRange(word, 1, word.length));
	}

	private void chat(String line) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line);
		call(event);
		if (!event.isCancelled())
			server.show("<" + player.getName() + "> " + line);
	}

	private void action(String[] word) {
		String action = word[0].substring(1);
		PlayerInventory inventory = player.getInventory();
		if (action.equals("op")) {
			player.setOp(true);
		} else if (action.equals("perm")) {
			player.addPermission(word[1]);
		} else if (action.equals("spoutcraft")) {
			SpoutManager.getPlayer(player).setSpoutCraftEnabled(word[1].equals("on"));
		} else if (action.equals("pay")) {
			economy().depositPlayer(player.getName(), Double.parseDouble(word[1]));
			balance();
		} else if (action.equals("balance")) {
			balance();
		} else if (action.equals("give")) {
			ItemStack stack = item(word[1]);
			stack.setAmount(word.length > 2 ? Integer.parseInt(word[2]) : 1);
			inventory.addItem(stack);
			server.show(player.getName() + " got " + stack);
		} else if (action.equals("hold")) {
			hold(item(word[1]), word.length > 2 ? Integer.parseInt(word[2]) : 1);
		} else if (action.equals("inv")) {
			showInventory(inventory);
		} else if (action.equals("tp")) {
			Location at = player.getLocation();
			// Keeps yaw and pitch, and fires PlayerMoveEvent only after the move, so listeners see
			// the new location.
			player.setLocation(new Location(at.getWorld(), number(word[1]), number(word[2]), number(word[3]), at.getYaw(), at.getPitch()));
			server.show(player.getName() + " moved to " + player.getLocation());
			call(new PlayerMoveEvent(player));
		} else if (action.equals("face")) {
			Location at = player.getLocation();
			at.setYaw(Float.parseFloat(word[1]));
			at.setPitch(Float.parseFloat(word[2]));
			// setLocation writes the change back whether or not getLocation handed out a copy; yaw
			// and pitch then steer blockAction and getTargetBlock.
			player.setLocation(at);
		} else if (action.equals("break") || action.equals("place") || action.equals("hit")) {
			blockAction(action, item(word[1]));
		} else if (action.equals("kill")) {
			LivingEntity mob = mob(word[1], beside());
			// The damage cause names the player as damager before the death event, so death
			// listeners can find the killer; the mob is removed only after the event.
			mob.setLastDamageCause(new EntityDamageByEntityEvent(player, mob));
			server.show(player.getName() + " killed " + mob);
			call(new EntityDeathEvent(mob));
			mob.remove();
		} else if (action.equals("killplayer")) {
			Player victim = server.join(word[1]);
			victim.setLastDamageCause(new EntityDamageByEntityEvent(player, victim));
			server.show(player.getName() + " killed " + victim.getName());
			call(new EntityDeathEvent(victim));
		} else if (action.equals("tame")) {
			LivingEntity mob = mob(word[1], beside());
			server.show(player.getName() + " tamed " + mob);
			call(new EntityTameEvent(mob, player));
		} else if (action.equals("enchant")) {
			server.show(player.getName() + " enchanted " + item(word[1]));
			// item() runs twice, so the event carries a fresh stack, not one from the inventory.
			call(new EnchantItemEvent(player, item(word[1])));
		} else if (action.equals("spawn")) {
			Location at = new Location(server.getWorld(), number(word[2]), number(word[3]), number(word[4]));
			server.show(mob(word[1], at) + " spawned at " + at);
		} else if (action.equals("click") && word.length > 2 && word[1].equals("npc")) {
			call(new PlayerInteractEntityEvent(player, npc(word[2]).getBukkitEntity()));
		} else if (action.equals("click")) {
			// "!click 1 64 2" clicks the block at (1, 64, 2); with fewer than three coordinates
			// the block is null, a click in the air.
			Block block = word.length > 3 ? server.getWorld().getBlockAt((int) number(word[1]), (int) number(word[2]), (int) number(word[3])) : null;
			call(new PlayerInteractEvent(player, block));
		} else if (action.equals("attack")) {
			// The NPC id is the third word and the second is not read; the event only reports
			// whether a listener cancelled the damage.
			EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player, npc(word[2]).getBukkitEntity());
			call(event);
			server.show("damage " + (event.isCancelled() ? "cancelled" : "dealt"));
		} else if (action.equals("chunk")) {
			boolean load = word[1].equals("load");
			Chunk chunk = server.getWorld().setChunkLoaded(Integer.parseInt(word[2]), Integer.parseInt(word[3]), load);
			server.show("chunk " + chunk.getX() + " " + chunk.getZ() + (load ? " loaded" : " unloaded"));
			call(load ? new ChunkLoadEvent(chunk) : new ChunkUnloadEvent(chunk));
		} else if (action.equals("npcs")) {
			showNpcs();
		} else if (action.equals("tick")) {
			server.getScheduler().tick(Integer.parseInt(word[1]));
		} else {
			server.show("Unknown action: " + word[0]);
		}
	}

	private void call(Event event) {
		server.getPluginManager().callEvent(event);
	}

	private Economy economy() {
		// getRegistration gives null when no Economy was registered (--no-economy), so !pay and
		// !balance then end in a NullPointerException that handle reports.
		return server.getServicesManager().getRegistration(Economy.class).getProvider();
	}

	private void balance() {
		server.show(player.getName() + " has " + economy().getBalance(player.getName()) + " " + economy().currencyNamePlural());
	}

	private double number(String text) {
		return Double.parseDouble(text);
	}

	/** "id" or "id:data" */
	private ItemStack item(String text) {
		String[] part = text.split(":");
		// "35:14" gives type 35 with data 14 and "35" data 0; the amount is always 1 here.
		return new ItemStack(Integer.parseInt(part[0]), 1, part.length > 1 ? Short.parseShort(part[1]) : 0);
	}

	/** Takes the n-th stack of that kind in hand, or puts a new one there. */
	private void hold(ItemStack kind, int n) {
		PlayerInventory inventory = player.getInventory();
		// getContents copies the array but keeps the stacks, so contents[slot] is the stack lying
		// in that slot.
		ItemStack[] contents = inventory.getContents();
		for (int slot = 0; slot < contents.length; slot++) {
			// n counts down only on matching stacks, since && stops before --n otherwise: "!hold
			// 35 2" takes the second stack of type 35, data 0.
			if (contents[slot] != null && contents[slot].getTypeId() == kind.getTypeId() && contents[slot].getDurability() == kind.getDurability() && --n == 0) {
				inventory.setHeldItemSlot(slot);
				server.show(player.getName() + " holds " + contents[slot]);
				return;
			}
		}
		// With fewer than n such stacks, a new one-item stack replaces whatever was in the held
		// slot; type 0 empties it.
		inventory.setItemInHand(kind);
		server.show(player.getName() + " holds " + kind);
	}

	/** The block in front of the player's feet, made of that kind, then the event. */
	private void blockAction(String action, ItemStack kind) {
		Location at = player.getLocation();
		double yaw = Math.toRadians(at.getYaw());
		// One block ahead along the yaw at foot height, in the same direction as getTargetBlock:
		// at (10.5, 64, 10.5) yaw 0 gives (10, 64, 11) and yaw 90 gives (9, 64, 10).
		int x = (int) Math.floor(at.getX() - Math.sin(yaw)), y = at.getBlockY(), z = (int) Math.floor(at.getZ() + Math.cos(yaw));
		// Set to the kind for every action, so break and hit listeners see it made of that kind;
		// only break turns it to air, after the event.
		Block block = server.getWorld().setBlock(x, y, z, kind.getTypeId(), (byte) kind.getDurability());
		server.show(player.getName() + " " + (action.equals("hit") ? "hits" : action + "s") + " " + kind.getType() + ":" + kind.getDurability() + " at " + block.getLocation());
		call(action.equals("break") ? new BlockBreakEvent(block, player) : action.equals("place") ? new BlockPlaceEvent(block, player) : new BlockDamageEvent(block, player));
		if (action.equals("break"))
			server.getWorld().setBlock(x, y, z, 0, (byte) 0);
	}

	private Location beside() {
		Location at = player.getLocation();
		return new Location(at.getWorld(), at.getX() + 1, at.getY(), at.getZ());
	}

	/** A mob by the game's name (Zombie, PigZombie) or the type's (zombie, pig_zombie). */
	private LivingEntity mob(String name, Location at) {
		// Falls back to the enum name when fromName gives null, so "pig_zombie" becomes
		// PIG_ZOMBIE; a name neither knows makes valueOf throw IllegalArgumentException.
		EntityType type = EntityType.fromName(name);
		return server.getWorld().spawn(at, type != null ? type : EntityType.valueOf(name.toUpperCase()));
	}

	private NPC npc(String id) {
		NPC npc = NPCManager.latest().getNPC(id);
		if (npc == null)
			throw new IllegalArgumentException("no NPC " + id);
		return npc;
	}

	private void showInventory(PlayerInventory inventory) {
		ItemStack[] contents = inventory.getContents();
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] == null)
				continue;
			server.show("slot " + slot + (slot == inventory.getHeldItemSlot() ? " (in hand)" : "") + ": " + contents[slot]);
			// getItemMeta returns a new copy on each call, and an empty BookMeta for types 386 and
			// 387 without meta, so a plain book still lists a null title.
			if (contents[slot].getItemMeta() instanceof BookMeta) {
				BookMeta book = (BookMeta) contents[slot].getItemMeta();
				server.show("  title: " + book.getTitle() + ", author: " + book.getAuthor());
				// Colour codes are stripped and line breaks shown as " | " so each page stays on
				// one line.
				for (int page = 0; page < book.getPages().size(); page++)
					server.show("  page " + (page + 1) + ": " + ChatColor.stripColor(book.getPages().get(page)).replaceAll("\\r?\\n", " | "));
			}
		}
	}

	private void showNpcs() {
		NPCManager manager = NPCManager.latest();
		// The casts hold only while each NPC is a HumanNPC whose entity is a Player; any other
		// kind throws ClassCastException, which handle reports.
		for (NPC npc : manager.getNPCs()) {
			Entity entity = npc.getBukkitEntity();
			Location at = entity.getLocation();
			PlayerInventory gear = ((HumanNPC) npc).getInventory();
			server.show("npc " + manager.getNPCIdFromEntity(entity) + " " + ((Player) entity).getName() + " at " + at + " facing "
					+ at.getYaw() + " " + at.getPitch() + ", in hand " + gear.getItemInHand() + ", wearing " + gear.getHelmet() + ", "
					+ gear.getChestplate() + ", " + gear.getLeggings() + ", " + gear.getBoots());
		}
	}
}
