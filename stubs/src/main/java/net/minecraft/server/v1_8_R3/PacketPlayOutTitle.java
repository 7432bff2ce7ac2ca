// Stand-in for the server's class of this name: keeps what it carries.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
	public enum EnumTitleAction {
		TITLE, SUBTITLE
	}

	public final EnumTitleAction action;
	public final IChatBaseComponent component;
	public final int fadeIn, stay, fadeOut;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component, int fadeIn, int stay, int fadeOut) {
		this.action = action;
		this.component = component;
		this.fadeIn = fadeIn;
		this.stay = stay;
		this.fadeOut = fadeOut;
	}
}
