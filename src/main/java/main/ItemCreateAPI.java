package main;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the menu icons and the kit items from their numeric ids.
 */
public class ItemCreateAPI {
	
	/**
	 * An item of type id with data value subid, amount of it, shown under the given name.
	 */
	public static ItemStack create(int id, int subid, int amount, String name) {
		ItemStack item = new ItemStack(id, amount, (short) subid);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
}
