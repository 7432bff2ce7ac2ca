// Stand-in for the server's class of this name: keeps what the calls change, to be read back.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftPlayer implements Player {
	public final String name;
	public final List<String> messages = new ArrayList<>(), titles = new ArrayList<>(), subtitles = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	public final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
	public final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
	private final EntityPlayer handle = new EntityPlayer();
	public GameMode gameMode = GameMode.SURVIVAL;
	public double health = 20;
	public int foodLevel = 20;
	public boolean inventoryOpen, inVehicle, kicked;
	public String kickReason;
	public Location location;
	public InetSocketAddress address;

	public CraftPlayer(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	/**
	 * Accepts any value; CraftBukkit throws IllegalArgumentException outside zero to maximum
	 * health.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
	}

	public void closeInventory() {
		inventoryOpen = false;
	}

	public void kickPlayer(String message) {
		kicked = true;
		kickReason = message;
	}

	/** A null title or subtitle is not sent. */
	public void sendTitle(String title, String subtitle) {
		if (title != null) {
			titles.add(title);
		}
		if (subtitle != null) {
			subtitles.add(subtitle);
		}
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	/**
	 * Always succeeds here; CraftBukkit can refuse, for example on a cancelled teleport event.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	public boolean leaveVehicle() {
		boolean left = inVehicle;
		inVehicle = false;
		return left;
	}

	/**
	 * Only names added to permissions count; Bukkit also applies permission defaults and operator
	 * status.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Always slot 0 here; Bukkit gives the player's selected hotbar slot.
	 */
	public ItemStack getItemInHand() {
		return inventory.storage[0];
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.world;
	}

	/** A copy, so that effects can be removed while it is walked. */
	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public InetSocketAddress getAddress() {
		return address;
	}
}
