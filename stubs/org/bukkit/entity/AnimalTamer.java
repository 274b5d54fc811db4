// Stand-in for the Bukkit server API's animal tamer: whoever tames a mob.
package org.bukkit.entity;

public interface AnimalTamer {
	String getName();
}
