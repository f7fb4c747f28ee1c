// Stand-in for the Bukkit API, for building and trying the plug-in here; a real server supplies the real one.
package org.bukkit;

public enum Sound {
	BLOCK_CHEST_CLOSE, MUSIC_END
}
