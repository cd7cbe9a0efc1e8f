// Stand-in for the Bukkit API, written from what InvKit calls; not Bukkit itself.
package org.bukkit.inventory.meta;

/**
 * The extra data of an item: here only its display name.
 */
public class ItemMeta {

	private String displayName;

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}
}
