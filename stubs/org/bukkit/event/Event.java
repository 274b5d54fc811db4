// Stand-in for the Bukkit server API's event: what the plug-in manager hands to listeners.
package org.bukkit.event;

/**
 * Unlike Bukkit, subclasses need no HandlerList; handlers are matched by parameter type.
 */
public abstract class Event {
}
