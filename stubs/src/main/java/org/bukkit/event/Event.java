// Stand-in for the Bukkit API, written from what InvKit calls; not Bukkit itself.
package org.bukkit.event;

/**
 * Something that happened on the server, handed to the listeners.
 */
public abstract class Event {
}
