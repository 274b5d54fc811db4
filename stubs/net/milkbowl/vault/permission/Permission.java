// Stand-in for Vault's permission service: a node it adds is granted to the player at once.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public class Permission {
	public boolean playerAdd(Player player, String node) {
		player.addPermission(node);
		return true;
	}
}
