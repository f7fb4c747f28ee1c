// Stand-in for the Bukkit API, for building and trying the plug-in here; a real server supplies the real one.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, LEFT_CLICK_AIR
}
