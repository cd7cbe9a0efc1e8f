// Stand-in for the Bukkit API, written from what InvKit calls; not Bukkit itself.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * A player online on the stand-in server. What the player sees in chat is printed with the name
 * in front and kept in order.
 */
public class Player implements HumanEntity, CommandSender {

	private final Server server;
	private final String name;
	private final Location location;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private final Set<String> permissions = new HashSet<>();
	private final List<String> messages = new ArrayList<>();
	private InventoryView menu;

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
		this.location = new Location(server.getWorlds().get(0), 0, 64, 0);
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public Player getPlayer() {
		return this;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** Grants a permission node, as a permissions plugin would. */
	public void grantPermission(String node) {
		permissions.add(node.toLowerCase());
	}

	/** Permission nodes are compared ignoring case. */
	public boolean hasPermission(String node) {
		return permissions.contains(node.toLowerCase());
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public InventoryView openInventory(Inventory inventory) {
		menu = new InventoryView(this, inventory);
		System.out.println(name + " sees the menu " + inventory.getName() + " (" + inventory.getSize() + " slots)");
		System.out.print(inventory);
		return menu;
	}

	/** The menu in front of the player, or a view of the player's own inventory when none is open. */
	public InventoryView getOpenInventory() {
		return menu != null ? menu : new InventoryView(this, inventory);
	}

	public void closeInventory() {
		if (menu != null) {
			menu = null;
			System.out.println(name + " closes the menu");
		}
	}
}
