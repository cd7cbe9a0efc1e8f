// Stand-in for the Bukkit API, written from what InvKit calls; not Bukkit itself.
package org.bukkit.command;

/**
 * Whoever can type commands and read messages: the console or a player.
 */
public interface CommandSender {

	void sendMessage(String message);
}
