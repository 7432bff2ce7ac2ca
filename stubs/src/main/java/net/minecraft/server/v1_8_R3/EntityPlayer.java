// Stand-in for the server's class of this name.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
	public PlayerConnection playerConnection = new PlayerConnection();
}
