/*
 * Plugin entry point. On enable it prints its description and makes sure config.yml holds the
 * autoban threshold and the message templates. On a command it routes players, by command name and
 * permission, to the warn or warnings handler, or answers the version query itself. The values
 * written here are what the command classes later read through getConfig.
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

	
	public void onDisable() {
		System.out.println("VPLUG was deactivated");
	}

	public void onEnable() {
		PluginDescriptionFile descFile = this.getDescription();
		System.out.println("");
		System.out.println("[VPLUG] " + descFile.getName() + " " + descFile.getVersion());
		System.out.println("[VPLUG] " + descFile.getDescription());
		System.out.println("[VPLUG] " + descFile.getAuthors());
		System.out.println("");
		/*
		 * load config.yml
		 */
		setConfig();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel,
			String[] args) {
		// Console and other non-player senders are refused, and true is returned so that no usage
		// text follows the refusal.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.GOLD + "[VPLUG] " + ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player p = (Player) sender;
		/*
		 * player commands
		 */
		if (cmd.getName().equalsIgnoreCase("warn") && p.hasPermission("verwarnung.warn")) {
			return new CommandWARN(cmd, args, p, this).execute();
		} else if (cmd.getName().equalsIgnoreCase("warnings") && p.hasPermission("verwarnung.warnings")) {
			return new CommandWARNINGS(cmd, args, p, this).execute();
		} else if (cmd.getName().equalsIgnoreCase("vpversion") && p.hasPermission("verwarnung.version")) {
			PluginDescriptionFile descFile = this.getDescription();
			p.sendMessage(ChatColor.GOLD + "[VPLUG] " + ChatColor.RED + "Current version: " + ChatColor.GRAY + descFile.getVersion());
			p.sendMessage(ChatColor.GOLD + "[VPLUG] " + ChatColor.RED + "Plugin developed by Alex Example and Sam Sample!");
		return true;
		} else {
			// Returning false makes Bukkit print the command's usage.
			return false;
		}
	}
	/**
	 * Uses the autoban threshold as the marker for an already set-up config. getInt yields 0 when
	 * the key is missing or not a number, and only then are the defaults written.
	 */
	public void setConfig() {
		String autobanpath = "Settings.Warnings until autoban";
		int bannzahl = getConfig().getInt(autobanpath);
		if (bannzahl == 0) {
			getConfig().addDefault("#Anweisungen", "# For username type %NAME for level of warnings type %LEVEL");
			getConfig().options().copyDefaults();
			saveConfig();
			getConfig().set(autobanpath, "You are warned!");
			saveConfig();
			getConfig().addDefault(autobanpath, 0);
			getConfig().options().copyDefaults();
			saveConfig();
			// Once 5 is stored, the next enable reads 5 and takes the else branch. If the
			// threshold were set to 0, every enable would rewrite these values.
			getConfig().set(autobanpath, 5);
			saveConfig();
			// Each message key is first added as an empty default and then overwritten with its
			// template; the warn command fills in %NAME and %LEVEL.
			getConfig().addDefault("Settings.Messages.User.Warned", "");
			getConfig().options().copyDefaults();
			saveConfig();
			getConfig().set("Settings.Messages.User.Warned", " You are warned!");
			saveConfig();
			getConfig().addDefault("Settings.Messages.User.Level", "");
			getConfig().options().copyDefaults();
			saveConfig();
			getConfig().set("Settings.Messages.User.Level", " You have now %LEVEL warnings.");
			saveConfig();
			getConfig().addDefault("Settings.Messages.Admin.Level", "");
			getConfig().options().copyDefaults();
			saveConfig();
			getConfig().set("Settings.Messages.Admin.Level", " %NAME has now %LEVEL warnings.");
			saveConfig();
			System.out.println("[VPLUG] Defaults are created");
		} else {
			System.out.println("[VPLUG] Defaults loaded");
		}
	}
}
