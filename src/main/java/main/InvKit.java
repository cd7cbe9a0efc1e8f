/*
 * Adds a three-kit selection menu to a Bukkit server. On enable it writes config defaults for
 * three kits (name, cooldown, menu icon, slot, message and nine item entries each), saves and
 * reloads the file, and caches the names, title, slots and messages in static fields. The /kit
 * command, for players only, builds a chest menu of 9 × gui.slots cells, puts one icon per kit at
 * the cached slots and opens it. onEnable must run before onCommand, because the title and slot
 * fields are only set there.
 */
package main;

import Kits.Kits_2;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registered as a listener for itself, though no handler methods appear in this class.
 */
public class InvKit extends JavaPlugin implements Listener {
	
	/**
	 * Set in onEnable, so it stays null until the plugin has been enabled.
	 */
	public static InvKit instance;
	/**
	 * A single field shared by every player: each /kit call replaces it with a fresh inventory.
	 */
	private Inventory inv = null;
	/**
	 * Kit names with every & already turned into §, filled once in onEnable.
	 */
	public static String kit1;
	public static String kit2;
	public static String kit3;
	public static String tittle;
	/**
	 * Inventory indexes for the three kit icons; the defaults 1, 4 and 7 fit the single default
	 * row of cells 0 to 8.
	 */
	public static int item1;
	public static int item2;
	public static int item3;
	public static String message1;
	public static String message2;
	public static String message3;
	public static ArrayList<String> wait1 = new ArrayList<>();
	public static ArrayList<String> wait2 = new ArrayList<>();
	public static ArrayList<String> wait3 = new ArrayList<>();
	
	public void onEnable() {
		instance = this;
		// This plugin is registered first and the Kits_2 listener second, so both receive events
		// from the server.
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getConsoleSender().sendMessage("§aPlugin wurde gestartet!");
		getServer().getPluginManager().registerEvents(new Kits_2(), this);
		//Rechte
		getConfig().addDefault("Permissions.kit1", "KitGui.kit1");
		// addDefault only supplies a value; an existing entry in the file is kept when defaults
		// are copied in further down.
		getConfig().addDefault("Permissions.kit2", "KitGui.kit2");
		getConfig().addDefault("Permissions.kit3", "KitGui.kit3");
		getConfig().addDefault("Permissions.deny", "&cDu hast dafuer keine Rechte!");
		//TITTLE
		getConfig().addDefault("Tittle.name", "&cTittle");
		//KIT 1
		getConfig().addDefault("gui.slots", 1);
		getConfig().addDefault("gui.cooldown.error", "&cBitte warte noch einen moment bevor du dies wieder nutzen kannst!");
		getConfig().addDefault("Kits.1.name", "&cKit 1");
		getConfig().addDefault("Kits.1.cooldown.time", 5);
		getConfig().addDefault("Kits.1.GUIitem.ID", 2);
		getConfig().addDefault("Kits.1.GUIitem.SUBID", 0);
		getConfig().addDefault("Kits.1.slot", 1);
		getConfig().addDefault("Kits.1.message", "&cMessage");
		//Item in Kit 1
		//Item 1
		getConfig().addDefault("Kits.1.items.1.ID", 1);
		getConfig().addDefault("Kits.1.items.1.SUBID", 0);
		getConfig().addDefault("Kits.1.items.1.Name", "&cName");
		getConfig().addDefault("Kits.1.items.1.Anzahl", 1);
		//Item 2
		getConfig().addDefault("Kits.1.items.2.ID", 1);
		getConfig().addDefault("Kits.1.items.2.SUBID", 0);
		getConfig().addDefault("Kits.1.items.2.Name", "&cName");
		getConfig().addDefault("Kits.1.items.2.Anzahl", 1);
		//Item 3
		getConfig().addDefault("Kits.1.items.3.ID", 1);
		getConfig().addDefault("Kits.1.items.3.SUBID", 0);
		getConfig().addDefault("Kits.1.items.3.Name", "&cName");
		getConfig().addDefault("Kits.1.items.3.Anzahl", 1);
		//Item 4
		getConfig().addDefault("Kits.1.items.4.ID", 1);
		getConfig().addDefault("Kits.1.items.4.SUBID", 0);
		getConfig().addDefault("Kits.1.items.4.Name", "&cName");
		getConfig().addDefault("Kits.1.items.4.Anzahl", 1);
		//Item 5
		getConfig().addDefault("Kits.1.items.5.ID", 1);
		getConfig().addDefault("Kits.1.items.5.SUBID", 0);
		getConfig().addDefault("Kits.1.items.5.Name", "&cName");
		getConfig().addDefault("Kits.1.items.5.Anzahl", 1);
		//Item 6
		getConfig().addDefault("Kits.1.items.6.ID", 1);
		getConfig().addDefault("Kits.1.items.6.SUBID", 0);
		getConfig().addDefault("Kits.1.items.6.Name", "&cName");
		getConfig().addDefault("Kits.1.items.6.Anzahl", 1);
		//Item 7
		getConfig().addDefault("Kits.1.items.7.ID", 1);
		getConfig().addDefault("Kits.1.items.7.SUBID", 0);
		getConfig().addDefault("Kits.1.items.7.Name", "&cName");
		getConfig().addDefault("Kits.1.items.7.Anzahl", 1);
		//Item 8
		getConfig().addDefault("Kits.1.items.8.ID", 1);
		getConfig().addDefault("Kits.1.items.8.SUBID", 0);
		getConfig().addDefault("Kits.1.items.8.Name", "&cName");
		getConfig().addDefault("Kits.1.items.8.Anzahl", 1);
		//Item 9
		getConfig().addDefault("Kits.1.items.9.ID", 1);
		getConfig().addDefault("Kits.1.items.9.SUBID", 0);
		getConfig().addDefault("Kits.1.items.9.Name", "&cName");
		getConfig().addDefault("Kits.1.items.9.Anzahl", 1);		
		//KIT 2
		getConfig().addDefault("Kits.2.name", "&cKit 2");
		// Cooldown defaults rise per kit: 5, 10 and 15.
		getConfig().addDefault("Kits.2.cooldown.time", 10);
		getConfig().addDefault("Kits.2.slot", 4);
		getConfig().addDefault("Kits.2.message", "&cMessage");
		getConfig().addDefault("Kits.2.GUIitem.ID", 5);
		getConfig().addDefault("Kits.2.GUIitem.SUBID", 0);
		getConfig().addDefault("Kits.2.items.1.ID", 1);
		getConfig().addDefault("Kits.2.items.1.SUBID", 0);
		getConfig().addDefault("Kits.2.items.1.Name", "&cName");
		getConfig().addDefault("Kits.2.items.1.Anzahl", 1);
		//Item 2
		getConfig().addDefault("Kits.2.items.2.ID", 1);
		getConfig().addDefault("Kits.2.items.2.SUBID", 0);
		getConfig().addDefault("Kits.2.items.2.Name", "&cName");
		getConfig().addDefault("Kits.2.items.2.Anzahl", 1);
		//Item 3
		getConfig().addDefault("Kits.2.items.3.ID", 1);
		getConfig().addDefault("Kits.2.items.3.SUBID", 0);
		getConfig().addDefault("Kits.2.items.3.Name", "&cName");
		getConfig().addDefault("Kits.2.items.3.Anzahl", 1);
		//Item 4
		getConfig().addDefault("Kits.2.items.4.ID", 1);
		getConfig().addDefault("Kits.2.items.4.SUBID", 0);
		getConfig().addDefault("Kits.2.items.4.Name", "&cName");
		getConfig().addDefault("Kits.2.items.4.Anzahl", 1);
		//Item 5
		getConfig().addDefault("Kits.2.items.5.ID", 1);
		getConfig().addDefault("Kits.2.items.5.SUBID", 0);
		getConfig().addDefault("Kits.2.items.5.Name", "&cName");
		getConfig().addDefault("Kits.2.items.5.Anzahl", 1);
		//Item 6
		getConfig().addDefault("Kits.2.items.6.ID", 1);
		getConfig().addDefault("Kits.2.items.6.SUBID", 0);
		getConfig().addDefault("Kits.2.items.6.Name", "&cName");
		getConfig().addDefault("Kits.2.items.6.Anzahl", 1);
		//Item 7
		getConfig().addDefault("Kits.2.items.7.ID", 1);
		getConfig().addDefault("Kits.2.items.7.SUBID", 0);
		getConfig().addDefault("Kits.2.items.7.Name", "&cName");
		getConfig().addDefault("Kits.2.items.7.Anzahl", 1);
		//Item 8
		getConfig().addDefault("Kits.2.items.8.ID", 1);
		getConfig().addDefault("Kits.2.items.8.SUBID", 0);
		getConfig().addDefault("Kits.2.items.8.Name", "&cName");
		getConfig().addDefault("Kits.2.items.8.Anzahl", 1);
		//Item 9
		getConfig().addDefault("Kits.2.items.9.ID", 1);
		getConfig().addDefault("Kits.2.items.9.SUBID", 0);
		getConfig().addDefault("Kits.2.items.9.Name", "&cName");
		getConfig().addDefault("Kits.2.items.9.Anzahl", 1);
		//Header
		getConfig().options().header("Plugin by ExampleAuthor");
		//KIT 3
		getConfig().addDefault("Kits.3.name", "&cKit 3");
		getConfig().addDefault("Kits.3.cooldown.time", 15);
		getConfig().addDefault("Kits.3.slot", 7);
		getConfig().addDefault("Kits.3.message", "&cMessage");
		getConfig().addDefault("Kits.3.GUIitem.ID", 1);
		getConfig().addDefault("Kits.3.GUIitem.SUBID", 0);
		//Item in Kit 3
		//Item 1
		getConfig().addDefault("Kits.3.items.1.ID", 1);
		getConfig().addDefault("Kits.3.items.1.SUBID", 0);
		getConfig().addDefault("Kits.3.items.1.Name", "&cName");
		getConfig().addDefault("Kits.3.items.1.Anzahl", 1);
		//Item 2
		getConfig().addDefault("Kits.3.items.2.ID", 1);
		getConfig().addDefault("Kits.3.items.2.SUBID", 0);
		getConfig().addDefault("Kits.3.items.2.Name", "&cName");
		getConfig().addDefault("Kits.3.items.2.Anzahl", 1);
		//Item 3
		getConfig().addDefault("Kits.3.items.3.ID", 1);
		getConfig().addDefault("Kits.3.items.3.SUBID", 0);
		getConfig().addDefault("Kits.3.items.3.Name", "&cName");
		getConfig().addDefault("Kits.3.items.3.Anzahl", 1);
		//Item 4
		getConfig().addDefault("Kits.3.items.4.ID", 1);
		getConfig().addDefault("Kits.3.items.4.SUBID", 0);
		getConfig().addDefault("Kits.3.items.4.Name", "&cName");
		getConfig().addDefault("Kits.3.items.4.Anzahl", 1);
		//Item 5
		getConfig().addDefault("Kits.3.items.5.ID", 1);
		getConfig().addDefault("Kits.3.items.5.SUBID", 0);
		getConfig().addDefault("Kits.3.items.5.Name", "&cName");
		getConfig().addDefault("Kits.3.items.5.Anzahl", 1);
		//Item 6
		getConfig().addDefault("Kits.3.items.6.ID", 1);
		getConfig().addDefault("Kits.3.items.6.SUBID", 0);
		getConfig().addDefault("Kits.3.items.6.Name", "&cName");
		getConfig().addDefault("Kits.3.items.6.Anzahl", 1);
		//Item 7
		getConfig().addDefault("Kits.3.items.7.ID", 1);
		getConfig().addDefault("Kits.3.items.7.SUBID", 0);
		getConfig().addDefault("Kits.3.items.7.Name", "&cName");
		getConfig().addDefault("Kits.3.items.7.Anzahl", 1);
		//Item 8
		getConfig().addDefault("Kits.3.items.8.ID", 1);
		getConfig().addDefault("Kits.3.items.8.SUBID", 0);
		getConfig().addDefault("Kits.3.items.8.Name", "&cName");
		getConfig().addDefault("Kits.3.items.8.Anzahl", 1);
		//Item 9
		getConfig().addDefault("Kits.3.items.9.ID", 1);
		getConfig().addDefault("Kits.3.items.9.SUBID", 0);
		getConfig().addDefault("Kits.3.items.9.Name", "&cName");
		getConfig().addDefault("Kits.3.items.9.Anzahl", 1);
		//Config speichern
		getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();
		//Get name and create the tittel
		kit1 = getConfig().getString("Kits.1.name").replaceAll("&", "§");
		kit2 = getConfig().getString("Kits.2.name").replaceAll("&", "§");
		kit3 = getConfig().getString("Kits.3.name").replaceAll("&", "§");
		tittle = getConfig().getString("Tittle.name").replaceAll("&", "§");
		// Read once here; editing the slot in the file only takes effect after the next enable.
		item1 = getConfig().getInt("Kits.1.slot");
		item2 = getConfig().getInt("Kits.2.slot");
		item3 = getConfig().getInt("Kits.3.slot");
		// Messages are cached the same way, with the same & to § conversion.
		message1 = getConfig().getString("Kits.1.message").replaceAll("&", "§");
		message2 = getConfig().getString("Kits.2.message").replaceAll("&", "§");
		message3 = getConfig().getString("Kits.3.message").replaceAll("&", "§");
	}
	/**
	 * Only logs to the console; the static fields keep their values.
	 */
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§cPlugin wurde gestoppt!");
	}
	
	
	/**
	 * Every path returns true, so Bukkit never prints the command usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only a player can open the menu; the console or a command block gets a message.
		if (!(sender instanceof Player)) {
			sender.sendMessage("§cDieser Befehl ist nur fuer Spieler!");
			return true;
		}
		Player p = (Player) sender;
		// Any other command routed to this plugin falls through and does nothing.
		if (cmd.getName().equalsIgnoreCase("kit")) {
			// Unlike the title and slots, the row count is read from the config on each call;
			// multiplying by nine keeps the size a multiple of nine, which Bukkit requires for
			// chest inventories.
			int slots = getConfig().getInt("gui.slots");
			inv = p.getPlayer().getServer().createInventory(null, 9 * slots,
					tittle);
			//Item cration
			ItemStack i1 = ItemCreateAPI.create(getConfig().getInt("Kits.1.GUIitem.ID"), getConfig().getInt("Kits.1.GUIitem.SUBID"), 1, getConfig().getString("Kits.1.name").replace("&", "§"));
			ItemStack i2 = ItemCreateAPI.create(getConfig().getInt("Kits.2.GUIitem.ID"), getConfig().getInt("Kits.2.GUIitem.SUBID"), 1, getConfig().getString("Kits.2.name").replace("&", "§"));
			ItemStack i3 = ItemCreateAPI.create(getConfig().getInt("Kits.3.GUIitem.ID"), getConfig().getInt("Kits.3.GUIitem.SUBID"), 1, getConfig().getString("Kits.3.name").replace("&", "§"));
			//inv Stuff
			inv.setItem(item1, i1);
			inv.setItem(item2, i2);
			inv.setItem(item3, i3);
			// Shows the freshly built menu to the player who ran the command.
			p.getPlayer().openInventory(inv);	
		}
		return true;
	}
}
