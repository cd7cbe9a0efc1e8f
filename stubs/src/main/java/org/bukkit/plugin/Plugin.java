// Stand-in for the Bukkit API, written from what InvKit calls; not Bukkit itself.
package org.bukkit.plugin;

/**
 * A plugin that the server enables and disables.
 */
public interface Plugin {

	void onEnable();

	void onDisable();
}
