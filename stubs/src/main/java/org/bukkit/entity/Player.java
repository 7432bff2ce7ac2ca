// Stand-in for the server's interface of this name: the members SapphireAPI calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.Collection;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Bukkit's Player also extends HumanEntity and so Entity; here it does not.
 */
public interface Player extends CommandSender {
	void sendMessage(String message);

	void setGameMode(GameMode mode);

	void setHealth(double health);

	void setFoodLevel(int value);

	void closeInventory();

	void kickPlayer(String message);

	void sendTitle(String title, String subtitle);

	void removePotionEffect(PotionEffectType type);

	boolean teleport(Location location);

	boolean addPotionEffect(PotionEffect effect);

	boolean performCommand(String command);

	boolean leaveVehicle();

	boolean hasPermission(String name);

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	Location getLocation();

	World getWorld();

	Collection<PotionEffect> getActivePotionEffects();

	InetSocketAddress getAddress();
}
