// Stand-in for the Bukkit API, for building and trying the plug-in here; a real server supplies the real one.
// It holds its entities and records each particle, sound and lightning strike; it simulates no game.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class World {
	private final List<Entity> entities = new ArrayList<>();
	private final List<String> log = new ArrayList<>();

	/**
	 * The live list; Bukkit's getEntities returns a fresh copy.
	 */
	public List<Entity> getEntities() {
		return entities;
	}

	/** What was shown, played or struck in this world, and where, in order. */
	public List<String> getLog() {
		return log;
	}

	public void spawnParticle(Particle particle, Location location, int count) {
		log.add(count + " " + particle + " at " + location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		log.add(sound + " at " + location);
	}

	public void strikeLightning(Location location) {
		log.add("LIGHTNING at " + location);
	}
}
