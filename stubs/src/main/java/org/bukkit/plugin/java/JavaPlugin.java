// Stand-in for the server's class of this name: the host calls onEnable and onDisable.
package org.bukkit.plugin.java;

public abstract class JavaPlugin {
	public void onEnable() {
	}

	public void onDisable() {
	}
}
