/*
 * Bootstraps a Bukkit chat-color plugin. On enable it makes sure config.yml exists, registers the
 * chat and inventory-click listeners and the chatcolor command, then caches message strings, GUI
 * settings and permission nodes. Each listener and the command executor gets this instance and
 * reads the cached values and the live config through it. regVars copies settings into static
 * fields of GUI and InventoryClick, so those classes see new values only after it runs, at enable
 * or on reload. The same config also holds per-player entries keyed by UUID, which the listeners
 * read and write.
 */
package net.dalnonia.chatcolor;

import java.io.File;

import net.dalnonia.chatcolor.commands.Commands;
import net.dalnonia.chatcolor.events.ChatEvent;
import net.dalnonia.chatcolor.events.InventoryClick;
import net.dalnonia.chatcolor.gui.GUI;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	private PluginManager pm;
	/**
	 * Message fields hold text whose & codes are already translated, and they stay null until
	 * regVars runs.
	 */
	private String prefix;
	/**
	 * Permission node names are fixed in regPerms and are not read from the config.
	 */
	private String adminPerm;
	private String userPerm;
	private String reload;
	private String wrongUsage;
	private String noPerm;
	private String colorChanged;
	private String onlyPlayer;
	private String helpClick;
	private String allColors;
	@Override
	public void onEnable() {
		// Writes the bundled config.yml only if none exists, so createConfig below normally finds
		// the file and just logs that it is loading.
		this.saveDefaultConfig();
		regEvents();
		createConfig();
		regVars();
		regCmds();
		// regPerms runs last, so the permission getters return null until onEnable finishes.
		regPerms();
	}
	private void createConfig() {
		try {
			if (!getDataFolder().exists()) getDataFolder().mkdirs();
			final File file = new File(getDataFolder(), "config.yml");
			if(!file.exists()){
				getLogger().info("Config.yml not found, creating!");
				saveDefaultConfig();
			} else {
				getLogger().info("Config.yml found, loading!");
			}
		} catch (final Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The boolean parameter hides the prefix field, so the prefix is fetched through getPrefix()
	 * when the flag is true.
	 */
	public void sms(CommandSender s, boolean prefix, String message){
		if(prefix){
			s.sendMessage(getPrefix() + message);
		} else {
			s.sendMessage(message);
		}
	}
	
	private void regEvents() {
		// pm is stored before registering so getPm can return it later, and both listeners receive
		// this plugin instance.
		pm = getServer().getPluginManager();
		pm.registerEvents(new ChatEvent(this), this);
		pm.registerEvents(new InventoryClick(this), this);
	}

	private void regCmds(){
		// Bukkit's getCommand returns null when plugin.yml declares no chatcolor command, so that
		// declaration is required.
		this.getCommand("chatcolor").setExecutor(new Commands(this));
	}
	
	private void regPerms(){
		adminPerm = "chatcolor.*";
		userPerm = "chatcolor.user";
		allColors = "chatcolor.colors.all";
		
	}
	
	/**
	 * '&' codes are translated at enable and on reload. For example, "&aHi" becomes the section sign
	 * followed by "aHi". getString returns null for a missing key, so every msgs.* key and
	 * help.item.onClick must be present.
	 */
	public void regVars() {
		prefix = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("msgs.prefix"));
		reload = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("msgs.reload"));
		wrongUsage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("msgs.wrongUsage"));
		noPerm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("msgs.noPerm"));
		onlyPlayer = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("msgs.onlyPlayer"));
		colorChanged = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("msgs.colorChanged"));
		helpClick = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("help.item.onClick"));
		// Unlike getString, getBoolean and getInt never return null: a key missing from both the
		// file and the defaults yields false or 0.
		GUI.blueOn = this.getConfig().getBoolean("blue.enabled");
		GUI.blueSlot = this.getConfig().getInt("blue.slot");
		GUI.darkBlueOn = this.getConfig().getBoolean("darkBlue.enabled");
		GUI.darkBlueSlot = this.getConfig().getInt("darkBlue.slot");
		GUI.aquaOn = this.getConfig().getBoolean("aqua.enabled");
		GUI.aquaSlot = this.getConfig().getInt("aqua.slot");
		GUI.darkAquaOn = this.getConfig().getBoolean("darkAqua.enabled");
		GUI.darkAquaSlot = this.getConfig().getInt("darkAqua.slot");
		GUI.greenOn = this.getConfig().getBoolean("green.enabled");
		GUI.greenSlot = this.getConfig().getInt("green.slot");
		GUI.darkGreenOn = this.getConfig().getBoolean("darkGreen.enabled");
		GUI.darkGreenSlot = this.getConfig().getInt("darkGreen.slot");
		GUI.redOn = this.getConfig().getBoolean("red.enabled");
		GUI.redSlot = this.getConfig().getInt("red.slot");
		GUI.darkRedOn = this.getConfig().getBoolean("darkRed.enabled");
		GUI.darkRedSlot = this.getConfig().getInt("darkRed.slot");
		GUI.grayOn = this.getConfig().getBoolean("gray.enabled");
		GUI.graySlot = this.getConfig().getInt("gray.slot");
		GUI.darkGrayOn = this.getConfig().getBoolean("darkGray.enabled");
		GUI.darkGraySlot = this.getConfig().getInt("darkGray.slot");
		GUI.purpleOn = this.getConfig().getBoolean("purple.enabled");
		GUI.purpleSlot = this.getConfig().getInt("purple.slot");
		GUI.pinkOn = this.getConfig().getBoolean("pink.enabled");
		GUI.pinkSlot = this.getConfig().getInt("pink.slot");
		GUI.yellowOn = this.getConfig().getBoolean("yellow.enabled");
		GUI.yellowSlot = this.getConfig().getInt("yellow.slot");
		GUI.goldOn = this.getConfig().getBoolean("gold.enabled");
		GUI.goldSlot = this.getConfig().getInt("gold.slot");
		GUI.boldOn = this.getConfig().getBoolean("bold.enabled");
		GUI.boldSlot = this.getConfig().getInt("bold.slot");
		GUI.italicOn = this.getConfig().getBoolean("italic.enabled");
		GUI.italicSlot = this.getConfig().getInt("italic.slot");
		GUI.underlineOn = this.getConfig().getBoolean("underline.enabled");
		GUI.underlineSlot = this.getConfig().getInt("underline.slot");
		GUI.resetOn = this.getConfig().getBoolean("reset.enabled");
		GUI.resetSlot = this.getConfig().getInt("reset.slot");
		GUI.helpOn = this.getConfig().getBoolean("help.enabled");
		GUI.helpSlot = this.getConfig().getInt("help.slot");
		// The help text is cached twice, here as a static and in the helpClick field, and
		// InventoryClick.help sends the field copy through getHelpClick().
		InventoryClick.helpClick = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("help.item.onClick"));
		GUI.helpId = this.getConfig().getInt("help.item.id");
		
	}
	
	public PluginManager getPm() {
		return pm;
	}
	public void setPm(PluginManager pm) {
		this.pm = pm;
	}
	public String getAllColors() {
		return allColors;
	}
	public void setAllColors(String allColors) {
		this.allColors = allColors;
	}

	public String getHelpClick() {
		return helpClick;
	}

	public void setHelpClick(String helpClick) {
		this.helpClick = helpClick;
	}

	public String getPrefix() {
		return prefix;
	}
	/**
	 * A setter replaces a cached value only until the next regVars call overwrites the message
	 * fields; the permission fields are set only by regPerms.
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	public String getAdminPerm() {
		return adminPerm;
	}
	public void setAdminPerm(String adminPerm) {
		this.adminPerm = adminPerm;
	}
	public String getUserPerm() {
		return userPerm;
	}
	public void setUserPerm(String userPerm) {
		this.userPerm = userPerm;
	}
	public String getReload() {
		return reload;
	}
	public void setReload(String reload) {
		this.reload = reload;
	}
	public String getWrongUsage() {
		return wrongUsage;
	}
	public void setWrongUsage(String wrongUsage) {
		this.wrongUsage = wrongUsage;
	}
	public String getNoPerm() {
		return noPerm;
	}
	public void setNoPerm(String noPerm) {
		this.noPerm = noPerm;
	}
	public String getColorChanged() {
		return colorChanged;
	}
	public void setColorChanged(String colorChanged) {
		this.colorChanged = colorChanged;
	}
	public String getOnlyPlayer() {
		return onlyPlayer;
	}
	public void setOnlyPlayer(String onlyPlayer) {
		this.onlyPlayer = onlyPlayer;
	}
}
