// Stand-in for the Bukkit API, for building and trying the plug-in here; a real server supplies the real one.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;

	/** Called by the server that loads this plug-in. */
	public final void enable(Server server) {
		this.server = server;
		onEnable();
	}

	@Override
	public Server getServer() {
		return server;
	}

	public void onEnable() {
	}
}
