// Stand-in for the Bukkit API, for building and trying the plug-in here; a real server supplies the real one.
// It loads the plug-in named by plugin.yml and advances time one tick at a time, 20 ticks a second.
package org.bukkit;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	/** Each scheduled task with the tick of its next run and its period, 0 for a task that runs once. */
	private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<>();
	private long tick;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Reads plugin.yml from the class path, creates the class that main: names and enables it. */
	public JavaPlugin loadPlugin() throws Exception {
		Properties description = new Properties();
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description.load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getDeclaredConstructor()
				.newInstance();
		plugin.enable(this);
		return plugin;
	}

	public void schedule(BukkitRunnable task, long delay, long period) {
		// Period 0 means run once here; Bukkit's runTaskTimer turns 0 into 1, every tick.
		tasks.put(task, new long[] { tick + delay, period });
	}

	/** Advances one tick and runs the tasks due on it. */
	public void tick() {
		tick++;
		for (Map.Entry<BukkitRunnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
			long[] time = task.getValue();
			if (time[0] == tick && !task.getKey().isCancelled()) {
				task.getKey().run();
				time[0] += time[1];
				if (time[1] == 0) {
					task.getKey().cancel();
				}
			}
		}
		tasks.keySet().removeIf(BukkitRunnable::isCancelled);
	}
}
