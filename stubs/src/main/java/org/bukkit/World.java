// Stand-in for the Bukkit API, written from what InvKit calls; not Bukkit itself.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/**
 * The one world of the stand-in server. It has no blocks: an item dropped into it is printed and
 * stays on the ground, as nobody picks it up.
 */
public class World {

	private final List<ItemStack> ground = new ArrayList<>();

	public void dropItemNaturally(Location location, ItemStack item) {
		ground.add(item);
		System.out.println(item + " drops at " + location);
	}

	/** The items on the ground, in the order they were dropped. */
	public List<ItemStack> getGround() {
		return ground;
	}
}
