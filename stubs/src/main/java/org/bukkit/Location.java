// Stand-in for the server's class of this name.
package org.bukkit;

public class Location {
	public final World world;
	/**
	 * Final here, unlike Bukkit, where setX, setY and setZ change them.
	 */
	public final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}
}
