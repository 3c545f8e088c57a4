/*
 * Handles the warnings command. It reads the stored warning count of one named online player
 * without changing it, and reports that count to the issuer together with how many warnings remain
 * until the configured autoban limit.
 */
package me.dalleren.verwarnung.commands;

import me.dalleren.verwarnung.verwarnung;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class CommandWARNINGS {

	verwarnung plugin;
	
	Command cmd;
	String[] args;
	Player p;
	Player target;

	public CommandWARNINGS(Command cmd, String[] args, Player p, verwarnung plugin) {
		this.cmd = cmd;
		this.args = args;
		this.p = p;
		this.plugin = plugin;
	}

	public boolean execute() {
		String mainpath = "Command.warn.players.";
		String autobanpath = "Settings.Warnings until autoban";
		
		if ( args.length == 0 ){
			return false;
			}
		try{
		// A name with no online match yields null here, and the resulting exception is reported as
		// offline. This check runs before the argument count check.
		target = p.getServer().getPlayer(args[0]);
		if (!target.isOnline() ) throw new NullPointerException();
		}catch (NullPointerException e){
			p.sendMessage( args[0] + " ist offline!");
			return false;
			}
		
		if ( args.length > 1 ){
			p.sendMessage(ChatColor.GOLD + "[VPLUG]" + ChatColor.RED + " Only the name is required!");
			return false;
			}
		
		
		if (args.length == 1 ) {
			int level = getLevel(mainpath, target);
			int bannzahl = getBannzahl(autobanpath);
			
			if(level > 0) {
				p.sendMessage(ChatColor.GOLD + "[VPLUG]" + ChatColor.RED + " Current warnings " + target.getName() + " : " + level );
				// With 2 warnings and a limit of 5, this reports 3 left.
				p.sendMessage(ChatColor.GOLD + "[VPLUG]" + ChatColor.RED + " There are " + (bannzahl-level) + " warnings left until autoban!");
				return true;
				}
			else{
				p.sendMessage(ChatColor.GOLD + "[VPLUG]" + ChatColor.RED + " No warnings!" );
				return true;
				}
			}
		return false;
		}
		
	
	private int getLevel(String mainpath, Player target) {
		return plugin.getConfig().getInt(mainpath + target.getName());
	}
	private int getBannzahl(String autobanpath) {
		return plugin.getConfig().getInt(autobanpath);
	}
}
