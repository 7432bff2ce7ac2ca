// Stand-in for the server's interface of this name.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
