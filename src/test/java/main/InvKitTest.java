/*
 * Runs InvKit end to end on a server kept in a temporary folder. Each test starts the server, then
 * has players join, take permissions, type /kit and click slots. It then checks the menu title and
 * size, the icon slots, the player's inventory, chat messages and the items dropped on the ground.
 * server is only set by start(), so openMenu, menu and click calls must come after it. A
 * config.yml written by a test must exist before start() runs.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each test starts the stand-in server in a fresh folder, loads InvKit from the build's classes
 * and plugin.yml, and acts as players. The cooldown lists are static, so every test has its own
 * player names.
 */
class InvKitTest {

	@TempDir
	File folder;
	private StandInServer server;

	private File config() {
		return new File(folder, "plugins/InvKit/config.yml");
	}

	private void start() throws Exception {
		server = new StandInServer(folder);
		// The server opens a class loader on this location and reads plugin.yml from it, so the
		// file must sit beside the compiled classes, or load throws.
		server.load(InvKit.class.getProtectionDomain().getCodeSource().getLocation());
	}

	/** Starts on a config.yml in which every kit, icon and item differs, so a mixed-up key shows. */
	private void startDistinct() throws Exception {
		StringBuilder yml = new StringBuilder("Kits:\n");
		for (int k = 1; k <= 3; k++) {
			// Kit k gets icon ID 10+k and SUBID k, so kit 2's icon is 12:2.
			yml.append("  '" + k + "':\n    message: '&aKit " + k + " erhalten'\n    GUIitem: {ID: " + (10 + k) + ", SUBID: " + k + "}\n    items:\n");
			for (int i = 1; i <= 9; i++) {
				// Item i of kit k becomes ID 100k+i, SUBID i, amount i+k and colour code k. Kit 2
				// item 3, for example, is 203:3 x5 '&2Item 3', which must show up as §2Item 3.
				yml.append("      '" + i + "': {ID: " + (100 * k + i) + ", SUBID: " + i + ", Anzahl: " + (i + k) + ", Name: '&" + k + "Item " + i + "'}\n");
			}
		}
		config().getParentFile().mkdirs();
		Files.writeString(config().toPath(), yml);
		start();
	}

	/** A player who holds the given permissions and has typed /kit. */
	private Player openMenu(String name, String... nodes) {
		Player p = server.join(name);
		for (String node : nodes) {
			p.grantPermission(node);
		}
		server.chat(p, "/kit");
		return p;
	}

	private static Inventory menu(Player p) {
		return p.getOpenInventory().getTopInventory();
	}

	private static void assertItem(ItemStack item, int id, int data, int amount, String name) {
		// Joining the four values into one string makes a failure print all of them at once.
		assertEquals(id + ":" + data + " x" + amount + " " + name, item.getTypeId() + ":" + item.getDurability() + " x" + item.getAmount() + " " + item.getItemMeta().getDisplayName());
	}

	private static int count(Inventory inventory) {
		int filled = 0;
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			filled += inventory.getItem(slot) == null ? 0 : 1;
		}
		return filled;
	}

	@Test
	void enablingWritesEveryDefaultAndKeepsEditedValues() throws Exception {
		start();
		String written = Files.readString(config().toPath());
		assertTrue(written.startsWith("# Plugin by ExampleAuthor\n"), written);
		// Counts only lines holding a key with a value on the same line. Section headers that end
		// in a colon do not match.
		assertEquals(133, written.lines().filter(line -> line.matches(".*\\S: \\S.*")).count());
		assertTrue(written.contains("      '9':\n        ID: 1\n        SUBID: 0\n        Name: '&cName'\n        Anzahl: 1\n"), written);

		// The trailing newline on "slot: 1" keeps the replace from touching a longer number or a
		// deeper-indented key.
		String edited = written.replace("name: '&cTittle'", "name: '&aMenu'").replace("slots: 1", "slots: 3").replace("    slot: 1\n", "    slot: 20\n");
		Files.writeString(config().toPath(), edited);
		server.stop();
		start();
		assertEquals(edited, Files.readString(config().toPath()));
		Player p = openMenu("Edith");
		assertEquals("§aMenu", menu(p).getName());
		// slots is counted in rows of nine: 3 gives 27, and the default 1 gives the 9 checked in
		// the next test.
		assertEquals(27, menu(p).getSize());
		assertItem(menu(p).getItem(20), 2, 0, 1, "§cKit 1");
	}

	@Test
	void kitCommandOpensTheMenuWithTheThreeIcons() throws Exception {
		startDistinct();
		Player p = openMenu("Alex");
		assertEquals("§cTittle", menu(p).getName());
		assertEquals(9, menu(p).getSize());
		assertItem(menu(p).getItem(1), 11, 1, 1, "§cKit 1");
		assertItem(menu(p).getItem(4), 12, 2, 1, "§cKit 2");
		assertItem(menu(p).getItem(7), 13, 3, 1, "§cKit 3");
		assertEquals(3, count(menu(p)));

		List<String> console = new ArrayList<>();
		server.chat(console::add, "/kit");
		// The console collects its messages in the list, so the refusal sent to a non-player can
		// be compared.
		assertEquals(List.of("§cDieser Befehl ist nur fuer Spieler!"), console);
	}

	@Test
	void eachKitHandsOutItsNineItemsAndMessageThenCloses() throws Exception {
		startDistinct();
		int[] kitSlots = { 1, 4, 7 };
		for (int k = 1; k <= 3; k++) {
			Player p = openMenu("Kim" + k, "kitgui.kit" + k);
			server.click(p, kitSlots[k - 1]);
			for (int i = 1; i <= 9; i++) {
				assertItem(p.getInventory().getItem(i - 1), 100 * k + i, i, i + k, "§" + k + "Item " + i);
			}
			assertEquals(9, count(p.getInventory()));
			// Only the last message is checked, because earlier lines may come from joining or
			// opening the menu.
			assertEquals("§aKit " + k + " erhalten", p.getMessages().get(p.getMessages().size() - 1));
			// Once the menu closes, getOpenInventory falls back to the player's own inventory,
			// titled Inventory.
			assertEquals("Inventory", menu(p).getName());
		}

		Player full = openMenu("Fay", "kitgui.kit1");
		// Filling slots 4 to 35 leaves four free slots. Four of the nine items fit and five drop,
		// the fifth being item 9: 109:9 x10.
		for (int slot = 4; slot < 36; slot++) {
			full.getInventory().setItem(slot, new ItemStack(1, 1, (short) 0));
		}
		server.click(full, 1);
		assertEquals(36, count(full.getInventory()));
		assertEquals(5, full.getWorld().getGround().size());
		assertItem(full.getWorld().getGround().get(4), 109, 9, 10, "§1Item 9");
	}

	@Test
	void kitsWithoutTheirOwnPermissionAreDenied() throws Exception {
		start();
		for (int slot : new int[] { 4, 7 }) {
			// The node is granted with different capitals and still matches, since permissions
			// ignore case. Only kit 1 is granted, so slots 4 and 7 must be refused.
			Player p = openMenu("Dan" + slot, "KitGui.kit1");
			server.click(p, slot);
			assertEquals("§cDu hast dafuer keine Rechte!", p.getMessages().get(0));
			assertEquals(0, count(p.getInventory()));
			assertEquals("Inventory", menu(p).getName());
		}
	}

	@Test
	void cooldownBlocksOnlyItsOwnKitUntilItsTicksHavePassed() throws Exception {
		start();
		Player p = openMenu("Cole", "KitGui.kit1", "KitGui.kit2");
		server.click(p, 1);
		server.chat(p, "/kit");
		server.click(p, 1);
		String error = "§cBitte warte noch einen moment bevor du dies wieder nutzen kannst!";
		// Message 0 is kit 1's greeting and message 1 the cooldown refusal.
		assertEquals(error, p.getMessages().get(1));
		assertEquals(9, count(p.getInventory()));
		assertEquals("§cTittle", menu(p).getName());

		server.click(p, 4);
		// Kit 2 has its own cooldown, so it still hands out its nine items, 18 in all.
		assertEquals(18, count(p.getInventory()));

		// Runs 99 ticks, one short of 5 seconds at 20 ticks each. Kit 1 is still blocked until the
		// next tick brings the total to 100.
		for (int tick = 1; tick < 5 * 20; tick++) {
			server.getScheduler().tick();
		}
		server.chat(p, "/kit");
		server.click(p, 1);
		assertEquals(error, p.getMessages().get(3));
		server.getScheduler().tick();
		server.click(p, 1);
		assertEquals(27, count(p.getInventory()));
	}

	@Test
	void clicksInTheMenuAreCancelledButNotInTheOwnInventory() throws Exception {
		start();
		Player p = openMenu("Mia", "KitGui.kit1");
		// Slot 0 of the menu is empty, yet the click is still cancelled and sends nothing.
		assertTrue(server.click(p, 0).isCancelled());
		assertTrue(p.getMessages().isEmpty());
		assertEquals(3, count(menu(p)));

		p.closeInventory();
		p.getInventory().setItem(0, new ItemStack(1, 1, (short) 0));
		// With the menu closed, the click lands in the player's own inventory. It is not
		// cancelled, so the server takes the item out of the slot.
		assertFalse(server.click(p, 0).isCancelled());
		assertNull(p.getInventory().getItem(0));
	}
}
