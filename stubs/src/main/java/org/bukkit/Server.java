// Stand-in for the Bukkit server: the players who joined it, and who may not join again.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

public class Server {

	private final Map<String, Player> players = new HashMap<>();

	/** Brings a player online with the given permissions, unless that name is banned. */
	public void join(String name, Set<String> permissions) {
		Player known = players.get(name);
		if (known != null && known.isBanned()) {
			System.out.println(name + " is banned and can't join");
			return;
		}
		players.put(name, new Player(name, permissions, this));
		System.out.println(name + " joined the game");
	}

	/** The online player of that name, else null. */
	public Player getPlayer(String name) {
		Player player = players.get(name);
		return player != null && player.isOnline() ? player : null;
	}
}
