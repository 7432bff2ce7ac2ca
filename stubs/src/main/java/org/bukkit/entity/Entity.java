// Stand-in for the server's interface of this name.
package org.bukkit.entity;

public interface Entity {
}
