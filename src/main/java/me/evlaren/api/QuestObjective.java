/*
 * Holds one quest objective read from plugin.quest under quest.<name>.objective.<n> and checks it
 * for a player. Collect objectives test the inventory directly by removing the items and giving
 * them back. Every other type compares a counter kept in plugin.users under
 * users.<player>.<type>.<goal> against the required amount.
 */
package me.evlaren.api;

import java.util.HashMap;
import java.util.List;

import me.evlaren.rpg.QuesterMain;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class QuestObjective {

    public QuesterMain plugin;

    private String type, goal;

    private int amount;

    private List<String> rewards;

    private boolean required;

    public QuestObjective(QuesterMain instance, String questName, int objectiveNumber) {

        plugin = instance;

        type = plugin.quest.getString("quest." + questName + ".objective." + objectiveNumber + ".type");
        goal = plugin.quest.getString("quest." + questName + ".objective." + objectiveNumber + ".goal");

        // Parsed at construction, so a missing or non-numeric amount makes the constructor throw.
        amount = Integer.parseInt(plugin.quest.getString("quest." + questName + ".objective." + objectiveNumber + ".amount"));

        rewards = plugin.quest.getStringList("quest." + questName + ".objective." + objectiveNumber + ".reward");

        // Boolean.valueOf is true only for "true" in any letter case; a missing value gives false.
        required = Boolean.valueOf(plugin.quest.getString("quest." + questName + ".objective." + objectiveNumber + ".required"));

    }

    public List<String> getRewards() {
        return rewards;
    }

    public boolean isRequired() {
        return required;
    }

    public String getType() {
        return type;
    }

    public String getGoal() {
        return goal;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isObjectiveMet(Player player) {

        if (type.equalsIgnoreCase("collect")) {

            // goal is an item id, or id:data for items with a data value; any other form skips
            // both branches and returns false.
            String[] item = goal.split(":");

            if (item.length == 1) {

                // removeItem returns the part it could not take, keyed by argument index; with one
                // stack passed, key 0 holds it.
                HashMap<Integer, ItemStack> couldnotremove = player.getInventory().removeItem(new ItemStack(Integer.parseInt(item[0]), amount));
                int leftover = couldnotremove.isEmpty() ? 0 : couldnotremove.get(0).getAmount();

                // Everything was removed, so the full stack is given back and the check leaves the
                // inventory as it was.
                if (leftover == 0) {
                    ItemStack is = new ItemStack(Integer.parseInt(item[0]), amount);
                    player.getInventory().addItem(is);
                    return true;
                } else {

                    // Example: amount 10 with 6 held gives leftover 4, so the 6 actually removed
                    // are given back. With none held, nothing was removed and nothing is returned.
                    int cleftover = amount - leftover;
                    if (cleftover == 0) {
                        return false;
                    } else {

                        ItemStack is = new ItemStack(Integer.parseInt(item[0]), cleftover);
                        player.getInventory().addItem(is);
                        return false;

                    }

                }

            } else if (item.length == 2) {

                HashMap<Integer, ItemStack> couldnotremove = player.getInventory().removeItem(new ItemStack(Integer.parseInt(item[0]), amount, Byte.parseByte(item[1])));
                int leftover = couldnotremove.isEmpty() ? 0 : couldnotremove.get(0).getAmount();

                if (leftover == 0) {
                    ItemStack is = new ItemStack(Integer.parseInt(item[0]), amount, Byte.parseByte(item[1]));
                    player.getInventory().addItem(is);
                    return true;
                } else {

                    int cleftover = amount - leftover;
                    if (cleftover == 0) {
                        return false;
                    } else {

                        ItemStack is = new ItemStack(Integer.parseInt(item[0]), cleftover, Byte.parseByte(item[1]));
                        player.getInventory().addItem(is);
                        return false;

                    }

                }

            }

            return false;

        } else {

            // Without a counter (the quest was never accepted) the objective is not met.
            if (!plugin.users.contains("users." + player.getName() + "." + type + "." + goal)) {
                return false;
            }
            // Only the number before the first slash is compared; e.g. "7/10" against amount 10
            // gives 7, so the result is false.
            String[] amountfarmed = plugin.users.getString("users." + player.getName() + "." + type + "." + goal).split("/");

            if (Integer.parseInt(amountfarmed[0]) >= amount) {

                return true;

            } else {

                return false;

            }

        }
    }
}
