// Stand-in for the server's class of this name.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class CraftEntity implements Entity {
	public final EntityType type;
	public final Location location;

	public CraftEntity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}
}
