// Stand-in for the server's class of this name.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	public final Material type;
	private int amount;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * Type and amount only; Bukkit also compares durability and item meta.
	 */
	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && ((ItemStack) other).type == type && ((ItemStack) other).amount == amount;
	}
}
