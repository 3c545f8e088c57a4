/*
 * Handles the warn command for one player at a time. It checks the single username argument and
 * raises that player's warning count, which is kept in the plugin config under a key built from
 * the player's name. It then messages both the warned player and the issuer using texts from the
 * config. Once the count reaches the configured autoban threshold, it bans the player. execute
 * drives the whole flow and calls the small private helpers, which all read and write the same
 * plugin config and save after each change.
 */
package me.dalleren.verwarnung.commands;

import me.dalleren.verwarnung.verwarnung;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class CommandWARN {

	verwarnung plugin;
	Command cmd;
	String[] args;
	Player p;
	Player target;

	public CommandWARN(Command cmd, String[] args, Player p, verwarnung plugin) {
		this.cmd = cmd;
		this.args = args;
		this.p = p;
		this.plugin = plugin;
	}

	public boolean execute() {
		String mainpath = "Command.warn.players.";
		// Exactly one argument is accepted: more arguments get a hint, and none returns false so
		// Bukkit shows the command usage.
		if (args.length > 1) {
			p.sendMessage("Only the username is required!");
			return false;
		}
		if (args.length == 0) {
			return false;
		}
		try {
			// getPlayer yields null when no online player matches, so the isOnline call then
			// throws the same NullPointerException that is caught below.
			target = p.getServer().getPlayer(args[0]);
			// an offline player is handled like an unknown one
			if (target.isOnline() == false) {
				throw new NullPointerException();
			}
		} catch (NullPointerException e) {
			p.sendMessage(args[0] + " is offline!");
			return false;
		}
		if (args.length == 1) {
			int level = getLevel(mainpath, target);
			String sentence = getConfigWarn("Settings.Messages.User.Warned");
			String name = target.getDisplayName();
			String result = sentence.replaceAll("%NAME", name);
			target.sendMessage(ChatColor.GOLD + "[VPLUG]" + ChatColor.RED + result);
			// getInt gives 0 for a name that has no entry yet, so on a first warning the key is
			// created here and then raised to 1.
			if (level == 0) {
				addNewPlayer(mainpath, target);
				p.sendMessage(ChatColor.GOLD + "[VPLUG]" + ChatColor.RED + " New Entry: " + target.getDisplayName());
			}
			levelPlayerUp(mainpath, target);
			sentence = getConfigWarn("Settings.Messages.User.Level");
			name = target.getDisplayName();
			// The level is read again after levelPlayerUp so both messages show the new count, not
			// the old one.
			String levelsent = String.valueOf(getLevel(mainpath, target));
			String result1 = sentence.replaceAll("%NAME", name);
			String result2 = result1.replaceAll("%LEVEL", levelsent);
			target.sendMessage(ChatColor.GOLD + "[VPLUG]" + ChatColor.RED + result2);
			sentence = getConfigWarn("Settings.Messages.Admin.Level");
			name = target.getDisplayName();
			levelsent = String.valueOf(getLevel(mainpath, target));
			result1 = sentence.replaceAll("%NAME", name);
			result2 = result1.replaceAll("%LEVEL", levelsent);
			p.sendMessage(ChatColor.GOLD + "[VPLUG]" + ChatColor.RED + result2);
			String autobanpath = "Settings.Warnings until autoban";
			// With the default threshold of 5, a player who already has 4 warnings reaches 5 here
			// and is kicked and banned.
			if (getLevel(mainpath, target) >= getBannzahl(autobanpath)) {
				target.kickPlayer("You are banned because of too many warnings!");
				target.setBanned(true);
				p.sendMessage(ChatColor.GOLD + "[VPLUG]" + " Player " + target.getName() + " was banned because of too many warnings!");
			}
		return true;
		} else {
			return false;
		}

	}
	private int getLevel(String mainpath, Player target) {
		return plugin.getConfig().getInt(mainpath+target.getName());
	}
	private int getBannzahl(String autobanpath) {
		return plugin.getConfig().getInt(autobanpath);
	}
	private String getConfigWarn(String path) {
		return plugin.getConfig().getString(path);
	}
	private void addNewPlayer(String mainpath, Player target) {
		plugin.getConfig().addDefault(mainpath+target.getName(), 0);
		plugin.getConfig().options().copyDefaults();
		plugin.saveConfig();
	}
	/**
	 * Reads, increments and writes back the count, saving at once so the file on disk matches the
	 * in-memory config.
	 */
	private void levelPlayerUp(String mainpath, Player target) {
		int level = getLevel(mainpath, target);
		level = level+1;
		plugin.getConfig().set(mainpath+target.getName(), level);
		plugin.saveConfig();
	}
	
	
	
}
