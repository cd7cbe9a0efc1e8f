// Stand-in for the Bukkit API, written from what InvKit calls; not Bukkit itself.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

/**
 * An amount of one item type, by numeric type id and data value, with an optional display name.
 */
public class ItemStack {

	private final int type;
	private final int amount;
	private final short damage;
	private ItemMeta meta;

	public ItemStack(int type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public int getTypeId() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return damage;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy of the item's meta, to be set back with {@link #setItemMeta}. */
	public ItemMeta getItemMeta() {
		ItemMeta copy = new ItemMeta();
		if (meta != null) {
			copy.setDisplayName(meta.getDisplayName());
		}
		return copy;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		return type + ":" + damage + " x" + amount + (meta != null && meta.hasDisplayName() ? " " + meta.getDisplayName() : "");
	}
}
