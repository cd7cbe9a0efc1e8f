// Stand-in for the Bukkit API, written from what InvKit calls; not Bukkit itself.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

/**
 * Someone with an inventory, such as a player.
 */
public interface HumanEntity {

	String getName();

	Inventory getInventory();
}
