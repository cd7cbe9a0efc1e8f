// Stand-in for the Bukkit API, written from what InvKit calls; not Bukkit itself.
package org.bukkit.command;

/**
 * A command that a plugin declares in its plugin.yml.
 */
public class Command {

	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
