// Stand-in for the Bukkit API, written from what InvKit calls; not Bukkit itself.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Runs tasks on the server's main thread once their tick has come. The server calls
 * {@link #tick()} 20 times a second.
 */
public class BukkitScheduler {

	private record Task(long due, Runnable run) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;
	private int ids;

	/** Runs the task once, after the given number of ticks (at least one). Returns its id. */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new Task(now + Math.max(1, delay), task));
		return ++ids;
	}

	/** Moves on one tick and runs the tasks that are due, in the order they were scheduled. */
	public void tick() {
		now++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.due() <= now) {
				tasks.remove(task);
				task.run().run();
			}
		}
	}
}
