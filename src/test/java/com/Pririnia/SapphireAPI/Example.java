/*
 * Builds a two-player server from the stub classes and installs it as the static Bukkit server
 * before it loads and enables the plug-in class that plugin.yml names. It then broadcasts one
 * coloured text, sends the same text to each player as a 1.8 subtitle, and prints what each player
 * recorded before disabling the plug-in.
 */
package com.Pririnia.SapphireAPI;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Does a server's part on the stand-in from stubs/: loads the plug-in that plugin.yml names, then
 * calls SapphireAPI as another plug-in would. Not a test.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer("git-Spigot (MC: 1.8.8)");
		CraftWorld world = new CraftWorld();
		server.players.add(new CraftPlayer("Alex", new Location(world, 0, 64, 0)));
		server.players.add(new CraftPlayer("Steve", new Location(world, 5, 64, 5)));
		// Must come before onEnable and the SapphireAPI calls, which reach the players through
		// Bukkit's static server; while it is unset, getOnlinePlayers throws NullPointerException.
		Bukkit.setServer(server);
		JavaPlugin plugin = load();
		plugin.onEnable();
		String text = args.length > 0 ? args[0] : "&aHello from SapphireAPI";
		SapphireAPI.broadcast(text);
		for (Player p : Bukkit.getOnlinePlayers()) {
			SapphireAPI.sendSubTitle_1_8(p, text, 1, 3, 1);
		}
		for (Player p : Bukkit.getOnlinePlayers()) {
			CraftPlayer player = (CraftPlayer) p;
			// Each player's first packet should be the subtitle from the loop above; the cast
			// fails if another packet type came first.
			PacketPlayOutTitle subtitle = (PacketPlayOutTitle) player.getHandle().playerConnection.sent.get(0);
			System.out.println(player.name + ": messages " + player.messages + ", subtitle " + subtitle.component.getText());
		}
		plugin.onDisable();
	}

	/** Creates the class that plugin.yml names as main, as a server does. */
	static JavaPlugin load() throws Exception {
		BufferedReader yml = new BufferedReader(new InputStreamReader(Example.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
		// Keeps the first line that starts with main: and drops that five-character key; get()
		// throws NoSuchElementException when plugin.yml has no such line.
		String main = yml.lines().filter(line -> line.startsWith("main:")).findFirst().get().substring(5).trim();
		return (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
	}
}
