// Stand-in for the Bukkit API, for building and trying the plug-in here; a real server supplies the real one.
package org.bukkit.entity;

import org.bukkit.Location;

public class Damageable extends Entity {
	private double health;

	public Damageable(Location location, double health) {
		super(location);
		this.health = health;
	}

	public double getHealth() {
		return health;
	}

	public void damage(double amount) {
		// Plain subtraction floored at 0; Bukkit applies armor and damage events.
		health = Math.max(0, health - amount);
	}
}
