/*
 * Rewrites chat from players who have a stored color: the color code and at most one format code
 * are prepended to the message, and all & codes are then translated. Underline wins over bold,
 * which wins over italic.
 */
package net.dalnonia.chatcolor.events;

import net.dalnonia.chatcolor.Main;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatEvent implements Listener {

	/**
	 * Static, so every instance shares the plugin passed to the most recent constructor.
	 */
	public static Main plugin;
	
	public ChatEvent(Main instance){
		plugin = instance;
	}

	@EventHandler
	public void chat(AsyncPlayerChatEvent e) {
		if (plugin.getConfig().getString(e.getPlayer().getUniqueId() + ".color") != null) {
			String message = e.getMessage();
			String colorcode = plugin.getConfig().getString(e.getPlayer().getUniqueId() + ".color");
			String uline = "&n";
			String bold = "&l";
			String italic = "&o";
			if (plugin.getConfig().getBoolean(e.getPlayer().getUniqueId() + ".uline")) {
				message = colorcode + uline + e.getMessage();
			} else if (plugin.getConfig().getBoolean(e.getPlayer().getUniqueId() + ".bold")) {
				message = colorcode + bold + e.getMessage();
			} else if (plugin.getConfig().getBoolean(e.getPlayer().getUniqueId() + ".italic")) {
				message = colorcode + italic + e.getMessage();
			} else {
				message = colorcode + message;
			}
			// Translation covers the whole text, so & codes the player typed also become
			// formatting. For example, color "&9" with bold set turns "hi" into "&9&lhi" before
			// translating.
			message = ChatColor.translateAlternateColorCodes('&', message);
			e.setMessage(message);
		}
	}
}
