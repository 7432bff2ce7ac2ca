// Stand-in for the server's class of this name: holds the online players and records the commands run.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class CraftServer implements Server {
	public final List<Player> players = new ArrayList<>();
	/** Who ran each of commands, in the same order. */
	public final List<CommandSender> senders = new ArrayList<>();
	public final List<String> commands = new ArrayList<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {};
	private final String version;

	public CraftServer(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		senders.add(sender);
		commands.add(commandLine);
		return true;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}
}
