/*
 * Builds and shows a player's chat-color picker as a 45-slot chest inventory titled "ChatColor".
 * Shared static flags and slot numbers, which openGUI only reads, decide which entries appear and
 * where. Each enabled colour or format entry is made by CreateItems.item, with a named wool or
 * barrier item whose name is shown in its colour code. The help entry comes from
 * CreateItems.itemHelp. All state is static, so every GUI instance and caller sees the same
 * settings.
 */
package net.dalnonia.chatcolor.gui;

import java.util.List;

import net.dalnonia.chatcolor.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class GUI {
	
	public static Main plugin;
/**
 * Stores the plugin in the static field, so each new GUI replaces the reference for all users.
 */
public GUI(Main instance) {
		
		plugin = instance; //constructor
	}
	public static String invName;
	public static int invSize;
	//Boolean Values
		public static boolean blueOn;
		/**
		 * Each flag decides whether openGUI places that entry; Java defaults them to false, so
		 * nothing appears until they are set.
		 */
		public static boolean darkBlueOn;
		public static boolean aquaOn;
		public static boolean darkAquaOn;
		public static boolean greenOn;
		public static boolean darkGreenOn;
		public static boolean redOn;
		public static boolean darkRedOn;
		public static boolean goldOn;
		public static boolean yellowOn;
		public static boolean pinkOn;
		public static boolean purpleOn;
		public static boolean grayOn;
		public static boolean darkGrayOn;
		public static boolean resetOn;
		public static boolean helpOn;
		public static boolean boldOn;
		public static boolean italicOn;
		public static boolean underlineOn;
	
	//Slot Values
		public static int blueSlot;
		/**
		 * Slot indices into the 45-slot inventory, valid 0 to 44; unset slots default to 0, and
		 * setItem calls run in order, so entries sharing a slot overwrite each other, e.g. blue
		 * and help both at 0 leave only help.
		 */
		public static int darkBlueSlot;
		public static int aquaSlot;
		public static int darkAquaSlot;
		public static int greenSlot;
		public static int darkGreenSlot;
		public static int redSlot;
		public static int darkRedSlot;
		public static int goldSlot;
		public static int yellowSlot;
		public static int pinkSlot;
		public static int purpleSlot;
		public static int graySlot;
		public static int darkGraySlot;
		public static int resetSlot;
		public static int helpSlot;
		public static int boldSlot;
		public static int italicSlot;
		public static int underlineSlot;
		
		public static String helpName;
		/**
		 * Numeric material id that itemHelp resolves through the deprecated
		 * Material.getMaterial(int).
		 */
		public static int helpId;
		public static int helpData;
	
		public static List<String> helpLore;
	/**
	 * Method that opens up the GUI.
	 * The inventory always has 45 slots (5 rows of 9).
	 * @param p - The passed Player
	 */
	public static void openGUI(Player p){
		// The player is passed as the inventory holder.
		Inventory inv = Bukkit.createInventory(p,45,"ChatColor");//Creates inventory with 5 rows (5*9)
		//Value checking and then setting the items in the GUI
		if(blueOn){
		inv.setItem(blueSlot, CreateItems.item("Blue", "&9", Material.WOOL, 1, (byte)11));
		}
		if(darkBlueOn){
		inv.setItem(darkBlueSlot, CreateItems.item("Dark Blue", "&1", Material.WOOL, 1, (byte)11));
		}
		if(aquaOn){
		inv.setItem(aquaSlot, CreateItems.item("Aqua", "&b", Material.WOOL, 1, (byte)3));
		}
		if(darkAquaOn){
		inv.setItem(darkAquaSlot, CreateItems.item("Dark Aqua", "&3", Material.WOOL, 1, (byte)9));
		}
		if(greenOn){
		inv.setItem(greenSlot, CreateItems.item("Green","&a",Material.WOOL,1,(byte)5));
		}
		if(darkGreenOn){
		inv.setItem(darkGreenSlot, CreateItems.item("Dark Green", "&2", Material.WOOL, 1, (byte)13));
		}
		if(redOn){
		inv.setItem(redSlot, CreateItems.item("Red", "&c", Material.WOOL, 1, (byte)14));
		}
		if(darkRedOn){
		// Same wool data as Red, so the two items differ only in their name's colour code.
		inv.setItem(darkRedSlot, CreateItems.item("Dark Red", "&4", Material.WOOL, 1, (byte)14));
		}
		if(grayOn){
		inv.setItem(graySlot, CreateItems.item("Gray", "&7", Material.WOOL, 1, (byte)8));
		}
		if(darkGrayOn){
		inv.setItem(darkGraySlot, CreateItems.item("Dark Gray", "&8", Material.WOOL, 1, (byte)7));
		}
		if(purpleOn){
		inv.setItem(purpleSlot, CreateItems.item("Purple", "&5", Material.WOOL, 1, (byte)10));
		}
		if(pinkOn){
		inv.setItem(pinkSlot, CreateItems.item("Pink", "&d", Material.WOOL, 1, (byte)6));
		}
		if(yellowOn){
		inv.setItem(yellowSlot, CreateItems.item("Yellow", "&e", Material.WOOL, 1, (byte)4));
		}
		if(goldOn){
		inv.setItem(goldSlot, CreateItems.item("Gold", "&6", Material.WOOL, 1, (byte)1));				
		}
		if(boldOn){
			// Prefixing &f makes the format names show white in their style.
			inv.setItem(boldSlot, CreateItems.item("Bold", "&f&l", Material.WOOL, 1, (byte)15));
		}
		if(italicOn){
			inv.setItem(italicSlot, CreateItems.item("Italic", "&f&o", Material.WOOL, 1, (byte)15));
		}
		if(underlineOn){
			inv.setItem(underlineSlot, CreateItems.item("Underline", "&f&n", Material.WOOL, 1, (byte)15));
		}
		if(resetOn){
		inv.setItem(resetSlot, CreateItems.item("Reset Color", "&f", Material.BARRIER, 1, (byte)0));				
		}
		if(helpOn){
		// itemHelp always sets its own "Help" name and a red lore line, and takes its material
		// from helpId.
		inv.setItem(helpSlot, CreateItems.itemHelp("Help", helpId, 1, (byte)0));
		}
		// Opened only after every enabled item is placed.
		p.openInventory(inv);
	}

}
