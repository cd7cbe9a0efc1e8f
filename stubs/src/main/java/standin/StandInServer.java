// Stand-in for a Minecraft server, written for InvKit; not Minecraft. It loads plugins as Bukkit
// does and lets a person act as players from its console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A server in a folder: its plugins/ folder holds the plugin jars and their data folders.
 */
public class StandInServer extends Server {

	static final String USAGE = "Lines: join NAME | perm NAME NODE | chat NAME /CMD ARGS | /CMD ARGS (as the console) | click NAME SLOT | inv NAME | wait SECONDS | stop";

	private final File folder;
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	public StandInServer(File folder) {
		this.folder = folder;
	}

	/**
	 * Loads the plugin whose plugin.yml and classes are at the given jar or folder: creates its
	 * main class, gives it the data folder plugins/NAME and enables it.
	 */
	public JavaPlugin load(URL code) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { code }, getClass().getClassLoader());
		URL description = loader.findResource("plugin.yml");
		if (description == null) {
			throw new IOException(code + " has no plugin.yml");
		}
		Map<?, ?> yml;
		try (InputStream in = description.openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(yml.get("main"))).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + yml.get("name")));
		if (yml.get("commands") instanceof Map<?, ?> declared) {
			for (Object name : declared.keySet()) {
				commands.put(String.valueOf(name).toLowerCase(), plugin);
			}
		}
		plugins.add(plugin);
		System.out.println("Enabling " + yml.get("name"));
		plugin.onEnable();
		return plugin;
	}

	/** The player comes online with an empty inventory. */
	public Player join(String name) {
		Player player = new Player(this, name);
		players.put(name.toLowerCase(), player);
		System.out.println(name + " joined the game");
		return player;
	}

	/** The player or the console types a command: it goes to the plugin that declares it. */
	public void chat(CommandSender sender, String line) {
		String[] words = line.substring(1).split(" ");
		JavaPlugin plugin = line.startsWith("/") ? commands.get(words[0].toLowerCase()) : null;
		if (plugin == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			plugin.onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			System.out.println("Unhandled exception executing " + line);
			e.printStackTrace(System.out);
		}
	}

	/**
	 * The player clicks a slot of the menu in front of them, or of their own inventory when none
	 * is open. Unless a listener cancels the click, the item is picked up out of the slot.
	 */
	public InventoryClickEvent click(Player player, int slot) {
		InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), slot);
		Inventory top = event.getInventory();
		if (slot < 0 || slot >= top.getSize()) {
			throw new IllegalArgumentException(top.getName() + " has no slot " + slot);
		}
		ItemStack item = top.getItem(slot);
		getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			System.out.println(player.getName() + " clicked slot " + slot + ": cancelled");
		} else {
			top.setItem(slot, null);
			System.out.println(player.getName() + " clicked slot " + slot + ": picked up " + item);
		}
		return event;
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		System.out.println("Server stopped");
	}

	/** Runs one console line; returns how many ticks pass before the next one runs. */
	long run(String line) {
		String[] words = line.trim().split("\\s+", 3);
		if (words[0].equals("wait") && words.length == 2) {
			return Math.round(Double.parseDouble(words[1]) * 20);
		}
		if (words[0].startsWith("/")) {
			chat(getConsoleSender(), line.trim());
			return 0;
		}
		if (words[0].equals("join") && words.length == 2) {
			join(words[1]);
			return 0;
		}
		Player player = words.length > 1 ? getPlayer(words[1]) : null;
		if (words.length > 1 && player == null) {
			throw new IllegalArgumentException(words[1] + " is not online");
		}
		if (words[0].equals("inv") && words.length == 2) {
			System.out.print(player.getName() + "'s inventory:\n" + player.getInventory());
		} else if (words[0].equals("perm") && words.length == 3) {
			player.grantPermission(words[2]);
			System.out.println(player.getName() + " may now " + words[2]);
		} else if (words[0].equals("chat") && words.length == 3) {
			chat(player, words[2]);
		} else if (words[0].equals("click") && words.length == 3) {
			click(player, Integer.parseInt(words[2]));
		} else {
			throw new IllegalArgumentException(USAGE);
		}
		return 0;
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/**
	 * Starts the server in the current folder with the jars in plugins/, then ticks 20 times a
	 * second and runs each line typed on standard input between ticks.
	 */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			try {
				server.load(jar.toURI().toURL());
			} catch (Exception e) {
				System.out.println("Could not load " + jar);
				e.printStackTrace(System.out);
			}
		}
		System.out.println("Done. " + USAGE);
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (IOException e) {
				System.out.println("Could not read the console: " + e);
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		long waiting = 0;
		while (true) {
			long next = System.nanoTime() + 50_000_000L;
			server.getScheduler().tick();
			String line;
			while (waiting == 0 && (line = lines.poll()) != null) {
				if (line.trim().equals("stop")) {
					server.stop();
					return;
				}
				try {
					waiting = line.isBlank() ? 0 : server.run(line);
				} catch (NumberFormatException e) {
					System.out.println("Not a number in: " + line);
				} catch (IllegalArgumentException e) {
					System.out.println(e.getMessage());
				}
			}
			waiting = Math.max(0, waiting - 1);
			Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000L));
		}
	}
}
