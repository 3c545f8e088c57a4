/*
 * Handles the warn command. It checks that exactly one online player is named, adds one to that
 * player's warning count, and saves the configuration after each change. The count is stored in
 * the plugin configuration under a key built from the player's name. It then tells both the target
 * and the issuer the new count, compares it with the configured autoban limit, and kicks and bans
 * the target once the count reaches that limit.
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
		
		if ( args.length == 0 ){
			return false;
			}
		if ( args.length > 1 ){
			p.sendMessage("Only the username is required!");
			return false;
			}
		try{
			// getPlayer gives null when no online player matches the name, so the isOnline call
			// throws and the catch reports the name as offline.
			target = p.getServer().getPlayer(args[0]);
			if (!target.isOnline() ) throw new NullPointerException();
			}catch (NullPointerException e){
				p.sendMessage( args[0] + " is offline!");
				return false;
				}
		
		if (args.length == 1 ) {
		int level = getLevel(mainpath, target);
		target.sendMessage(ChatColor.GOLD + "[VPLUG]" + ChatColor.RED + " You are warned!" );
		// getInt yields 0 when the key is absent, so a first warning writes the entry before the
		// increment below raises it to 1.
		if ( level == 0 ){
			addNewPlayer(mainpath, target);
			p.sendMessage(ChatColor.GOLD + "[VPLUG]" + ChatColor.RED + " New Entry: " + target.getName() );
			}
		levelPlayerUp(mainpath, target);
		target.sendMessage(ChatColor.GOLD + "[VPLUG]" + ChatColor.RED + " This is your " + getLevel(mainpath, target) + ". warning" );
		p.sendMessage(ChatColor.GOLD + "[VPLUG]" + ChatColor.RED + " User " + target.getName() + " has now " + getLevel(mainpath, target) + " Warning(s)" );
		String autobanpath = "Settings.Warnings until autoban";
		// With a limit of 5, a fourth warning leaves a count of 4, which is under the limit, while
		// a fifth warning gives 5 >= 5 and bans the player.
		if(( getLevel(mainpath, target) >= getBannzahl(autobanpath))) {
			target.kickPlayer("You are banned because of too many warnings!");
			target.setBanned(true);
			p.sendMessage(ChatColor.GOLD + "[VPLUG]" + " Player " + target.getName() + " was banned because of too many warnings!");
			}
		return true;
		}
		else
		return false;
		}

	private int getLevel(String mainpath, Player target) {
		return plugin.getConfig().getInt(mainpath + target.getName());
	}
	private int getBannzahl(String autobanpath) {
		return plugin.getConfig().getInt(autobanpath);
	}
	
	private void addNewPlayer(String mainpath, Player target) {
		plugin.getConfig().addDefault(mainpath + target.getName(), 0);
		plugin.getConfig().options().copyDefaults();
		plugin.saveConfig();
	}
	private void levelPlayerUp(String mainpath, Player target) {
		int level = getLevel(mainpath, target);
		level++;
		plugin.getConfig().set(mainpath + target.getName(), level);
		plugin.saveConfig();
	}
	
}
