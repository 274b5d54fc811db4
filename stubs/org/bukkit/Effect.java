// Stand-in for the Bukkit server API's world effects: only the one the plug-in plays.
package org.bukkit;

public enum Effect {
	POTION_BREAK
}
