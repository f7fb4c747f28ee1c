// Stand-in for the Bukkit API, for building and trying the plug-in here; a real server supplies the real one.
package org.bukkit;

/**
 * Only tool constants, far fewer than Bukkit's Material.
 */
public enum Material {
	WOOD_AXE, STONE_AXE, IRON_AXE, GOLD_AXE, DIAMOND_AXE,
	WOOD_SWORD, STONE_SWORD, IRON_SWORD, GOLD_SWORD, DIAMOND_SWORD,
	WOOD_PICKAXE, STONE_PICKAXE, IRON_PICKAXE, GOLD_PICKAXE, DIAMOND_PICKAXE
}
