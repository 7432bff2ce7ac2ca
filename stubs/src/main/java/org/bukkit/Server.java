// Stand-in for the server's interface of this name.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public interface Server {
	String getVersion();

	Collection<? extends Player> getOnlinePlayers();

	boolean dispatchCommand(CommandSender sender, String commandLine);

	ConsoleCommandSender getConsoleSender();
}
