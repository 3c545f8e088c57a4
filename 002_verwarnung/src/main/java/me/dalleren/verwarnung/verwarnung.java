/*
 * Plugin entry point. On enable it makes sure the autoban limit exists in the configuration. It
 * routes each player command to a new handler object for warn or warnings, or answers the version
 * command itself. The handlers read and write the shared configuration through this plugin
 * instance.
 */
package me.dalleren.verwarnung;

import me.dalleren.verwarnung.commands.CommandWARN;
import me.dalleren.verwarnung.commands.CommandWARNINGS;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class verwarnung extends JavaPlugin {

	@Override
	public void onDisable() {
		System.out.println ("VPLUG was deactivated");
	}

	@Override
	public void onEnable() {
		PluginDescriptionFile descFile = getDescription();
		System.out.println("");
		System.out.println("[VPLUG] " + descFile.getName() + " is working fine!");		
		System.out.println("[VPLUG] Version: " + descFile.getVersion() );
		System.out.println("");
		setConfig();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdLabel, String[] args) {

		// The handlers need a Player, so the console and other senders are refused here; returning
		// true keeps Bukkit from printing the usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.GOLD + "[VPLUG] " + ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("warn")&&(p.hasPermission("verwarnung.warn"))) {			
			return new CommandWARN(cmd, args, p, this).execute();
			}

		else if (cmd.getName().equalsIgnoreCase("warnings")&&(p.hasPermission("verwarnung.warnings"))) {
			return new CommandWARNINGS(cmd, args, p, this).execute();
			}
		else if (cmd.getName().equalsIgnoreCase("vpversion")&&(p.hasPermission("verwarnung.version"))) {
			PluginDescriptionFile descFile = getDescription();
			p.sendMessage(ChatColor.GOLD + "[VPLUG] " + ChatColor.RED + "Current version: " + ChatColor.GRAY + descFile.getVersion());
			p.sendMessage(ChatColor.GOLD + "[VPLUG] " + ChatColor.RED + "Plugin developed by Falkwin! (Idea: Morrowen)");
			return true;
			}
		else {
			return false;
			}
	}

	public void setConfig(){
		String autobanpath = "Settings.Warnings until autoban";
		// getInt yields 0 for a missing path, so a first start and an explicit 0 take the same
		// branch.
		int bannzahl = this.getConfig().getInt(autobanpath);
		// a missing or zero ban limit is replaced by the default of 5
		if ( bannzahl == 0 ){
		this.getConfig().addDefault(autobanpath, 0);
		this.getConfig().options().copyDefaults();
		this.saveConfig();
		this.getConfig().set(autobanpath, 5);
		this.saveConfig();
		System.out.println("[VPLUG] Defaults are created");	
		}
		else{
			System.out.println("[VPLUG] Defaults loaded");	
			}
	}
}
