// Stand-in for the Bukkit server API's plug-in manager: keeps the plug-ins, and hands each event to the
// @EventHandler methods of the listeners that enabled plug-ins registered.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void addPlugin(JavaPlugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	/** Refused for a plug-in that is not enabled. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		if (!plugin.isEnabled())
			throw new IllegalStateException(plugin.getName() + " attempted to register " + listener + " while not enabled");
		// Only public methods are found; Bukkit also takes non-public handler methods.
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0]))
				handlers.add(new Object[] { plugin, listener, method });
	}

	/** A handler that throws is reported, and the event goes on to the others, as on a server. */
	public void callEvent(Event event) {
		// Priority is not looked at; handlers run in registration order.
		for (Object[] handler : new ArrayList<Object[]>(handlers)) {
			Method method = (Method) handler[2];
			if (!((JavaPlugin) handler[0]).isEnabled() || !method.getParameterTypes()[0].isInstance(event))
				continue;
			try {
				method.invoke(handler[1], event);
			} catch (InvocationTargetException e) {
				Bukkit.getServer().show("[error] Could not pass " + event.getClass().getSimpleName() + " to "
						+ ((JavaPlugin) handler[0]).getName() + ": " + e.getCause());
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(true);
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(false);
		for (Object[] handler : new ArrayList<Object[]>(handlers))
			if (handler[0] == plugin)
				handlers.remove(handler);
	}
}
