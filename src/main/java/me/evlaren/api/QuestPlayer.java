/*
 * Wraps one player's quest state from plugin.users: active quests, complete quests and timers
 * under users.<name>. Each change edits the list in memory and writes it straight back with
 * users.set, so the object and the config agree only while changes go through it. The plugin field
 * is static, so every constructor replaces it for all instances.
 */
package me.evlaren.api;

import java.util.Arrays;
import java.util.List;

import me.evlaren.rpg.QuesterMain;

public class QuestPlayer {

    public static QuesterMain plugin;

    private String playerName;

    private List<String> completeQuests;

    private List<String> activeQuests;


    public QuestPlayer(QuesterMain rpgNpc, String playerName) {

        plugin = rpgNpc;

        this.playerName = playerName;

        completeQuests = plugin.users.getStringList("users." + playerName + ".completequests");

        activeQuests = plugin.users.getStringList("users." + playerName + ".activequests");

    }

    /**
     * Appends even if the quest is already active, so adding twice stores it twice. The first
     * complete entry is cleared so the quest can be taken again.
     */
    public void addQuestToActive(String questName) {

        activeQuests.add(questName);

        if (completeQuests.contains(questName)) {

            completeQuests.remove(questName);

        }

        plugin.users.set("users." + playerName + ".activequests", activeQuests);

        plugin.users.set("users." + playerName + ".completequests", completeQuests);

    }

    /**
     * remove drops only the first matching active entry; both lists are then written back.
     */
    public void addQuestToComplete(String questName) {

        completeQuests.add(questName);

        activeQuests.remove(questName);

        plugin.users.set("users." + playerName + ".activequests", activeQuests);

        plugin.users.set("users." + playerName + ".completequests", completeQuests);

    }

    public void removeQuestFromActive(String questName) {

        activeQuests.remove(questName);

        plugin.users.set("users." + playerName + ".activequests", activeQuests);

    }

    /**
     * Entries are stored as questName:completedOn. An entry whose name matches, ignoring case, is
     * overwritten in place; otherwise a new one is appended, so each quest keeps a single timer.
     */
    public void setQuestTimer(String questName, long completedOn) {

        if (plugin.users.getStringList("users." + playerName + ".timedquests") != null) {

            List<String> timedQuests = plugin.users.getStringList("users." + playerName + ".timedquests");

            boolean saved = false;

            for (int i = 0; i < timedQuests.size(); i++) {

                String[] split = timedQuests.get(i).split(":");

                if (split[0].equalsIgnoreCase(questName)) {

                    timedQuests.set(i, questName + ":" + completedOn);
                    saved = true;
                    break;

                }

            }

            if (!saved) {
                timedQuests.add(questName + ":" + completedOn);
            }

            plugin.users.set("users." + playerName + ".timedquests", timedQuests);

        } else {

            plugin.users.set("users." + playerName + ".timedquests", Arrays.asList((questName + ":" + completedOn).split(":")));

        }

    }

    /**
     * Indexes into the active list; an index out of range throws.
     */
    public String getActiveQuestName(int questNumber) {
        return activeQuests.get(questNumber);
    }

    public List<String> getActiveQuests() {
        return activeQuests;
    }

    public List<String> getCompleteQuests() {
        return completeQuests;
    }

    /**
     * Returns the value after the colon in the first entry matching, ignoring case, or 0 when the
     * quest has no timer.
     */
    public long getQuestTimer(String questName) {

        List<String> timedQuests = plugin.users.getStringList("users." + playerName + ".timedquests");

        long completionTime = 0L;

        for (int i = 0; i < timedQuests.size(); i++) {

            String[] timerSplit = timedQuests.get(i).split(":");

            if (timerSplit[0].equalsIgnoreCase(questName)) {
                completionTime = Long.parseLong(timerSplit[1]);
                break;
            }

        }

        return completionTime;

    }

    /**
     * Reads the same counter path that QuestObjective.isObjectiveMet checks, returning its raw
     * text or null when absent.
     */
    public String getObjectiveHook(String hook, String goal) {

        if (plugin.users.contains("users." + playerName + "." + hook + "." + goal)) {

            return plugin.users.getString("users." + playerName + "." + hook + "." + goal);

        } else {

            return null;

        }

    }

}
