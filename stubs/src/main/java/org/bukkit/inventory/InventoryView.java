// Stand-in for the Bukkit API, written from what InvKit calls; not Bukkit itself.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/**
 * An inventory as one player has it in front of them.
 */
public class InventoryView {

	private final Player player;
	private final Inventory top;

	public InventoryView(Player player, Inventory top) {
		this.player = player;
		this.top = top;
	}

	public Player getPlayer() {
		return player;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public void close() {
		player.closeInventory();
	}
}
