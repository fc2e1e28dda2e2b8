/*
 * Applies choices made in the chatcolor menu. A click on a named item in that inventory is matched
 * against fixed display names and routed to a handler. The handler checks permission, writes the
 * player's settings under their UUID in the plugin config, saves it to disk and replies. ChatEvent
 * later reads those .color, .bold, .italic and .uline entries. Every handler cancels the click
 * whether or not permission is granted, so the item stays in the menu.
 */
package net.dalnonia.chatcolor.events;

import net.dalnonia.chatcolor.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClick implements Listener {

	public Main plugin;
	/**
	 * Set by Main.regVars to the translated help text, while help below sends
	 * plugin.getHelpClick() instead.
	 */
	public static String helpClick;
	
	public InventoryClick(Main instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void invClick(InventoryClickEvent e) {
		// This only reacts to items with a display name clicked in an inventory titled "chatcolor"
		// (any case). Items are matched by their display name with colors stripped. The last argument
		// to each handler is the config section, for example "dark blue" maps to "darkBlue".
		if (e.getCurrentItem() != null && e.getCurrentItem().getItemMeta() != null
				&& e.getCurrentItem().getItemMeta().hasDisplayName()
				&& e.getInventory().getName().equalsIgnoreCase("chatcolor")) {
			String name = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
			// getWhoClicked returns a HumanEntity, and the cast assumes it is a player.
			Player p = (Player) e.getWhoClicked();
			// The checks are independent ifs, but the names are distinct, so at most one handler
			// runs. Single-word names pass their lowercase form as the config section.
			if (name.equalsIgnoreCase("blue")) {
				updateColor(p, "&9", e, name.toLowerCase());
			}
			if (name.equalsIgnoreCase("dark blue")) {
				updateColor(p, "&1", e, "darkBlue");
			}
			if (name.equalsIgnoreCase("aqua")) {
				updateColor(p, "&b", e, name.toLowerCase());
			}
			if (name.equalsIgnoreCase("dark aqua")) {
				updateColor(p, "&3", e, "darkAqua");
			}
			if (name.equalsIgnoreCase("green")) {
				updateColor(p, "&a", e, name.toLowerCase());
			}
			if (name.equalsIgnoreCase("dark green")) {
				updateColor(p, "&2", e, "darkGreen");
			}
			if (name.equalsIgnoreCase("red")) {
				updateColor(p, "&c", e, name.toLowerCase());
			}
			if (name.equalsIgnoreCase("dark red")) {
				updateColor(p, "&4", e, "darkRed");
			}
			if (name.equalsIgnoreCase("gray")) {
				updateColor(p, "&7", e, name.toLowerCase());
			}
			if (name.equalsIgnoreCase("dark gray")) {
				updateColor(p, "&8", e, "darkGray");
			}
			if (name.equalsIgnoreCase("purple")) {
				updateColor(p, "&5", e, name.toLowerCase());
			}
			if (name.equalsIgnoreCase("pink")) {
				updateColor(p, "&d", e, name.toLowerCase());
			}
			if (name.equalsIgnoreCase("yellow")) {
				updateColor(p, "&e", e, name.toLowerCase());
			}
			if (name.equalsIgnoreCase("gold")) {
				updateColor(p, "&6", e, name.toLowerCase());
			}
			if (name.equalsIgnoreCase("bold")) {
				updateFormat(p, "bold", e, name.toLowerCase());
			}
			if (name.equalsIgnoreCase("italic")) {
				updateFormat(p, "italic", e, name.toLowerCase());
			}
			if (name.equalsIgnoreCase("underline")) {
				updateFormat(p, "uline", e, name.toLowerCase());
			}
			// The reset item's display name differs from its config section, which is "reset".
			if (name.equalsIgnoreCase("reset color")) {
				resetPlayer(p, e, "reset");
			}
			if (name.equalsIgnoreCase("help")) {
				help(p, e, name.toLowerCase());
			}
		}
	}
	
	/**
	 * The node comes from the help section's permission entry. On success it sends the prefixed
	 * help text, otherwise the no-permission message, and the click is cancelled either way.
	 */
	private void help(Player p, InventoryClickEvent e, String name){
		if(p.hasPermission(plugin.getConfig().getString(name + ".permission"))){
			p.sendMessage(plugin.getPrefix() + plugin.getHelpClick());
			e.setCancelled(true);
		} else {
			p.sendMessage(plugin.getPrefix() + plugin.getNoPerm());
			e.setCancelled(true);
		}
	}

	/**
	 * Clears all three format flags and stores &r as the color instead of removing the entry, so
	 * ChatEvent still finds a color and prepends the reset code.
	 */
	private void resetPlayer(Player p, InventoryClickEvent e, String name) {
		if (p.hasPermission(plugin.getConfig().getString("reset.permission"))) {
			plugin.getConfig().set(p.getUniqueId() + ".bold", false);
			plugin.getConfig().set(p.getUniqueId() + ".italic", false);
			plugin.getConfig().set(p.getUniqueId() + ".uline", false);
			plugin.getConfig().set(p.getUniqueId() + ".color", "&r");
			plugin.saveConfig();
			e.setCancelled(true);
			p.sendMessage(plugin.getPrefix() + plugin.getColorChanged());
		} else {
			p.sendMessage(plugin.getPrefix() + plugin.getNoPerm());
			e.setCancelled(true);
		}
	}

	private void updateFormat(Player p, String format, InventoryClickEvent e, String name) {
		// == compares references. It matches because every caller passes a string literal, which
		// Java interns, so a built string such as one from toLowerCase would match no branch.
		if (format == "bold") {
			if (p.hasPermission(plugin.getConfig().getString(name + ".permission"))) {
				// The three format flags are exclusive: enabling one clears the other two, and the
				// color entry is left as it was.
				plugin.getConfig().set(p.getUniqueId() + ".bold", true);
				plugin.getConfig().set(p.getUniqueId() + ".italic", false);
				plugin.getConfig().set(p.getUniqueId() + ".uline", false);
				plugin.saveConfig();
				e.setCancelled(true);
				p.sendMessage(plugin.getPrefix() + plugin.getColorChanged());
			} else {
				p.sendMessage(plugin.getPrefix() + plugin.getNoPerm());
				e.setCancelled(true);
			}
		}
		if (format == "italic") {
			if (p.hasPermission(plugin.getConfig().getString(name + ".permission"))) {
				plugin.getConfig().set(p.getUniqueId() + ".bold", false);
				plugin.getConfig().set(p.getUniqueId() + ".italic", true);
				plugin.getConfig().set(p.getUniqueId() + ".uline", false);
				plugin.saveConfig();
				e.setCancelled(true);
				p.sendMessage(plugin.getPrefix() + plugin.getColorChanged());
			} else {
				p.sendMessage(plugin.getPrefix() + plugin.getNoPerm());
				e.setCancelled(true);
			}
		}
		if (format == "uline") {
			if (p.hasPermission(plugin.getConfig().getString(name + ".permission"))) {
				plugin.getConfig().set(p.getUniqueId() + ".bold", false);
				plugin.getConfig().set(p.getUniqueId() + ".italic", false);
				plugin.getConfig().set(p.getUniqueId() + ".uline", true);
				plugin.saveConfig();
				e.setCancelled(true);
				p.sendMessage(plugin.getPrefix() + plugin.getColorChanged());
			} else {
				p.sendMessage(plugin.getPrefix() + plugin.getNoPerm());
				e.setCancelled(true);
			}
		}
	}

	/**
	 * A holder of the all-colors node skips the per-color check. Every path returns true, and
	 * invClick ignores the result.
	 */
	private boolean updateColor(Player p, String color, InventoryClickEvent e, String name) {
		if(p.hasPermission(plugin.getAllColors())){
			plugin.getConfig().set(p.getUniqueId() + ".color", color);
			plugin.saveConfig();
			e.setCancelled(true);
			p.sendMessage(plugin.getPrefix() + plugin.getColorChanged());
			return true;
		}
		// per-color permission node is read from the config entry of that color
		String permission = plugin.getConfig().getString(name + ".permission");
		// A color section without a permission entry refuses everyone except holders of the
		// all-colors node.
		if (permission == null || !p.hasPermission(permission)) {
			p.sendMessage(plugin.getPrefix() + plugin.getNoPerm());
			e.setCancelled(true);
			return true;
		} else {
			plugin.getConfig().set(p.getUniqueId() + ".color", color);
			plugin.saveConfig();
			e.setCancelled(true);
			p.sendMessage(plugin.getPrefix() + plugin.getColorChanged());
			return true;
		}
	}
}
