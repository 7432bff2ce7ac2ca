/*
 * Bukkit plugin entry class whose enable and disable hooks perform no work.
 */
package com.Pririnia.SapphireAPI;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin { 
	
	public void onEnable() {
		
	}
	
	public void onDisable() {
		
	}	
	
}
