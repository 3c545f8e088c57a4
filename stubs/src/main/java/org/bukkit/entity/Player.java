// Stand-in for the Bukkit server API: a player, holding the permissions it joined with.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions;
	private final Server server;
	private boolean online = true;
	private boolean banned;

	public Player(String name, Set<String> permissions, Server server) {
		this.name = name;
		this.permissions = permissions;
		this.server = server;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}

	public boolean hasPermission(String permission) {
		// Only the set given at join counts here. Bukkit also grants permissions through op status
		// and permission defaults.
		return permissions.contains(permission);
	}

	public boolean isOnline() {
		return online;
	}

	public Server getServer() {
		return server;
	}

	public void kickPlayer(String reason) {
		online = false;
		System.out.println(name + " was kicked: " + reason);
	}

	public boolean isBanned() {
		return banned;
	}

	public void setBanned(boolean banned) {
		this.banned = banned;
	}
}
