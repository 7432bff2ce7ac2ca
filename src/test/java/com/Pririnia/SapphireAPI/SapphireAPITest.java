/*
 * Drives each group of SapphireAPI helpers against a server built from the stub classes, then
 * reads back the fields those stubs record: chat lines, game modes, inventory slots, health,
 * effects, packets, spawned entities and dispatched commands. JUnit makes a new instance for each
 * test, so every test starts with fresh players, world and server, and join installs that server
 * as the static Bukkit server before the test body runs. Some tests find helpers by reflection, so
 * a new armour or spawn helper that follows the naming pattern is checked without editing the
 * test.
 */
package com.Pririnia.SapphireAPI;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.JsonParseException;

import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle.EnumTitleAction;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Test;

/** Calls SapphireAPI as another plug-in would, on the stand-in server from stubs/. */
public class SapphireAPITest {
	/**
	 * Instance fields, so JUnit builds them again for every test and no recorded state leaks from
	 * one test into the next.
	 */
	CraftServer server = new CraftServer("git-Spigot (MC: 1.8.8)");
	CraftWorld world = new CraftWorld();
	/**
	 * The fractional start shows the flooring in movingSnapsToTheBlock: x 10.7 becomes block 10
	 * and z -3.2 becomes block -4, not -3.
	 */
	CraftPlayer a = new CraftPlayer("Alex", new Location(world, 10.7, 64, -3.2));
	CraftPlayer b = new CraftPlayer("Steve", new Location(world, 0, 70, 0));

	@Before
	public void join() {
		// Runs before each test; setting the static server here replaces the one that the previous
		// test left behind.
		server.players.addAll(Arrays.asList(a, b));
		Bukkit.setServer(server);
	}

	@Test
	public void pluginLoads() throws Exception {
		JavaPlugin plugin = Example.load();
		// Main must be the class named on plugin.yml's main: line for this to hold.
		assertTrue(plugin instanceof Main);
		plugin.onEnable();
		plugin.onDisable();
	}

	@Test
	public void colouredMessages() {
		SapphireAPI.broadcast("&cHi");
		SapphireAPI.msg(b, "&aYou");
		// An & followed by a colour code becomes the section sign plus that code; broadcast
		// reaches both players, while msg reaches only b.
		assertEquals(Arrays.asList("§cHi"), a.messages);
		assertEquals(Arrays.asList("§cHi", "§aYou"), b.messages);
	}

	@Test
	public void gameModes() {
		SapphireAPI.creative(a);
		SapphireAPI.adventure(b);
		assertEquals(GameMode.CREATIVE, a.gameMode);
		assertEquals(GameMode.ADVENTURE, b.gameMode);
		SapphireAPI.survival(a);
		SapphireAPI.spectator(b);
		assertEquals(GameMode.SURVIVAL, a.gameMode);
		assertEquals(GameMode.SPECTATOR, b.gameMode);
	}

	@Test
	public void givingItems() {
		SapphireAPI.materialAddToPlayer(a, Material.STONE, 5);
		SapphireAPI.itemAddToPlayer(a, new ItemStack(Material.DIRT, 3));
		// addItem fills from slot 0 upward, so stone lands in slot 0 and dirt in slot 1; the
		// stub's ItemStack equality compares material and amount.
		assertEquals(Arrays.asList(new ItemStack(Material.STONE, 5), new ItemStack(Material.DIRT, 3)), Arrays.asList(a.inventory.storage).subList(0, 2));
	}

	@Test
	public void heldStack() {
		a.inventory.storage[0] = new ItemStack(Material.STONE, 5);
		// In the stub the held stack is slot 0, so 5 minus 2 leaves 3, and adding 4 then gives 7.
		SapphireAPI.itemInHandRemove(a, 2);
		assertEquals(3, a.getItemInHand().getAmount());
		SapphireAPI.itemInHandAdd(a, 4);
		assertEquals(7, a.getItemInHand().getAmount());
	}

	@Test
	public void removingItems() {
		ItemStack dirt = new ItemStack(Material.DIRT);
		a.inventory.storage[0] = b.inventory.storage[0] = dirt;
		SapphireAPI.removeItem(a, dirt);
		assertNull(a.inventory.storage[0]);
		SapphireAPI.removeItemAll(dirt);
		assertNull(b.inventory.storage[0]);
		a.inventory.storage[0] = b.inventory.storage[0] = dirt;
		SapphireAPI.clearPlayerInventory(a);
		assertNull(a.inventory.storage[0]);
		assertEquals(dirt, b.inventory.storage[0]);
		SapphireAPI.clearAllPlayerInventories();
		assertNull(b.inventory.storage[0]);
	}

	@Test
	public void removingMatchesWholeStacks() {
		a.inventory.storage[0] = new ItemStack(Material.STONE, 16);
		// Removal matches by equals, which also needs an equal amount, so asking for 1 stone
		// leaves the stack of 16 untouched.
		SapphireAPI.removeItem(a, new ItemStack(Material.STONE, 1));
		SapphireAPI.removeItemAll(new ItemStack(Material.STONE, 1));
		assertEquals(16, a.inventory.storage[0].getAmount());
	}

	@Test
	public void armour() throws Exception {
		ItemStack helmet = new ItemStack(Material.IRON_HELMET), chestplate = new ItemStack(Material.GOLD_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS), boots = new ItemStack(Material.CHAINMAIL_BOOTS);
		SapphireAPI.addHelmet(a, helmet);
		SapphireAPI.addChestplate(a, chestplate);
		SapphireAPI.addLeggings(a, leggings);
		SapphireAPI.addBoots(a, boots);
		assertEquals(Arrays.asList(helmet, chestplate, leggings, boots), Arrays.asList(a.inventory.armor));
		// Each fixed piece, such as addChainBoots, puts the material it names into its slot.
		List<String> slots = Arrays.asList("Helmet", "Chestplate", "Leggings", "Boots");
		for (Method helper : SapphireAPI.class.getMethods()) {
			// Splits before each capital, so addChainBoots gives add, Chain, Boots;
			// addPotionEffect also splits into three words but is skipped because it takes four
			// arguments.
			String[] words = helper.getName().split("(?=[A-Z])");
			if (words.length == 3 && words[0].equals("add") && helper.getParameterCount() == 1) {
				helper.invoke(null, b);
				// Chain maps to CHAINMAIL and other words join as they are, so addIronHelmet
				// expects IRON_HELMET; a name that forms no material makes valueOf throw.
				String material = (words[1].equals("Chain") ? "CHAINMAIL" : words[1]) + "_" + words[2];
				assertEquals(helper.getName(), new ItemStack(Material.valueOf(material.toUpperCase())), b.inventory.armor[slots.indexOf(words[2])]);
			}
		}
	}

	@Test
	public void health() {
		SapphireAPI.setHealth(a, 7);
		SapphireAPI.killPlayer(b);
		// A delta of 0 demands an exact match on the double health value.
		assertEquals(7, a.health, 0);
		assertEquals(0, b.health, 0);
		SapphireAPI.killAllPlayers();
		assertEquals(0, a.health, 0);
	}

	@Test
	public void food() {
		SapphireAPI.setFood(a, 5);
		assertEquals(5, a.foodLevel);
		// b stays at the stub's starting food level of 20, which shows that setFood touches only
		// one player.
		assertEquals(20, b.foodLevel);
		SapphireAPI.setFoodAll(12);
		assertEquals(12, a.foodLevel);
		assertEquals(12, b.foodLevel);
	}

	@Test
	public void closingInventories() {
		a.inventoryOpen = b.inventoryOpen = true;
		SapphireAPI.closeInventory(a);
		assertFalse(a.inventoryOpen);
		assertTrue(b.inventoryOpen);
		SapphireAPI.closeInventoryAll();
		assertFalse(b.inventoryOpen);
	}

	@Test
	public void leavingVehicles() {
		a.inVehicle = b.inVehicle = true;
		SapphireAPI.exitVehicle(a);
		assertFalse(a.inVehicle);
		assertTrue(b.inVehicle);
		SapphireAPI.allExitVehicle();
		assertFalse(b.inVehicle);
	}

	@Test
	public void movingSnapsToTheBlock() {
		Location start = a.location;
		SapphireAPI.setY(a, 100);
		// Only y is set to 100, yet x and z also come back as block values: 10.7 becomes 10 and
		// -3.2 becomes -4.
		assertAt(a, 10, 100, -4);
		// Resetting is needed because each setter replaces the location; the Location held in
		// start is immutable, so it still holds the original fractions.
		a.location = start;
		SapphireAPI.setX(a, 1);
		assertAt(a, 1, 64, -4);
		a.location = start;
		SapphireAPI.setZ(a, 2);
		assertAt(a, 10, 64, 2);
		SapphireAPI.movePlayer(a, 5, 6, 7);
		assertAt(a, 5, 6, 7);
		SapphireAPI.teleportPlayerToPlayer(b, a);
		// assertSame requires b to receive a's Location object itself, not an equal copy.
		assertSame(a.location, b.location);
	}

	void assertAt(CraftPlayer p, double x, double y, double z) {
		assertSame(world, p.location.world);
		assertEquals(Arrays.asList(x, y, z), Arrays.asList(p.location.x, p.location.y, p.location.z));
	}

	@Test
	public void potionEffects() {
		PotionEffectType speed = PotionEffectType.getByName("SPEED"), jump = PotionEffectType.getByName("JUMP");
		SapphireAPI.addPotionEffect(a, "speed", 30, 2);
		PotionEffect effect = a.effects.get(speed);
		// 30 seconds at 20 ticks each gives 600 and level 2 gives amplifier 1; the lower-case name
		// works because getByName upper-cases it.
		assertEquals(600, effect.duration);
		assertEquals(1, effect.amplifier);
		SapphireAPI.addPotionEffectAll("JUMP", 10, 1);
		// 10 seconds gives 200 ticks and level 1 gives amplifier 0.
		assertEquals(200, b.effects.get(jump).duration);
		assertEquals(0, b.effects.get(jump).amplifier);
		SapphireAPI.clearAllPotionEffects(a);
		assertTrue(a.effects.isEmpty());
		// Clearing a leaves b's jump effect in place.
		assertEquals(1, b.effects.size());
		SapphireAPI.addPotionEffect(a, "SPEED", 1, 1);
		SapphireAPI.clearAllPotionEffectsAll();
		assertTrue(a.effects.isEmpty());
		assertTrue(b.effects.isEmpty());
	}

	@Test
	public void spawning() throws Exception {
		SapphireAPI.spawnEntityAtLocation(1.5, 2, 3.25, world, EntityType.COW);
		SapphireAPI.spawnEntity(b, EntityType.PIG);
		// Indices follow spawn order: the cow was spawned first and the pig second.
		CraftEntity cow = world.spawned.get(0), pig = world.spawned.get(1);
		assertEquals(EntityType.COW, cow.type);
		assertSame(world, cow.location.world);
		assertEquals(Arrays.asList(1.5, 2.0, 3.25), Arrays.asList(cow.location.x, cow.location.y, cow.location.z));
		assertEquals(EntityType.PIG, pig.type);
		assertSame(b.location, pig.location);
		world.spawned.clear();
		for (Method helper : SapphireAPI.class.getMethods()) {
			// Only one-argument spawn helpers take part; spawnEntity and spawnEntityAtLocation are
			// called above with more arguments.
			if (helper.getName().startsWith("spawn") && helper.getParameterCount() == 1) {
				helper.invoke(null, a);
			}
		}
		world.spawned.forEach(entity -> assertSame(a.location, entity.location));
		// Together the helpers must cover every EntityType constant, each at a's exact Location.
		assertEquals(EnumSet.allOf(EntityType.class), world.spawned.stream().map(entity -> entity.type).collect(Collectors.toSet()));
	}

	@Test
	public void kicking() {
		SapphireAPI.kickPlayer(a);
		assertTrue(a.kicked);
		// Kicking without a reason passes null as the message.
		assertNull(a.kickReason);
		assertFalse(b.kicked);
		SapphireAPI.kickPlayer(b, "&cBye");
		assertEquals("§cBye", b.kickReason);
		SapphireAPI.kickAll("&4Closed");
		assertEquals("§4Closed", a.kickReason);
		SapphireAPI.kickAll();
		// The no-argument kickAll also sends null, replacing b's earlier reason.
		assertNull(b.kickReason);
	}

	@Test
	public void titlesByPacket() {
		SapphireAPI.sendTitle_1_8(a, "\"&cBig\"", 1, 2, 3);
		// The subtitle helper takes plain text: the quote and backslash come back unchanged,
		// whereas the title helpers take JSON such as a quoted string or an object with text.
		SapphireAPI.sendSubTitle_1_8(a, "a\"b a\\b &esmall", 1, 1, 1);
		SapphireAPI.sendTitle_1_8All("{\"text\":\"&aAll\"}", 1, 1, 1);
		SapphireAPI.sentSubTitle_1_8All("{\"text\":\"&bEveryone\"}", 1, 1, 1);
		PacketPlayOutTitle first = (PacketPlayOutTitle) a.getHandle().playerConnection.sent.get(0);
		// Seconds become ticks at 20 each, so 1, 2 and 3 give 20, 40 and 60.
		assertEquals(Arrays.asList(20, 40, 60), Arrays.asList(first.fadeIn, first.stay, first.fadeOut));
		assertSent(a, EnumTitleAction.TITLE, "§cBig", EnumTitleAction.SUBTITLE, "a\"b a\\b §esmall",
				EnumTitleAction.TITLE, "§aAll", EnumTitleAction.SUBTITLE, "§bEveryone");
		assertSent(b, EnumTitleAction.TITLE, "§aAll", EnumTitleAction.SUBTITLE, "§bEveryone");
	}

	/** expected holds each packet's action, then its text. */
	void assertSent(CraftPlayer p, Object... expected) {
		// Flattens each packet into its action followed by its text, so one array comparison
		// checks both order and content.
		Object[] sent = p.getHandle().playerConnection.sent.stream().flatMap(packet -> Arrays.stream(new Object[] {
			((PacketPlayOutTitle) packet).action, ((PacketPlayOutTitle) packet).component.getText()})).toArray();
		assertArrayEquals(expected, sent);
	}

	@Test
	public void laterServersGetNoTitlePackets() {
		CraftServer later = new CraftServer("git-Spigot (MC: 1.12.2)");
		// The same a and b stay online; only the version string differs, and with 1.12.2 the
		// packet helpers must send nothing.
		later.players.addAll(server.players);
		Bukkit.setServer(later);
		SapphireAPI.sendTitle_1_8(a, "\"Big\"", 1, 1, 1);
		SapphireAPI.sendSubTitle_1_8(a, "small", 1, 1, 1);
		SapphireAPI.sendTitle_1_8All("\"All\"", 1, 1, 1);
		SapphireAPI.sentSubTitle_1_8All("\"Everyone\"", 1, 1, 1);
		assertSent(a);
		assertSent(b);
	}

	@Test
	public void laterTitles() {
		SapphireAPI.sendTitle1_9plus(a, "&cBig");
		SapphireAPI.sendSubTitle1_9plus(a, "&esmall");
		SapphireAPI.sendAllTitle1_9plus("&aAll");
		SapphireAPI.sendAllSubTitle1_9plus("&bEveryone");
		// Each list keeps call order, so a gets its own title first and then the one for everyone.
		assertEquals(Arrays.asList("§cBig", "§aAll"), a.titles);
		assertEquals(Arrays.asList("§esmall", "§bEveryone"), a.subtitles);
		assertEquals(Arrays.asList("§aAll"), b.titles);
		assertEquals(Arrays.asList("§bEveryone"), b.subtitles);
	}

	@Test
	public void permissionNotice() {
		// Only b holds the permission, so the notice goes to a alone.
		b.permissions.add("sapphire.use");
		SapphireAPI.noPermission(a, "sapphire.use", "&cNo");
		SapphireAPI.noPermission(b, "sapphire.use", "&cNo");
		assertEquals(Arrays.asList("§cNo"), a.messages);
		assertTrue(b.messages.isEmpty());
	}

	@Test
	public void address() {
		a.address = new InetSocketAddress("127.0.0.1", 25565);
		// Only the host string is expected; the port 25565 is dropped.
		assertEquals("127.0.0.1", SapphireAPI.getIP(a));
	}

	@Test
	public void numberCheck() {
		assertTrue(SapphireAPI.isInt("-42"));
		// Null, empty, decimal text and 2147483648, one past Integer.MAX_VALUE, must all be
		// rejected.
		for (String s : new String[] {"1.5", "", null, "2147483648"}) {
			assertFalse(s, SapphireAPI.isInt(s));
		}
	}

	@Test
	public void commands() {
		SapphireAPI.consoleCommand("say hi");
		SapphireAPI.playerCommand(a, "spawn");
		// The console sender comes first, then a, in the same order as the commands.
		assertEquals(Arrays.asList(server.getConsoleSender(), a), server.senders);
		assertEquals(Arrays.asList("say hi", "spawn"), server.commands);
	}

	@Test
	public void unknownEffectOrMalformedTitleThrows() {
		// An unknown name makes getByName return null, and the PotionEffect constructor then
		// throws IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> SapphireAPI.addPotionEffect(a, "FLYING", 1, 1));
		// The truncated JSON object makes the parser throw.
		assertThrows(JsonParseException.class, () -> SapphireAPI.sendTitle_1_8(a, "{\"text\":", 1, 1, 1));
	}
}
