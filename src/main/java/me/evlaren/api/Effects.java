package me.evlaren.api;

import me.evlaren.rpg.QuesterMain;

import org.bukkit.Effect;
import org.bukkit.entity.Player;

/**
 * A potion swirl of one colour around a player, shown every second for a number of ticks.
 */
public class Effects {
	public QuesterMain plugin;
	private Player player;
	private int color;
	private int ticks;
	private int taskId;
	private int played = 0;

	public Effects(QuesterMain instance, Player player, int color, int ticks) {
		plugin = instance;
		this.player = player;
		this.color = color;
		this.ticks = ticks;
	}

	public void playPotionEffect() {
		taskId = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				// The task ends itself once the effect has been shown for its ticks.
				if (played >= ticks) {
					plugin.getServer().getScheduler().cancelTask(taskId);
					return;
				}
				player.getWorld().playEffect(player.getLocation(), Effect.POTION_BREAK, color);
				// Each run is 20 ticks apart, so played counts ticks. With ticks 60 the swirl
				// shows at 0, 20 and 40, and the fourth run cancels the task.
				played += 20;
			}
		}, 0L, 20L);
	}
}
