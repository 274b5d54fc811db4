// Stand-in for the Bukkit server API's scheduler: tasks run on the server's ticks, which the stand-in
// server advances (20 ticks a second on a real server). Tasks due in the same tick run in the order they
// were queued; a repeating task is queued again after it has run.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Integer, long[]> queue = new LinkedHashMap<Integer, long[]>();
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
	private final Map<Integer, JavaPlugin> owners = new LinkedHashMap<Integer, JavaPlugin>();
	private int nextId = 1;
	private long currentTick, queued;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, -1);
	}

	/** Runs the task after delay ticks, then every period ticks until it is cancelled. */
	public synchronized int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(nextId, task);
		owners.put(nextId, plugin);
		// due tick, period, place in the queue
		queue.put(nextId, new long[] { currentTick + Math.max(1, delay), period, queued++ });
		return nextId++;
	}

	public synchronized void cancelTask(int taskId) {
		tasks.remove(taskId);
		queue.remove(taskId);
		owners.remove(taskId);
	}

	/** Runs the task on the next tick; another thread waits for it on the future. */
	public <T> Future<T> callSyncMethod(JavaPlugin plugin, Callable<T> task) {
		FutureTask<T> future = new FutureTask<T>(task);
		scheduleSyncDelayedTask(plugin, future, 0);
		return future;
	}

	/** Cancels the tasks of that plug-in only. */
	public synchronized void cancelTasks(JavaPlugin plugin) {
		for (Map.Entry<Integer, JavaPlugin> owner : new ArrayList<Map.Entry<Integer, JavaPlugin>>(owners.entrySet()))
			if (owner.getValue() == plugin)
				cancelTask(owner.getKey());
	}

	public synchronized void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			List<Integer> due = new ArrayList<Integer>();
			for (Map.Entry<Integer, long[]> entry : queue.entrySet())
				if (entry.getValue()[0] <= currentTick)
					due.add(entry.getKey());
			Collections.sort(due, new Comparator<Integer>() {
				public int compare(Integer a, Integer b) {
					return Long.compare(queue.get(a)[2], queue.get(b)[2]);
				}
			});
			for (Integer id : due) {
				Runnable task = tasks.get(id);
				if (task == null)
					continue;
				try {
					task.run();
				} catch (RuntimeException e) {
					Bukkit.getServer().show("[error] Task #" + id + " generated an exception: " + e);
					e.printStackTrace();
				}
				long[] when = queue.get(id);
				// A period of 0 runs the task once here; Bukkit treats it as 1, every tick.
				if (when != null && when[1] > 0)
					queue.put(id, new long[] { currentTick + when[1], when[1], queued++ });
				else
					cancelTask(id);
			}
		}
	}
}
