package me.evlaren.rpg;

import com.topcat.npclib.NPCManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import me.evlaren.api.QuestNpc;
import me.evlaren.listeners.deathListener;
import me.evlaren.listeners.npcChunkListener;
import me.evlaren.listeners.npcDamageListener;
import me.evlaren.listeners.playerBlockListener;
import me.evlaren.listeners.playerChanterListener;
import me.evlaren.listeners.playerCommandListener;
import me.evlaren.listeners.playerEntityListener;
import me.evlaren.listeners.playerMovementListener;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. Other classes reach the shared yamls, NPC manager, helpers and listeners
 * through the public fields of this one instance.
 */
public class QuesterMain extends JavaPlugin {

    public Permission perms = null;
    public Economy econ = null;

	// NPCLib
	public NPCManager m;

	// Yamls
	File configFile;
	File questFile;
	File usersFile;
	File npcFile;

	public FileConfiguration config;
	public FileConfiguration quest;
	public FileConfiguration users;
	public FileConfiguration npcs;
	
	//Set up Common Classes so we wont have to re-initalize everywhere
	public Variables var = new Variables(this);
	/**
	 * These helpers and listeners are built when the plugin object is constructed, before onEnable
	 * runs. At that point config, the yamls and m are still null, so their constructors should
	 * only keep the reference.
	 */
	public Tools tool = new Tools(this);
	public Creator cr = new Creator(this);
	public YamlBridge ybridge = new YamlBridge(this);
	
	//Listeners
	public playerCommandListener pclistener = new playerCommandListener(this);
	public playerEntityListener pelistener = new playerEntityListener(this);
	public npcChunkListener nclistener = new npcChunkListener(this);
	public npcDamageListener ndlistener = new npcDamageListener(this);
	public deathListener dlistener = new deathListener(this);
	public playerBlockListener pblistener = new playerBlockListener(this);
	public playerChanterListener pchlistener = new playerChanterListener(this);
	public playerMovementListener pmlistener = new playerMovementListener(this);
	
	// Common Executors
	private QuesterCE qce;

	// Booleans
	public boolean hasSpout = false;

	@Override
	public void onDisable() {
		// Scheduled tasks are cancelled, then every NPC is despawned and the counters, which rise
		// in memory only, are saved. Disabled for want of an economy, the plugin has neither yet.
		if (m != null) {
			unloadNpcs();
			ybridge.saveUsersYaml();
		}
	}

	@Override
	public void onEnable() {
        // Order matters. The yamls are read before the NPCManager and listeners exist, and
        // loadNpcs runs last because it needs both npcs and m.
        loadVault(); //Vault related stuff first
        if (!isEnabled()) return; // No economy: loadVault disabled the plugin
		getyamls(); // Get yaml files before anything else
        getSpout(); // See if Spout is implemented on this server
		// m must exist before listeners and loadNpcs use it.
		m = new NPCManager(this); // Give an NPCManager to work with
		qce = new QuesterCE(this); // We want to load up the QuesterCEs next
		loadListeners(); // Then load up listener related classes
		loadCommands(); // Then attach it to our command executor
        loadNpcs(); // Load up NPCs that should be loaded at plugin enable
	}

	/**
	 * Spout is detected only by looking up its class by name, so the plugin runs without it.
	 * hasSpout stays false when the class is absent.
	 */
	private void getSpout() {
		// Check if Spout is on the server (if it is we should interact with it)
		try {
			Class.forName("org.getspout.spout.Spout");
			hasSpout = true;
		}
		catch(ClassNotFoundException e){
			Bukkit.getServer().getLogger().warning("[RPG-NPC] Could not find spout! proceeding without...");
		}
	}

    /**
     * An economy provider is required; without one the plugin disables itself. Permissions are set
     * up only after an economy was found.
     */
    private void loadVault() {
        if (!setupEconomy() ) {
            System.out.println("No economy found");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        setupPermission();
    }

    /**
     * Returns false when Vault is not installed or no Economy provider is registered.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }

    private boolean setupPermission() {
        RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
        if (rsp == null) {
            return false;
        }
        perms = rsp.getProvider(); return perms != null;
    }

	/**
	 * The File objects only name paths in the data folder. firstRun copies the bundled defaults
	 * first, so the loads below find existing files. A failure there is printed and loading still
	 * goes on.
	 */
	private void getyamls() {
		// Initiate files
		configFile = new File(getDataFolder(), "config.yml");
		questFile = new File(getDataFolder(), "quest.yml");
		usersFile = new File(getDataFolder(), "users.yml");
		npcFile = new File(getDataFolder(), "npc.yml");

		// Check if we ever ran this plugin before
		try {
			firstRun();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Look for and get yamls
		config = new YamlConfiguration();
		quest = new YamlConfiguration();
		users = new YamlConfiguration();
		npcs = new YamlConfiguration();
		loadYamls();
	}

	/**
	 * Each missing file is copied from the jar. Files that already exist are never overwritten, so
	 * user edits survive restarts. mkdirs creates the data folder on the first run.
	 */
	private void firstRun() throws Exception {
		// Check if we ever ran this plugin before and copy them to our plugin's
		// directory

		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			copy(getResource("config.yml"), configFile);
		}

		if (!questFile.exists()) {
			questFile.getParentFile().mkdirs();
			copy(getResource("quest.yml"), questFile);
		}

		if (!usersFile.exists()) {
			usersFile.getParentFile().mkdirs();
			copy(getResource("users.yml"), usersFile);
		}

		if (!npcFile.exists()) {
			npcFile.getParentFile().mkdirs();
			copy(getResource("npc.yml"), npcFile);
		}
	}

	/**
	 * Copies in chunks of up to 1024 bytes until read returns 0 or -1 at end of stream.
	 */
	private void copy(InputStream in, File file) {
		// Copy the yamls from inside the jar to a specified directory
		try {
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * All four loads share one try block, so an exception on one file skips the files after it.
	 */
	public void loadYamls() {
		// Load all the Yamls
		try {
			config.load(configFile);
			quest.load(questFile);
			users.load(usersFile);
			npcs.load(npcFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * NPC ids must be consecutive from 0. The loop stops at the first missing "npc.<id>", so with
	 * npc.0, npc.1 and npc.3 present, npc.3 is never loaded. NPCs in unloaded chunks are skipped
	 * here.
	 */
	public void loadNpcs() {
		for (int id = 0; npcs.contains("npc." + id); id++) {
			final QuestNpc q = new QuestNpc(this, String.valueOf(id));
			Location loc = q.getLocation();
			// If NPC's location isn't on a loaded chunk, don't try to spawn it.
			if (!loc.getWorld().isChunkLoaded(loc.getBlockX() >> 4, loc.getBlockZ() >> 4)) continue;
			// Prevent duplicates.
			if (m.getNPCs().contains(id)) continue;

                    if (loc.getChunk().isLoaded()) {
                        q.loadNpc();
                    }
		}
	}

	/**
	 * Scheduled tasks stop before the NPCs are despawned.
	 */
	public void unloadNpcs() {
		// Remove all NPCs from the world

		// Cancel any schedulers we have
		Bukkit.getServer().getScheduler().cancelTasks(this);

		m.despawnAll();
	}

	private void loadListeners() {
		// Grab each listener and give it life!
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(pclistener, this);
		pm.registerEvents(pelistener, this);
		pm.registerEvents(nclistener, this);
		pm.registerEvents(ndlistener, this);
		pm.registerEvents(pblistener, this);
		pm.registerEvents(dlistener, this);
		pm.registerEvents(pchlistener, this);
		pm.registerEvents(pmlistener, this);
	}

	/**
	 * All three command names share one executor.
	 */
	private void loadCommands() {
		// Give each command a alias
		getCommand("rpg").setExecutor(qce);
		getCommand("quest").setExecutor(qce);
		getCommand("q").setExecutor(qce);
	}
}
