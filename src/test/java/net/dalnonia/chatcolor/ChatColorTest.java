/*
 * Drives the compiled plugin end to end through ConsoleServer, feeding it console lines such as
 * perm, give, click and player chat, and comparing the text the server prints. Each test gets a
 * new temporary folder and server, so the plugin starts from its default config every time. The
 * helpers read and edit the plugin's config.yml on disk, so assertions see only what the plugin
 * has saved. Edits reach the running plugin only after a reload command or a new start().
 * Per-player choices are read from the same file, under the player's UUID.
 */
package net.dalnonia.chatcolor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import net.dalnonia.chatcolor.gui.CreateItems;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/** Runs the plugin through the stand-in server, as its console would. */
public class ChatColorTest {
	/**
	 * The § form of the default prefix "&8[&bChatColor&8] ", which the plugin puts before its
	 * messages.
	 */
	private static final String PREFIX = "\u00a78[\u00a7bChatColor\u00a78] ";
	/**
	 * What alice sees after a permitted color, format or reset click; the "[to alice] " part comes
	 * from ConsolePlayer.sendMessage.
	 */
	private static final String CHANGED = "[to alice] " + PREFIX + "\u00a7aYour chat color was changed.";
	private static final String NO_PERM = PREFIX + "\u00a7cYou do not have permission for that.";

	/**
	 * JUnit gives each test a new empty folder, so no saved config or player choice carries over
	 * between tests.
	 */
	@TempDir
	File dir;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ConsoleServer server;

	@BeforeEach
	void start() throws Exception {
		// UTF-8 with autoflush, matching the decode in run(), since the § in every message is not
		// ASCII.
		server = new ConsoleServer(dir, new PrintStream(out, true, "UTF-8"));
		// The plugin's classes, plugin.yml and config.yml must already be built into
		// target/classes; enabling writes config.yml under dir/plugins/ChatColor.
		server.load(new File("target/classes"));
	}

	private String run(String... lines) throws Exception {
		// Drops earlier output, such as the enable and perm lines, so the result holds only what
		// these lines printed, in order.
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString("UTF-8");
	}

	private File file() {
		return new File(dir, "plugins/ChatColor/config.yml");
	}

	/**
	 * Reads the file again on each call, so it shows what the plugin last saved rather than what
	 * it holds in memory.
	 */
	private FileConfiguration saved() {
		FileConfiguration config = new FileConfiguration();
		config.load(file());
		return config;
	}

	private void edit(String path, Object value) throws Exception {
		FileConfiguration config = saved();
		config.set(path, value);
		config.save(file());
	}

	/**
	 * ConsolePlayer derives the UUID from the name, so the section is the same across start()
	 * calls; null means nothing was saved for that key.
	 */
	private String alice(String key) {
		return saved().getString(server.player("alice").getUniqueId() + "." + key);
	}

	/**
	 * Only the /chatcolor output is returned, because each run() clears what the perm lines
	 * printed.
	 */
	private String menu(String... nodes) throws Exception {
		run("perm alice chatcolor.user");
		for (String node : nodes) {
			run("perm alice " + node);
		}
		return run("alice: /chatcolor");
	}

	@Test
	void enableWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
		// A second start() over the same folder must keep the edited file and send the edited
		// message, translated, to the console.
		assertEquals("&8[&bChatColor&8] ", saved().getString("msgs.prefix"));
		edit("msgs.onlyPlayer", "&cPlayers only");
		start();
		assertEquals("&cPlayers only", saved().getString("msgs.onlyPlayer"));
		assertEquals("[to CONSOLE] " + PREFIX + "\u00a7cPlayers only\n", run("chatcolor"));
	}

	@Test
	void menuShowsEachEnabledItemAtItsSlot() throws Exception {
		String menu = menu();
		assertTrue(menu.startsWith("[alice opens ChatColor]\n  slot 10: WOOL:11 \u00a79Blue\n"), menu);
		assertTrue(menu.contains("  slot 29: WOOL:15 \u00a7f\u00a7lBold\n"), menu);
		assertTrue(menu.contains("  slot 39: BARRIER:0 \u00a7fReset Color\n"), menu);
		assertTrue(menu.contains("  slot 41: BOOK:0 Help [\u00a7cClick for Help!]\n"), menu);
		// Splitting on the slot marker gives one piece more than there are listed slots, so this
		// checks for exactly 19 items.
		assertEquals(19, menu.split("  slot ").length - 1);
	}

	@Test
	void reloadReadsTheFileAgain() throws Exception {
		// These edits land on disk while the plugin still runs with the old values; only the
		// reload makes them show. The stub's Material table maps 339 to PAPER.
		edit("msgs.reload", "&aDone");
		edit("blue.enabled", false);
		edit("help.item.id", 339);
		run("perm alice chatcolor.*");
		assertEquals("[to alice] " + PREFIX + "\u00a7aDone\n", run("alice: /chatcolor reload"));
		String menu = menu();
		assertFalse(menu.contains("\u00a79Blue"), menu);
		assertTrue(menu.contains("  slot 41: PAPER:0 Help"), menu);
	}

	@Test
	void clickingAColorSavesItAndChatUsesIt() throws Exception {
		menu("chatcolor.colors.blue");
		run("give alice STONE");
		// STONE goes to alice's first free own slot, 0. A click at 45, past the menu's listed
		// items, must stay uncancelled and save nothing.
		assertEquals("[click not cancelled]\n", run("click alice 45"));
		assertEquals(CHANGED + "\n[click cancelled]\n", run("click alice 10"));
		assertEquals("&9", alice("color"));
		// Alice's saved &9 appears as §9 in front of her line, while bob, with nothing saved,
		// chats unchanged.
		assertEquals("<alice> \u00a79hi\n<bob> hi\n", run("alice: hi", "bob: hi"));
	}

	@Test
	void aFormatIsSavedAndClearsTheOthers() throws Exception {
		menu("chatcolor.colors.all", "chatcolor.formats.italic", "chatcolor.formats.bold");
		// The click at 31, made while the italic node is held, must be undone by the bold click at
		// 29. The reload shows that red and bold are read back from the file.
		run("click alice 16", "click alice 31");
		assertEquals(CHANGED + "\n[click cancelled]\n", run("click alice 29"));
		assertEquals("true", alice("bold"));
		assertEquals("false", alice("italic"));
		run("chatcolor reload");
		assertEquals("<alice> \u00a7c\u00a7lhi\n", run("alice: hi"));
	}

	@Test
	void resetClearsTheFormatsAndStoresReset() throws Exception {
		menu("chatcolor.colors.all", "chatcolor.formats.underline", "chatcolor.reset");
		run("click alice 10", "click alice 33");
		assertEquals(CHANGED + "\n[click cancelled]\n", run("click alice 39"));
		// Reset stores &r as the color and leaves uline false, even after the click at 33 made
		// while the underline node was held.
		assertEquals("&r", alice("color"));
		assertEquals("false", alice("uline"));
		assertEquals("<alice> \u00a7rhi\n", run("alice: hi"));
	}

	@Test
	void helpSendsItsText() throws Exception {
		menu("chatcolor.help");
		String expected = "[to alice] " + PREFIX + "\u00a77Click a color or a format, and your chat uses it.\n";
		assertEquals(expected + "[click cancelled]\n", run("click alice 41"));
	}

	@Test
	void consoleAndWrongArgumentsGetTheirMessages() throws Exception {
		String usage = "[to CONSOLE] " + PREFIX + "\u00a7cUsage: /chatcolor [reload]\n";
		assertEquals("[to CONSOLE] " + PREFIX + "\u00a7cOnly a player can open the menu.\n", run("chatcolor"));
		assertEquals(usage + usage, run("chatcolor foo", "chatcolor reload now"));
	}

	@Test
	void aMissingNodeGetsNoPermAndChangesNothing() throws Exception {
		String denied = "[to alice] " + NO_PERM + "\n";
		// Alice holds no node yet, so both opening the menu and reload are refused.
		assertEquals(denied + denied, run("alice: /chatcolor", "alice: /chatcolor reload"));
		menu("chatcolor.colors.red");
		// With only the red node held, blue, bold, reset and help are each refused, and the click
		// is still cancelled.
		for (String slot : new String[] { "10", "29", "39", "41" }) {
			assertEquals(denied + "[click cancelled]\n", run("click alice " + slot));
		}
		assertNull(alice("color"));
		assertNull(alice("bold"));
	}

	@Test
	void allColorsPassesWithoutTheColorsOwnNode() throws Exception {
		menu("chatcolor.colors.all");
		// Alice holds no node named for slot 19's color, yet chatcolor.colors.all lets its &4 be
		// saved.
		assertEquals(CHANGED + "\n[click cancelled]\n", run("click alice 19"));
		assertEquals("&4", alice("color"));
	}

	@Test
	void aColorWithNoPermissionEntryDenies() throws Exception {
		// Once red's permission entry is removed and reloaded, even the chatcolor.colors.red node
		// no longer lets slot 16 through.
		edit("red.permission", null);
		run("chatcolor reload");
		menu("chatcolor.colors.red");
		assertEquals("[to alice] " + NO_PERM + "\n[click cancelled]\n", run("click alice 16"));
		assertNull(alice("color"));
	}

	@Test
	void aClickInAnotherInventoryChangesNothing() throws Exception {
		// This chest holds the same Blue item the menu uses, yet the click must stay uncancelled,
		// so the plugin has to tell its menu apart by more than the clicked item.
		Inventory chest = Bukkit.createInventory(null, 9, "Chest");
		chest.setItem(0, CreateItems.item("Blue", "&9", Material.WOOL, 1, (byte) 11));
		server.player("alice").openInventory(chest);
		run("perm alice chatcolor.colors.all");
		assertEquals("[click not cancelled]\n", run("click alice 0"));
		assertNull(alice("color"));
	}
}
