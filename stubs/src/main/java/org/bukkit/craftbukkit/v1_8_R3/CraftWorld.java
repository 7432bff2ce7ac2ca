// Stand-in for the server's class of this name: records what it spawned.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class CraftWorld implements World {
	public final List<CraftEntity> spawned = new ArrayList<>();

	public Entity spawnEntity(Location location, EntityType type) {
		CraftEntity entity = new CraftEntity(type, location);
		spawned.add(entity);
		return entity;
	}
}
