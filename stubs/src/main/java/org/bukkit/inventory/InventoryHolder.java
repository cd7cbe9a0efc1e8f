// Stand-in for the Bukkit API, written from what InvKit calls; not Bukkit itself.
package org.bukkit.inventory;

/**
 * What an inventory belongs to.
 */
public interface InventoryHolder {
}
