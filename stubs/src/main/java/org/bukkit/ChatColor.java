// Stand-in for the Bukkit server API: the chat colours the plug-ins use, as the server's colour codes.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), RED('c'), GRAY('7');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
