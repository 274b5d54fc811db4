// Stand-in for the Bukkit server API's entity effects: only the one the plug-in plays.
package org.bukkit;

public enum EntityEffect {
	DEATH
}
