package net.dalnonia.chatcolor.gui;

import java.util.ArrayList;
import java.util.List;

import net.dalnonia.chatcolor.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CreateItems {
	
	public static Main plugin;
	public CreateItems(Main instance) {
		
		plugin = instance; //constructor
	}
	
	/**
	 * Builds a named stack. The colorcode is put before the name and then '&' codes are
	 * translated, so "&9" + "Blue" becomes "§9Blue".
	 */
	public static ItemStack item(String name, String colorcode,Material material, int amount, byte data){

        ItemStack is = new ItemStack(material, amount, data);//Apply item type, amount, and data
        ItemMeta im = is.getItemMeta();//Get the item meta
		im.setDisplayName(ChatColor.translateAlternateColorCodes('&', colorcode+name));//set name and colorcode

		is.setItemMeta(im);//Apply meta
		return is;
        
    }
	
	/**
	 * Suppresses the warning for the deprecated numeric-id lookup Material.getMaterial(int).
	 */
	@SuppressWarnings("deprecation")
	public static ItemStack itemHelp(String name, int materialID, int amount, byte data){

        ItemStack is = new ItemStack(Material.getMaterial(materialID), amount, data);//Apply block/item type, amount, and data
        ItemMeta im = is.getItemMeta();//Get the item meta
		im.setDisplayName("Help");//set name
		
		List<String> lore = new ArrayList<String>();//lore setup
		lore.add(ChatColor.RED+"Click for Help!");//add lore message
		
		im.setLore(lore);
		is.setItemMeta(im);
		return is;
        
    }

}
