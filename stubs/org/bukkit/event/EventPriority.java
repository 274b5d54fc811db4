// Stand-in for the Bukkit server API's event priority: only the one the plug-in asks for.
package org.bukkit.event;

/**
 * Bukkit also has LOWEST, LOW, HIGH, HIGHEST and MONITOR.
 */
public enum EventPriority {
	NORMAL
}
