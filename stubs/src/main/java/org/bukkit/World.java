// Stand-in for the server's interface of this name.
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {
	Entity spawnEntity(Location location, EntityType type);
}
