/*
 * Saves and reloads the main plugin's four yaml files and counts numbered sections in them. Every
 * save or load catches its exception and prints the stack trace, so callers get no signal that a
 * file failed.
 */
package me.evlaren.rpg;

import java.io.IOException;

public class YamlBridge{
	public static QuesterMain plugin;
	
	public YamlBridge(QuesterMain questermain){
		plugin = questermain;
	}
	
	/*Get needed information quickly*/
	public int getNextNpcId(){
		// The first id not saved in npc.yml, so NPCs in unloaded chunks keep theirs.
		int id = 0;
		// Stops at the first missing key, so with npc.0, npc.1 and npc.3 saved it returns 2 even
		// though 3 is taken.
		while(plugin.npcs.contains("npc." + id)){
			id++;
		}
		return id;
	}
	
	public int getTotalChains(){
		int count=0;
		// Counts only the unbroken run from chain.0: with chain.0 and chain.2 it returns 1.
		while(plugin.quest.contains("chain." + String.valueOf(count))){
			count++;
		}
		return count;
	}
	
	
	/*Save Yaml Files*/
	public void saveUsersYaml(){
		try {
			plugin.users.save(plugin.usersFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void saveNpcsYaml(){
		try {
			plugin.npcs.save(plugin.npcFile);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	
	public void saveQuestYaml(){
		try {
			plugin.quest.save(plugin.questFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void saveConfigYaml(){
		try {
			plugin.config.save(plugin.configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/*Load Yaml Files*/
	public void loadQuestYaml(){
		try {
			plugin.quest.load(plugin.questFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void loadNpcsYaml(){
		try {
			plugin.npcs.load(plugin.npcFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void loadUsersYaml(){
		try {
			plugin.users.load(plugin.usersFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void loadConfigYaml(){
		try {
			plugin.config.load(plugin.configFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
