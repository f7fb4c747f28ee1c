// Stand-in for the Bukkit API, for building and trying the plug-in here; a real server supplies the real one.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private boolean cancelled;

	/** Runs this on the plug-in's server after delay ticks, then every period ticks until cancel(). */
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		// Scheduling again replaces the entry; Bukkit throws IllegalStateException.
		plugin.getServer().schedule(this, delay, period);
	}

	/** Runs this once on the plug-in's server after delay ticks. */
	public void runTaskLater(Plugin plugin, long delay) {
		plugin.getServer().schedule(this, delay, 0);
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
