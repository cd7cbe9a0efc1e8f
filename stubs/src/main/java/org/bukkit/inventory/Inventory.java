// Stand-in for the Bukkit API, written from what InvKit calls; not Bukkit itself.
package org.bukkit.inventory;

import java.util.HashMap;

/**
 * A fixed number of slots under a title. Its text lists the filled slots, one a line.
 */
public class Inventory {

	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	/**
	 * Puts each item into the first empty slot. Returns the items that find none, by their index
	 * among the arguments.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			left.put(i, items[i]);
			for (int slot = 0; slot < slots.length && left.containsKey(i); slot++) {
				if (slots[slot] == null) {
					slots[slot] = left.remove(i);
				}
			}
		}
		return left;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int slot = 0; slot < slots.length; slot++) {
			if (slots[slot] != null) {
				text.append("  slot ").append(slot).append(": ").append(slots[slot]).append('\n');
			}
		}
		return text.toString();
	}
}
