// Stand-in for the Bukkit server API's listener: a class whose @EventHandler methods take events.
package org.bukkit.event;

public interface Listener {
}
