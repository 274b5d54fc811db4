// Stand-in for the Bukkit server API's cancellable event: a cancelled event does not take place.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
