// Stand-in for the server's interface of this name.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	void clear();

	void remove(ItemStack item);

	boolean contains(ItemStack item);

	void setHelmet(ItemStack helmet);

	void setChestplate(ItemStack chestplate);

	void setLeggings(ItemStack leggings);

	void setBoots(ItemStack boots);
}
