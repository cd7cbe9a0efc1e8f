// Stand-in for the Bukkit API, written from what InvKit calls; not Bukkit itself.
package org.bukkit.event;

/**
 * Marks a class whose {@link EventHandler} methods take events.
 */
public interface Listener {
}
