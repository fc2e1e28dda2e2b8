/*
 * Handles /chatcolor. With no arguments it opens the color GUI for a player holding the user
 * permission. With the single argument reload, an admin reloads the config and re-caches its
 * values. Any other form gets the wrong-usage message.
 */
package net.dalnonia.chatcolor.commands;

import net.dalnonia.chatcolor.Main;
import net.dalnonia.chatcolor.gui.GUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	
	public Main plugin;
	
	public Commands(Main instance){
		plugin = instance;
	}
	
	/**
	 * Every path returns true, so Bukkit never prints the command's usage text, and the console
	 * check comes before the permission check.
	 */
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("chatcolor")){
			if(args.length == 0){
				if(!(s instanceof Player)){
					plugin.sms(s, true, plugin.getOnlyPlayer());
					return true;
				}
				if(!s.hasPermission(plugin.getUserPerm())){
					plugin.sms(s, true, plugin.getNoPerm());
					return true;
				}
				Player p = (Player) s;
				GUI.openGUI(p);
				return true;
			}
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("reload")){
					if(!s.hasPermission(plugin.getAdminPerm())){
						plugin.sms(s, true, plugin.getNoPerm());
						return true;
					}
					// This re-reads config.yml from disk and writes it back, then caches its
					// strings and GUI values again through regVars.
					plugin.reloadConfig();
					plugin.saveConfig();
					plugin.regVars();
					plugin.sms(s, true, plugin.getReload());
					return true;
				} else {
					plugin.sms(s, true, plugin.getWrongUsage());
					return true;
				}
			} else {
				plugin.sms(s, true, plugin.getWrongUsage());
				return true;
			}
			
		}
		return true;
	}
}
