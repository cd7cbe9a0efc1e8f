/*
 * Handles clicks inside the kit menu, recognised by its title, and gives the clicking player one
 * of three configured kits. The clicked item's display name selects a kit branch. That branch
 * checks a permission read from the config, then a per-kit cooldown: player names are kept in a
 * collection on InvKit, and a delayed scheduler task removes them again. When both checks pass,
 * nine stacks are built through ItemCreateAPI from the config, added to the inventory, and a
 * success message is sent. The three branches run the same steps and differ only in config paths,
 * cooldown collection and message.
 */
package Kits;

import main.InvKit;
import main.ItemCreateAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Keeps no state of its own; kit names, cooldown collections, messages and the plugin instance are
 * all static members of InvKit.
 */
public class Kits_2 implements Listener {

	/**
	 * Runs for every inventory click the listener receives; the title test below narrows it to the
	 * kit menu.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Player p = (Player) event.getWhoClicked();
		// The title is matched ignoring case, while the kit display names below use equals and
		// must match exactly, colour codes included.
		if (event.getInventory().getName().equalsIgnoreCase(InvKit.tittle)) {
			// Cancelling before any other check means nothing in this menu can be moved or taken,
			// even when the click hits an empty slot or an unknown item.
			event.setCancelled(true);
			// Empty slots and items without a display name cannot be kits
			if (event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta()
					|| !event.getCurrentItem().getItemMeta().hasDisplayName()) {
				return;
			}
			// A named item that matches none of the three kit names falls through every branch, so
			// the menu stays open and nothing happens.
			if (event.getCurrentItem().getItemMeta().getDisplayName().equals(InvKit.kit1)) {
				// The permission node is read from the loaded config on each click rather than
				// cached here, so each kit can have its own node.
				if (p.hasPermission(InvKit.instance.getConfig().getString("Permissions.kit1"))) {
					// The value is used as seconds and multiplied by 20 ticks below, so 30 gives a
					// 600-tick delay, about 30 seconds at the normal tick rate; a missing key
					// makes getInt return 0.
					int count = InvKit.instance.getConfig().getInt("Kits.1.cooldown.time");
					// The cooldown is tested only after the permission, so a player without
					// permission always gets the deny message and never the cooldown one.
					if (InvKit.wait1.contains(p.getName())) {
						p.sendMessage(InvKit.instance.getConfig().getString("gui.cooldown.error").replace("&", "§"));
						// Returning here also skips the close at the end of the branch, so a
						// player on cooldown keeps the menu open and receives nothing.
						return;
					} else {
						// The name is added before any item is handed out, so the cooldown starts
						// even if every stack ends up dropped on the ground.
						InvKit.wait1.add(p.getName());
						// Scheduled tasks of this kind run on the main server thread, the same
						// thread as this handler, so the removal never overlaps a contains or add
						// check.
						Bukkit.getScheduler().scheduleSyncDelayedTask(InvKit.instance, new Runnable() {
							@Override
							public void run() {
								// Removes the same name that was added above; the entry is keyed
								// by name, not by the Player object.
								InvKit.wait1.remove(p.getName());
							}
							
						}, count * 20);
					}
					
					
					
	
					
					// Each kit always hands out exactly nine entries, read from items.1 to
					// items.9. Each entry needs ID, SUBID, Anzahl and Name under its path.
					// An item that finds no room in the inventory is dropped at the player's feet.
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.1.items.1.ID"), InvKit.instance.getConfig().getInt("Kits.1.items.1.SUBID"),InvKit.instance.getConfig().getInt("Kits.1.items.1.Anzahl"),InvKit.instance.getConfig().getString("Kits.1.items.1.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					// replaceAll treats its first argument as a regular expression, but "&" has no
					// special meaning there, so every ampersand in the name becomes a section sign
					// colour code.
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.1.items.2.ID"), InvKit.instance.getConfig().getInt("Kits.1.items.2.SUBID"),InvKit.instance.getConfig().getInt("Kits.1.items.2.Anzahl"),InvKit.instance.getConfig().getString("Kits.1.items.2.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					// Stacks are added in order from items.1 to items.9, so earlier entries take
					// free slots first and later ones are the first to overflow when the inventory
					// is nearly full.
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.1.items.3.ID"), InvKit.instance.getConfig().getInt("Kits.1.items.3.SUBID"),InvKit.instance.getConfig().getInt("Kits.1.items.3.Anzahl"),InvKit.instance.getConfig().getString("Kits.1.items.3.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					// For example, a stack of 64 offered to an inventory with room for 40 leaves
					// 24 in the returned map, and those 24 are dropped at the player's location.
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.1.items.4.ID"), InvKit.instance.getConfig().getInt("Kits.1.items.4.SUBID"),InvKit.instance.getConfig().getInt("Kits.1.items.4.Anzahl"),InvKit.instance.getConfig().getString("Kits.1.items.4.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.1.items.5.ID"), InvKit.instance.getConfig().getInt("Kits.1.items.5.SUBID"),InvKit.instance.getConfig().getInt("Kits.1.items.5.Anzahl"),InvKit.instance.getConfig().getString("Kits.1.items.5.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.1.items.6.ID"), InvKit.instance.getConfig().getInt("Kits.1.items.6.SUBID"),InvKit.instance.getConfig().getInt("Kits.1.items.6.Anzahl"),InvKit.instance.getConfig().getString("Kits.1.items.6.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.1.items.7.ID"), InvKit.instance.getConfig().getInt("Kits.1.items.7.SUBID"),InvKit.instance.getConfig().getInt("Kits.1.items.7.Anzahl"),InvKit.instance.getConfig().getString("Kits.1.items.7.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.1.items.8.ID"), InvKit.instance.getConfig().getInt("Kits.1.items.8.SUBID"),InvKit.instance.getConfig().getInt("Kits.1.items.8.Anzahl"),InvKit.instance.getConfig().getString("Kits.1.items.8.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					// Last of the nine entries for this kit; adding a tenth item means adding
					// another line with the items.10 paths.
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.1.items.9.ID"), InvKit.instance.getConfig().getInt("Kits.1.items.9.SUBID"),InvKit.instance.getConfig().getInt("Kits.1.items.9.Anzahl"),InvKit.instance.getConfig().getString("Kits.1.items.9.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					
					
					
					
					
					
					// message1 is a prepared string from InvKit; the deny and cooldown messages,
					// by contrast, are read from the config and colour-converted each time they
					// are sent.
					p.sendMessage(InvKit.message1);
				} else {
					// A denied player gets no cooldown entry, so they can click again at once
					// after being granted the permission.
					p.sendMessage(InvKit.instance.getConfig().getString("Permissions.deny").replace("&", "§"));
				}
				// Reached after a grant or a denial, but not on the cooldown path, which returned
				// earlier.
				event.getView().close();
			} else if (event.getCurrentItem().getItemMeta().getDisplayName().equals(InvKit.kit2)) {
				// The second kit follows the first step by step with Permissions.kit2, the Kits.2
				// paths, wait2 and message2; a change to the pattern has to be made in every
				// branch.
				if (p.hasPermission(InvKit.instance.getConfig().getString("Permissions.kit2"))) {
					int count = InvKit.instance.getConfig().getInt("Kits.2.cooldown.time");
					// wait2 is separate from wait1 and wait3, so a cooldown on one kit never
					// blocks taking another kit.
					if (InvKit.wait2.contains(p.getName())) {
						p.sendMessage(InvKit.instance.getConfig().getString("gui.cooldown.error").replace("&", "§"));
						return;
					} else {
						// As with the first kit, the name goes in before the items are given, so
						// the cooldown covers this grant whatever happens to the stacks.
						InvKit.wait2.add(p.getName());
						Bukkit.getScheduler().scheduleSyncDelayedTask(InvKit.instance, new Runnable() {
							@Override
							public void run() {
								InvKit.wait2.remove(p.getName());
							}
							
						}, count * 20);
					}
				
				
				// Kit 2 reads the same four keys, ID, SUBID, Anzahl and Name, for each path from
				// Kits.2.items.1 to Kits.2.items.9.
				p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.2.items.1.ID"), InvKit.instance.getConfig().getInt("Kits.2.items.1.SUBID"),InvKit.instance.getConfig().getInt("Kits.2.items.1.Anzahl"),InvKit.instance.getConfig().getString("Kits.2.items.1.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
				
				p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.2.items.2.ID"), InvKit.instance.getConfig().getInt("Kits.2.items.2.SUBID"),InvKit.instance.getConfig().getInt("Kits.2.items.2.Anzahl"),InvKit.instance.getConfig().getString("Kits.2.items.2.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
				
				p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.2.items.3.ID"), InvKit.instance.getConfig().getInt("Kits.2.items.3.SUBID"),InvKit.instance.getConfig().getInt("Kits.2.items.3.Anzahl"),InvKit.instance.getConfig().getString("Kits.2.items.3.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
				
				p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.2.items.4.ID"), InvKit.instance.getConfig().getInt("Kits.2.items.4.SUBID"),InvKit.instance.getConfig().getInt("Kits.2.items.4.Anzahl"),InvKit.instance.getConfig().getString("Kits.2.items.4.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
				
				p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.2.items.5.ID"), InvKit.instance.getConfig().getInt("Kits.2.items.5.SUBID"),InvKit.instance.getConfig().getInt("Kits.2.items.5.Anzahl"),InvKit.instance.getConfig().getString("Kits.2.items.5.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
				
				p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.2.items.6.ID"), InvKit.instance.getConfig().getInt("Kits.2.items.6.SUBID"),InvKit.instance.getConfig().getInt("Kits.2.items.6.Anzahl"),InvKit.instance.getConfig().getString("Kits.2.items.6.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
				
				p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.2.items.7.ID"), InvKit.instance.getConfig().getInt("Kits.2.items.7.SUBID"),InvKit.instance.getConfig().getInt("Kits.2.items.7.Anzahl"),InvKit.instance.getConfig().getString("Kits.2.items.7.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
				
				p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.2.items.8.ID"), InvKit.instance.getConfig().getInt("Kits.2.items.8.SUBID"),InvKit.instance.getConfig().getInt("Kits.2.items.8.Anzahl"),InvKit.instance.getConfig().getString("Kits.2.items.8.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
				
				// Ninth and last stack of kit 2; any overflow is dropped like the others before
				// the success message is sent.
				p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.2.items.9.ID"), InvKit.instance.getConfig().getInt("Kits.2.items.9.SUBID"),InvKit.instance.getConfig().getInt("Kits.2.items.9.Anzahl"),InvKit.instance.getConfig().getString("Kits.2.items.9.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
				
				// Sent after all nine stacks are placed or dropped, so the player sees it once the
				// whole kit has been handed out.
				p.sendMessage(InvKit.message2);
				} else {
					p.sendMessage(InvKit.instance.getConfig().getString("Permissions.deny").replace("&", "§"));
				}
				// Closes the menu for both the grant and the deny outcome of the second kit.
				event.getView().close();
			} else if (event.getCurrentItem().getItemMeta().getDisplayName().equals(InvKit.kit3)) {
				// Third kit branch: same steps with Permissions.kit3, the Kits.3 paths, wait3 and
				// message3.
				if (p.hasPermission(InvKit.instance.getConfig().getString("Permissions.kit3"))) {
					int count = InvKit.instance.getConfig().getInt("Kits.3.cooldown.time");
					if (InvKit.wait3.contains(p.getName())) {
						p.sendMessage(InvKit.instance.getConfig().getString("gui.cooldown.error").replace("&", "§"));
						return;
					} else {
						InvKit.wait3.add(p.getName());
						// The delay is count times 20 ticks, so Kits.3.cooldown.time sets this
						// kit's cooldown on its own, independent of the other two.
						Bukkit.getScheduler().scheduleSyncDelayedTask(InvKit.instance, new Runnable() {
							@Override
							public void run() {
								InvKit.wait3.remove(p.getName());
							}
							
						}, count * 20);
					}
					
			// Kit3		
					
					
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.3.items.1.ID"), InvKit.instance.getConfig().getInt("Kits.3.items.1.SUBID"),InvKit.instance.getConfig().getInt("Kits.3.items.1.Anzahl"),InvKit.instance.getConfig().getString("Kits.3.items.1.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					// Kit 3 items come from Kits.3.items.1 through Kits.3.items.9, each built from
					// the four keys used by the other kits.
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.3.items.2.ID"), InvKit.instance.getConfig().getInt("Kits.3.items.2.SUBID"),InvKit.instance.getConfig().getInt("Kits.3.items.2.Anzahl"),InvKit.instance.getConfig().getString("Kits.3.items.2.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.3.items.3.ID"), InvKit.instance.getConfig().getInt("Kits.3.items.3.SUBID"),InvKit.instance.getConfig().getInt("Kits.3.items.3.Anzahl"),InvKit.instance.getConfig().getString("Kits.3.items.3.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.3.items.4.ID"), InvKit.instance.getConfig().getInt("Kits.3.items.4.SUBID"),InvKit.instance.getConfig().getInt("Kits.3.items.4.Anzahl"),InvKit.instance.getConfig().getString("Kits.3.items.4.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.3.items.5.ID"), InvKit.instance.getConfig().getInt("Kits.3.items.5.SUBID"),InvKit.instance.getConfig().getInt("Kits.3.items.5.Anzahl"),InvKit.instance.getConfig().getString("Kits.3.items.5.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.3.items.6.ID"), InvKit.instance.getConfig().getInt("Kits.3.items.6.SUBID"),InvKit.instance.getConfig().getInt("Kits.3.items.6.Anzahl"),InvKit.instance.getConfig().getString("Kits.3.items.6.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.3.items.7.ID"), InvKit.instance.getConfig().getInt("Kits.3.items.7.SUBID"),InvKit.instance.getConfig().getInt("Kits.3.items.7.Anzahl"),InvKit.instance.getConfig().getString("Kits.3.items.7.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.3.items.8.ID"), InvKit.instance.getConfig().getInt("Kits.3.items.8.SUBID"),InvKit.instance.getConfig().getInt("Kits.3.items.8.Anzahl"),InvKit.instance.getConfig().getString("Kits.3.items.8.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					// Final stack of kit 3; all nine lines must stay in step with the config,
					// which needs every path from items.1 to items.9.
					p.getInventory().addItem(ItemCreateAPI.create(InvKit.instance.getConfig().getInt("Kits.3.items.9.ID"), InvKit.instance.getConfig().getInt("Kits.3.items.9.SUBID"),InvKit.instance.getConfig().getInt("Kits.3.items.9.Anzahl"),InvKit.instance.getConfig().getString("Kits.3.items.9.Name").replaceAll("&", "§"))).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
					
					// message3 is the prepared success text for the third kit, sent only after
					// permission and cooldown checks pass.
					p.sendMessage(InvKit.message3);
				} else {
					p.sendMessage(InvKit.instance.getConfig().getString("Permissions.deny").replace("&", "§"));
				}
				// Closes the view after kit 3 is granted or denied, which ends the click handling
				// for this menu.
				event.getView().close();
			}
		}
	}
}
