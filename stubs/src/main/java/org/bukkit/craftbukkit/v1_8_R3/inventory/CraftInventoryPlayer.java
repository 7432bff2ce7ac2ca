// Stand-in for the server's class of this name: 36 storage slots, slot 0 the held one, and four armour slots.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer implements PlayerInventory {
	public final ItemStack[] storage = new ItemStack[36];
	/** Helmet, chestplate, leggings, boots. */
	public final ItemStack[] armor = new ItemStack[4];

	/** Tops up stacks of the same material to 64, then fills empty slots; returns what did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int rest = items[i].getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int slot = 0; slot < storage.length && rest > 0; slot++) {
					if (pass == 1 && storage[slot] == null) {
						storage[slot] = new ItemStack(items[i].type, 0);
					}
					if (storage[slot] != null && storage[slot].type == items[i].type) {
						int moved = Math.min(rest, 64 - storage[slot].getAmount());
						storage[slot].setAmount(storage[slot].getAmount() + moved);
						rest -= moved;
					}
				}
			}
			if (rest > 0) {
				left.put(i, new ItemStack(items[i].type, rest));
			}
		}
		return left;
	}

	public void clear() {
		Arrays.fill(storage, null);
		Arrays.fill(armor, null);
	}

	public void remove(ItemStack item) {
		for (int slot = 0; slot < storage.length; slot++) {
			if (item.equals(storage[slot])) {
				storage[slot] = null;
			}
		}
	}

	public boolean contains(ItemStack item) {
		return Arrays.asList(storage).contains(item);
	}

	public void setHelmet(ItemStack helmet) {
		armor[0] = helmet;
	}

	public void setChestplate(ItemStack chestplate) {
		armor[1] = chestplate;
	}

	public void setLeggings(ItemStack leggings) {
		armor[2] = leggings;
	}

	public void setBoots(ItemStack boots) {
		armor[3] = boots;
	}
}
