/*
 * Static helpers that wrap common Bukkit calls, each acting on one given player or looping over
 * every player online at call time. The class holds no fields, so calls share no state and can be
 * made in any order. Text shown to players first has '&' color codes turned into the section-sign
 * codes the client reads, e.g. "&cHi" becomes red "Hi". Title methods come in two kinds: the _1_8
 * ones build a raw server packet and send it over the player's connection only when the server
 * version text contains "1.8", while the 1_9plus ones use Player.sendTitle.
 */
package com.Pririnia.SapphireAPI;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SapphireAPI {
	
	/**
	 * Translates msg for each online player and sends it; with nobody online the loop body never
	 * runs and nothing is sent.
	 */
	public static void broadcast(String msg) {
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		}
	}

	public static void msg(Player p, String msg) {
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	}

	public static void creative(Player player) {
		player.setGameMode(GameMode.CREATIVE);
	}

	public static void survival(Player player) {
		player.setGameMode(GameMode.SURVIVAL);
	}

	public static void adventure(Player player) {
		player.setGameMode(GameMode.ADVENTURE);
	}

	public static void spectator(Player player) {
		player.setGameMode(GameMode.SPECTATOR);
	}

	/**
	 * Builds a fresh stack of amount items of the given material; addItem returns a map of items
	 * that did not fit, and ignoring it means any overflow is simply not given.
	 */
	public static void materialAddToPlayer(Player p, Material item, int amount) {
		p.getInventory().addItem(new ItemStack(item, amount));
	}

	public static void itemAddToPlayer(Player p, ItemStack item) {
		p.getInventory().addItem(item);
	}

	public static void clearPlayerInventory(Player p) {
		p.getInventory().clear();
	}

	public static void clearAllPlayerInventories() {
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.getInventory().clear();
		}
	}

	/**
	 * Sets the held stack's count to its current count minus amount, e.g. 10 in hand and amount 3
	 * leaves 7.
	 */
	public static void itemInHandRemove(Player p, int amount) {
		p.getItemInHand().setAmount(p.getItemInHand().getAmount() - amount);
	}

	/**
	 * Same arithmetic as itemInHandRemove but adding, e.g. 5 in hand plus amount 2 gives 7.
	 */
	public static void itemInHandAdd(Player p, int amount) {
		p.getItemInHand().setAmount(p.getItemInHand().getAmount() + amount);
	}

	/**
	 * Inventory.remove matches slots on both type and amount, so passing a stack of 3 stone clears
	 * only slots holding exactly 3 stone.
	 */
	public static void removeItem(Player p, ItemStack item) {
		p.getInventory().remove(item);
	}
	
	/**
	 * Players whose inventory does not contain the stack are skipped; the rest lose matching slots
	 * under the same type-and-amount matching as removeItem.
	 */
	public static void removeItemAll(ItemStack item) {
		for (Player all : Bukkit.getOnlinePlayers()) {
			if (!all.getInventory().contains(item)) {
				continue;
			}
			all.getInventory().remove(item);
		}
	}

	/**
	 * Each armor setter replaces whatever already sits in that slot, so the earlier piece is
	 * overwritten rather than moved into the inventory.
	 */
	public static void addHelmet(Player p, ItemStack item) {
		p.getInventory().setHelmet(item);
	}

	public static void addChestplate(Player p, ItemStack item) {
		p.getInventory().setChestplate(item);
	}

	public static void addLeggings(Player p, ItemStack item) {
		p.getInventory().setLeggings(item);
	}

	public static void addBoots(Player p, ItemStack item) {
		p.getInventory().setBoots(item);
	}

	/**
	 * The fixed-material armor helpers put a new single-item stack of that piece into its slot
	 * through the same setters used by addHelmet and the others.
	 */
	public static void addDiamondHelmet(Player p) {
		p.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
	}

	public static void addIronHelmet(Player p) {
		p.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
	}

	public static void addGoldHelmet(Player p) {
		p.getInventory().setHelmet(new ItemStack(Material.GOLD_HELMET));
	}

	public static void addChainHelmet(Player p) {
		p.getInventory().setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));
	}

	public static void addLeatherHelmet(Player p) {
		p.getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));
	}

	public static void addDiamondChestplate(Player p) {
		p.getInventory().setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
	}

	public static void addIronChestplate(Player p) {
		p.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
	}

	public static void addGoldChestplate(Player p) {
		p.getInventory().setChestplate(new ItemStack(Material.GOLD_CHESTPLATE));
	}

	public static void addChainChestplate(Player p) {
		p.getInventory().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
	}

	public static void addLeatherChestplate(Player p) {
		p.getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
	}

	public static void addDiamondLeggings(Player p) {
		p.getInventory().setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
	}

	public static void addIronLeggings(Player p) {
		p.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
	}

	public static void addGoldLeggings(Player p) {
		p.getInventory().setLeggings(new ItemStack(Material.GOLD_LEGGINGS));
	}

	public static void addChainLeggings(Player p) {
		p.getInventory().setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
	}

	public static void addLeatherLeggings(Player p) {
		p.getInventory().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));
	}

	public static void addDiamondBoots(Player p) {
		p.getInventory().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
	}

	public static void addIronBoots(Player p) {
		p.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
	}

	public static void addGoldBoots(Player p) {
		p.getInventory().setBoots(new ItemStack(Material.GOLD_BOOTS));
	}

	public static void addChainBoots(Player p) {
		p.getInventory().setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));
	}

	public static void addLeatherBoots(Player p) {
		p.getInventory().setBoots(new ItemStack(Material.LEATHER_BOOTS));
	}

	/**
	 * The int is widened to double for Player.setHealth, which rejects values below 0 or above the
	 * player's max health with an IllegalArgumentException, e.g. 25 against the default max of 20.
	 */
	public static void setHealth(Player p, int amount) {
		p.setHealth(amount);
	}

	/**
	 * Health 0 kills the player through the server's usual death handling.
	 */
	public static void killPlayer(Player p) {
		p.setHealth(0);
	}

	public static void killAllPlayers() {
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.setHealth(0);
		}
	}

	/**
	 * Sets the hunger bar, where 20 is full in vanilla; the value is passed through as given.
	 */
	public static void setFood(Player p, int amount) {
		p.setFoodLevel(amount);
	}

	public static void setFoodAll(int amount) {
		for (Player p : Bukkit.getOnlinePlayers()) {
			p.setFoodLevel(amount);
		}
	}

	public static void closeInventory(Player p) {
		p.closeInventory();
	}

	public static void closeInventoryAll() {
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.closeInventory();
		}
	}

	/**
	 * leaveVehicle's boolean result, false when the player is riding nothing, is ignored.
	 */
	public static void exitVehicle(Player p) {
		p.leaveVehicle();
	}

	public static void allExitVehicle() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			p.leaveVehicle();
		}
	}

	/**
	 * Keeps the player's block X and Z and replaces Y; getBlockX and getBlockZ floor, so standing
	 * at x=10.7, z=-3.2 teleports to x=10, z=-4. The new Location has no yaw or pitch, so the
	 * player's facing resets to 0, 0.
	 */
	public static void setY(Player p, int y) {
		int x = p.getLocation().getBlockX();
		int z = p.getLocation().getBlockZ();
		Location newLoc = new Location(p.getWorld(), x, y, z);
		p.teleport(newLoc);
	}

	/**
	 * Same as setY but replaces Z, keeping the floored block X and Y.
	 */
	public static void setZ(Player p, int z) {
		int x = p.getLocation().getBlockX();
		int y = p.getLocation().getBlockY();
		Location newLoc = new Location(p.getWorld(), x, y, z);
		p.teleport(newLoc);
	}

	/**
	 * Same as setY but replaces X, keeping the floored block Y and Z.
	 */
	public static void setX(Player p, int x) {
		int y = p.getLocation().getBlockY();
		int z = p.getLocation().getBlockZ();
		Location newLoc = new Location(p.getWorld(), x, y, z);
		p.teleport(newLoc);
	}

	/**
	 * Teleports to the whole-number corner of the given block in the player's current world, with
	 * facing reset as in setY.
	 */
	public static void movePlayer(Player p, int x, int y, int z) {
		Location loc = new Location(p.getWorld(), x, y, z);
		p.teleport(loc);
	}

	/**
	 * Uses p2's full location, so p1 also takes on p2's world and facing.
	 */
	public static void teleportPlayerToPlayer(Player p1, Player p2) {
		p1.teleport(p2.getLocation());
	}

	// time is in seconds (converted to ticks), level starts at 1
	public static void addPotionEffect(Player p ,String potionType, int time, int level) {
		// E.g. time 30 and level 2 give a 600-tick duration with amplifier 1; potionType is looked
		// up by effect name such as "SPEED".
		p.addPotionEffect(new PotionEffect(PotionEffectType.getByName(potionType), time * 20, level - 1));
	}

	/**
	 * Builds a new effect for each player with the same seconds-to-ticks and level-to-amplifier
	 * conversion as addPotionEffect.
	 */
	public static void addPotionEffectAll(String potionType, int time, int level) {
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.addPotionEffect(new PotionEffect(PotionEffectType.getByName(potionType), time * 20, level - 1));
		}
	}

	/**
	 * Removes each active effect by its type, leaving the player with none.
	 */
	public static void clearAllPotionEffects(Player p) {
		for (PotionEffect effect : p.getActivePotionEffects()) {
			p.removePotionEffect(effect.getType());
		}
	}

	public static void clearAllPotionEffectsAll() {
		for (Player all : Bukkit.getOnlinePlayers()) {
			for (PotionEffect effect : all.getActivePotionEffects()) {
				all.removePotionEffect(effect.getType());
			}
		}
	}

	/**
	 * Takes double coordinates, so unlike movePlayer the spawn point can sit mid-block, e.g. 10.5,
	 * 64, 10.5 is a block center.
	 */
	public static void spawnEntityAtLocation(double x, double y, double z, World world, EntityType entity) {
		Location loc = new Location(world, x, y, z);
		world.spawnEntity(loc, entity);
	}

	/**
	 * Spawns at the player's exact position in the player's world; each spawnX helper below is
	 * this same call with a fixed EntityType.
	 */
	public static void spawnEntity(Player p, EntityType entity) {
		p.getWorld().spawnEntity(p.getLocation(), entity);
	}

	public static void spawnBat(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.BAT);
	}

	public static void spawnBlaze(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.BLAZE);
	}

	public static void spawnCaveSpider(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.CAVE_SPIDER);
	}

	public static void spawnChicken(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.CHICKEN);
	}

	public static void spawnCreeper(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.CREEPER);
	}

	public static void spawnCow(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.COW);
	}

	public static void spawnEnderDragon(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.ENDER_DRAGON);
	}

	public static void spawnEnderman(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.ENDERMAN);
	}

	public static void spawnEndermite(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.ENDERMITE);
	}

	public static void spawnGhast(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.GHAST);
	}

	public static void spawnGiant(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.GIANT);
	}

	public static void spawnGuardian(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.GUARDIAN);
	}

	public static void spawnHorse(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.HORSE);
	}

	public static void spawnIronGolem(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.IRON_GOLEM);
	}

	public static void spawnMagmaCube(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.MAGMA_CUBE);
	}

	public static void spawnPig(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.PIG);
	}

	public static void spawnPigZombie(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.PIG_ZOMBIE);
	}

	public static void spawnPolarBear(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.POLAR_BEAR);
	}

	public static void spawnRabbit(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.RABBIT);
	}

	public static void spawnSheep(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.SHEEP);
	}

	public static void spawnShulker(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.SHULKER);
	}

	public static void spawnSkeleton(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.SKELETON);
	}

	public static void spawnSilverFish(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.SILVERFISH);
	}

	public static void spawnSlime(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.SLIME);
	}

	public static void spawnSnowman(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.SNOWMAN);
	}

	public static void spawnSpider(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.SPIDER);
	}

	public static void spawnSquid(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.SQUID);
	}

	public static void spawnVillager(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.VILLAGER);
	}

	public static void spawnWitch(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.WITCH);
	}

	public static void spawnWolf(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.WOLF);
	}

	public static void spawnZombie(Player p) {
		p.getWorld().spawnEntity(p.getLocation(), EntityType.ZOMBIE);
	}

	public static void kickAll() {
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.kickPlayer(null);
		}
	}

	/**
	 * The kick reason has its '&' codes translated once per player before the disconnect.
	 */
	public static void kickAll(String msg) {
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.kickPlayer(ChatColor.translateAlternateColorCodes('&', msg));
		}
	}

	public static void kickPlayer(Player p) {
		p.kickPlayer(null);
	}

	public static void kickPlayer(Player p, String msg) {
		p.kickPlayer(ChatColor.translateAlternateColorCodes('&', msg));
	}

	// msg is a JSON chat component; times are in seconds (converted to ticks)
	public static void sendTitle_1_8(Player p, String msg, int fadeIn, int displayTime, int fadeOut) {
		// Nothing is sent unless the version string has "1.8" in it. The '&'-translated text goes
		// straight to ChatSerializer.a for parsing. E.g. 1, 3, 1 seconds become 20, 60, 20 ticks.
		// The cast to CraftPlayer reaches the server-side player so the packet can be sent
		// directly.
		if(Bukkit.getServer().getVersion().contains("1.8")) {
			PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, IChatBaseComponent.ChatSerializer.a(ChatColor.translateAlternateColorCodes('&', msg)), 20 * fadeIn, 20 * displayTime, 20 * fadeOut);
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(title);
		}
	}

	// msg is plain text, wrapped into a JSON text component
	public static void sendSubTitle_1_8(Player p, String msg, int fadeIn, int displayTime, int fadeOut) {
		// Backslashes are escaped before quotes because in the other order the backslash put in
		// front of each quote would itself be doubled. E.g. a"b becomes {"text":"a\"b"} and c\d
		// becomes {"text":"c\\d"}. The JSON is built even when the version check below fails.
		String json = "{\"text\":\""+msg.replace("\\", "\\\\").replace("\"", "\\\"")+"\"}";
		if(Bukkit.getServer().getVersion().contains("1.8")) {
			PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, IChatBaseComponent.ChatSerializer.a(ChatColor.translateAlternateColorCodes('&', json)), 20 * fadeIn, 20 * displayTime, 20 * fadeOut);
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(title);
		}
	}

	public static void sendTitle1_9plus(Player p, String msg) {
		// Passing null as the subtitle sends only the title line; sendSubTitle1_9plus passes null
		// for the title instead.
		p.sendTitle(ChatColor.translateAlternateColorCodes('&', msg), null);
	}

	public static void sendSubTitle1_9plus(Player p, String msg) {
		p.sendTitle(null, ChatColor.translateAlternateColorCodes('&', msg));
	}

	/**
	 * The version check runs inside the loop, once per player, and a new packet is built for each;
	 * msg must be a JSON component as in sendTitle_1_8.
	 */
	public static void sendTitle_1_8All(String msg, int fadeIn, int displayTime, int fadeOut) {
		for (Player all : Bukkit.getOnlinePlayers()) {
			if(Bukkit.getServer().getVersion().contains("1.8")) {
				PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, IChatBaseComponent.ChatSerializer.a(ChatColor.translateAlternateColorCodes('&', msg)), 20 * fadeIn, 20 * displayTime, 20 * fadeOut);
				((CraftPlayer) all).getHandle().playerConnection.sendPacket(title);
			}
		}
	}

	/**
	 * Unlike sendSubTitle_1_8, msg is not wrapped in a text component here, so callers must pass
	 * JSON themselves.
	 */
	public static void sentSubTitle_1_8All(String msg, int fadeIn, int displayTime, int fadeOut) {
		for (Player all : Bukkit.getOnlinePlayers()) {
			if(Bukkit.getServer().getVersion().contains("1.8")) {
				PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, IChatBaseComponent.ChatSerializer.a(ChatColor.translateAlternateColorCodes('&', msg)), 20 * fadeIn, 20 * displayTime, 20 * fadeOut);
				((CraftPlayer) all).getHandle().playerConnection.sendPacket(title);
			}
		}
	}

	public static void sendAllTitle1_9plus(String msg) {
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.sendTitle(ChatColor.translateAlternateColorCodes('&', msg), null);
		}
	}

	public static void sendAllSubTitle1_9plus(String msg) {
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.sendTitle(null, ChatColor.translateAlternateColorCodes('&', msg));
		}
	}

	/**
	 * Sends msg only when the player lacks the permission and returns nothing, so callers still
	 * need their own hasPermission check to stop further handling.
	 */
	public static void noPermission(Player p, String permission, String msg) {
		if(!p.hasPermission(permission)) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		}
	}

	/**
	 * getAddress gives the player's socket address; the inner getAddress and getHostAddress reduce
	 * it to the IP text without the port.
	 */
	public static String getIP(Player p) {
		return p.getAddress().getAddress().getHostAddress();
	}

	/**
	 * parseInt decides the answer: "-5" and "+7" give true, while "", " 5", "1.0" and "2147483648"
	 * (one past Integer.MAX_VALUE) give false. A null argument also raises NumberFormatException
	 * and so gives false.
	 */
	public static boolean isInt(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch(NumberFormatException nfe) {
			return false;
		}
	}

	/**
	 * Runs cmd with the console as sender, so the console's permissions apply rather than any
	 * player's.
	 */
	public static void consoleCommand(String cmd) {
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
	}

	/**
	 * Runs cmd as if typed by p, so p's own permissions decide whether it succeeds.
	 */
	public static void playerCommand(Player p, String cmd) {
		p.performCommand(cmd);
	}
}
