// Stand-in for the Bukkit server API's scheduler: tasks run on the server's ticks, which the stand-in
// server advances (20 ticks a second on a real server).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Integer, long[]> timing = new LinkedHashMap<Integer, long[]>();
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
	private int nextId = 1;
	private long currentTick;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, -1);
	}

	/** Runs the task after delay ticks, then every period ticks until it is cancelled. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(nextId, task);
		timing.put(nextId, new long[] { currentTick + Math.max(1, delay), period });
		return nextId++;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
		timing.remove(taskId);
	}

	public void cancelAllTasks() {
		tasks.clear();
		timing.clear();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
				long[] when = timing.get(id);
				Runnable task = tasks.get(id);
				if (when == null || when[0] > currentTick)
					continue;
				if (when[1] > 0)
					when[0] = currentTick + when[1];
				else
					cancelTask(id);
				try {
					task.run();
				} catch (RuntimeException e) {
					Bukkit.getServer().show("[error] Task #" + id + " generated an exception: " + e);
					e.printStackTrace();
				}
			}
		}
	}
}
