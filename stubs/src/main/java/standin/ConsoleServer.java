// Stand-in for the game server: loads one plugin and lets the console and named players use it.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager {
	private final File dir;
	private final PrintStream out;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, ConsolePlayer> players = new HashMap<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public void sendMessage(String message) {
			out.println("[to CONSOLE] " + message);
		}

		@Override
		public boolean hasPermission(String node) {
			return true;
		}
	};

	public ConsoleServer(File dir, PrintStream out) {
		this.dir = dir;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		ConsoleServer server = new ConsoleServer(new File("."), System.out);
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!server.handle(line)) break;
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
	}

	/** Loads a plugin jar or classes folder as the game server does: plugin.yml, then onEnable. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File path) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { path.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		for (String command : declared == null ? new HashSet<String>() : declared.keySet()) {
			commands.put(command, new PluginCommand(command));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(name, this, new File(dir, "plugins/" + name), commands);
		out.println("[enabling " + name + " " + description.get("version") + "]");
		plugin.onEnable();
		return plugin;
	}

	/** Runs one console line; false when it is stop. */
	public boolean handle(String line) {
		String[] words = line.trim().split(" +");
		int colon = line.indexOf(": ");
		if (line.trim().equals("stop")) {
			return false;
		} else if (words[0].equals("perm") && words.length == 3) {
			player(words[1]).nodes.add(words[2]);
			out.println("[" + words[1] + " now holds " + words[2] + "]");
		} else if (words[0].equals("give") && words.length == 3) {
			ConsolePlayer player = player(words[1]);
			int slot = 0;
			while (player.own.getItem(slot) != null) {
				slot++;
			}
			player.own.setItem(slot, new ItemStack(Material.valueOf(words[2]), 1, (short) 0));
			out.println("[" + words[1] + " gets " + words[2] + " in inventory slot " + slot + "]");
		} else if (words[0].equals("click") && words.length == 3) {
			click(player(words[1]), Integer.parseInt(words[2]));
		} else if (colon > 0 && !line.substring(0, colon).contains(" ")) {
			ConsolePlayer player = player(line.substring(0, colon));
			String text = line.substring(colon + 2);
			if (text.startsWith("/")) {
				command(player, text.substring(1));
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
				callEvent(event);
				out.println("<" + player.getName() + "> " + event.getMessage());
			}
		} else if (!line.trim().isEmpty()) {
			command(console, line);
		}
		return true;
	}

	public ConsolePlayer player(String name) {
		ConsolePlayer player = players.get(name);
		if (player == null) {
			player = new ConsolePlayer(name);
			players.put(name, player);
		}
		return player;
	}

	private void command(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		// Only command names declared in plugin.yml are looked up, after lowercasing; the aliases
		// and plugin-prefixed names the game server accepts are not.
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			out.println("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Slots past the open menu's size are the player's own inventory, as in the game's views. */
	private void click(ConsolePlayer player, int slot) {
		if (player.open == null || slot < 0 || slot >= player.open.getSize() + player.own.getSize()) {
			out.println("[" + player.getName() + " has no slot " + slot + " open]");
			return;
		}
		int size = player.open.getSize();
		// Here own slot n sits at raw slot size + n, whereas in the game's chest views the raw
		// slots past the top hold the storage rows first and the hotbar last.
		ItemStack item = slot < size ? player.open.getItem(slot) : player.own.getItem(slot - size);
		InventoryClickEvent event = new InventoryClickEvent(player, player.open, item);
		callEvent(event);
		out.println("[click " + (event.isCancelled() ? "cancelled" : "not cancelled") + "]");
	}

	/** Hands the event to each registered @EventHandler method that takes its type. */
	private void callEvent(Object event) {
		for (Listener listener : listeners) {
			// getMethods finds only public methods, so a non-public @EventHandler gets nothing
			// here, though the game server also calls such handlers. Handlers run in list and
			// reflection order, with no priorities.
			for (Method method : listener.getClass().getMethods()) {
				Class<?>[] types = method.getParameterTypes();
				if (method.isAnnotationPresent(EventHandler.class) && types.length == 1 && types[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						// A failing handler stops the line here, whereas the game server logs the
						// error and goes on to the next handler.
						throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
					}
				}
			}
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	/** A player of an offline-mode server, holding only the nodes granted to it. */
	public class ConsolePlayer implements Player {
		private final String name;
		private final Set<String> nodes = new HashSet<>();
		private Inventory open;
		private final Inventory own = new Inventory(null, 36, "Inventory");

		ConsolePlayer(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public UUID getUniqueId() {
			return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}

		@Override
		public void sendMessage(String message) {
			out.println("[to " + name + "] " + message);
		}

		@Override
		public boolean hasPermission(String node) {
			// Only nodes granted by a perm line count; the game server would also grant nodes
			// given by default or as children of held nodes.
			return nodes.contains(node);
		}

		@Override
		public void openInventory(Inventory inventory) {
			open = inventory;
			out.println("[" + name + " opens " + inventory.getName() + "]");
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				ItemStack item = inventory.getItem(slot);
				if (item != null) {
					List<String> lore = item.getItemMeta().getLore();
					out.println("  slot " + slot + ": " + item.getType() + ":" + item.getDurability() + " "
							+ item.getItemMeta().getDisplayName() + (lore == null ? "" : " " + lore));
				}
			}
		}
	}
}
