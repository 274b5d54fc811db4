/*
 * Holds the plugin's shared in-memory state as public final collections and has no logic of its
 * own. The main plugin creates one instance as a field, so code reaching it through that plugin
 * reads and writes the same maps. Nothing here loads these maps from the yaml files or saves them
 * back, so their entries last only as long as this instance. Each collection reference is final
 * and never replaced, but its entries can change at any time, and none of these collections is
 * synchronized.
 */
package me.evlaren.rpg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.evlaren.api.Quest;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Variables {
	/**
	 * Static and overwritten by every construction, so it refers to whichever plugin instance was
	 * passed last; it is set during the main plugin's field initialisation, before onEnable has
	 * loaded any yaml.
	 */
	public static QuesterMain plugin;
	
	public Variables(QuesterMain instance) {
		plugin = instance;
	}

	// Players with extended abilities
	public final HashMap<String, Integer> questcreators = new HashMap<String, Integer>();
	/**
	 * These maps, like most below, are keyed by String, so entries are found only by exact,
	 * case-sensitive key match.
	 */
	public final HashMap<String, Integer> npccreators = new HashMap<String, Integer>();
	public final HashMap<String, Integer> questedit = new HashMap<String, Integer>();

	// Stuff for NPCs
	public final HashMap<String, String> npcname = new HashMap<String, String>();
	public final HashMap<String, String> npcid = new HashMap<String, String>();
	public final HashMap<String, String> npcprefix = new HashMap<String, String>();
	public final HashMap<String, String> npcsuffix = new HashMap<String, String>();
	public final HashMap<String, String> npcquest = new HashMap<String, String>();
	public final HashMap<String, String> npcintromessage = new HashMap<String, String>();
	public final HashMap<String, String> npciteminhand = new HashMap<String, String>();
	public final HashMap<String, String> npcheadgear = new HashMap<String, String>();
	public final HashMap<String, String> npcchestgear = new HashMap<String, String>();
	public final HashMap<String, String> npcleggear = new HashMap<String, String>();
	public final HashMap<String, String> npcfeetgear = new HashMap<String, String>();
	/**
	 * Location values are stored as given, so later changes to the same Location object also show
	 * up here.
	 */
	public final HashMap<String, Location> npclocation = new HashMap<String, Location>();
	public final HashMap<String, Location> npclooklocation = new HashMap<String, Location>();
	public final HashMap<String, String> npcfight = new HashMap<String, String>();
	public final HashMap<String, String> npclook = new HashMap<String, String>();
	public final HashMap<String, String> npcskin = new HashMap<String, String>();

	// Stuff for Quests
	public final HashMap<String, String> questname = new HashMap<String, String>();
	public final HashMap<String, String> questtype = new HashMap<String, String>();
	public final HashMap<String, Integer> questchain = new HashMap<String, Integer>();
	public final HashMap<String, Integer> questtimer = new HashMap<String, Integer>();
	public final HashMap<String, String> questobjectivetypes = new HashMap<String, String>();
	public final HashMap<String, String> questobjectivegoal = new HashMap<String, String>();
	public final HashMap<String, String> questobjectiveamount = new HashMap<String, String>();
	public final HashMap<String, String> questobjectivereward = new HashMap<String, String>();
	public final HashMap<String, String> questobjectiverequired = new HashMap<String, String>();
	public final HashMap<String, String> questonacceptmessage = new HashMap<String, String>();
	public final HashMap<String, String> questonacceptpenalty = new HashMap<String, String>();
	public final HashMap<String, String> questonacceptreward = new HashMap<String, String>();
	public final HashMap<String, Location> questonacceptteleport = new HashMap<String, Location>();
	public final HashMap<String, String> questondropmessage = new HashMap<String, String>();
	public final HashMap<String, String> questondroppenalty = new HashMap<String, String>();
	public final HashMap<String, Location> questondropteleport = new HashMap<String, Location>();
	public final HashMap<String, String> questoncompletemessage = new HashMap<String, String>();
	public final HashMap<String, Location> questoncompleteteleport = new HashMap<String, Location>();

	// Stuff for talking with NPCs
	public final HashMap<String, String> selectedquest = new HashMap<String, String>();
	public final HashMap<String, Integer> npctalker = new HashMap<String, Integer>();
	/**
	 * Unlike the maps, this List can hold the same entry more than once, and contains or remove
	 * checks run through the whole list.
	 */
	public final List<String> underatlist = new ArrayList<String>();

	// Stuff for NPCs with multi-quest
	public final HashMap<String, List<String>> npcquestlist = new HashMap<String, List<String>>();

	// Stuff for NPC-player relations
	public final HashMap<String, Quest> playerquestionalq = new HashMap<String, Quest>();
	/**
	 * The only map keyed by Integer, so a lookup with the same id written as a String finds
	 * nothing.
	 */
	public final HashMap<Integer, Integer> npcrepeatingids = new HashMap<Integer, Integer>();

	// Stuff for player response steps
	public final HashMap<String, Integer> liststep = new HashMap<String, Integer>();
	public final HashMap<String, Integer> infostep = new HashMap<String, Integer>();
	public final HashMap<String, Integer> deletionstep = new HashMap<String, Integer>();
	/**
	 * Pairs with deletionstep: the step counter and the Quest awaiting deletion are kept in
	 * separate maps, so removing an entry from one leaves the other in place.
	 */
	public final HashMap<String, Quest> deletioninput = new HashMap<String, Quest>();
	public final HashMap<String, Integer> logstep = new HashMap<String, Integer>();

	// Items removed from player
	public final HashMap<String, List<ItemStack>> removedItems = new HashMap<String, List<ItemStack>>();
	
}
