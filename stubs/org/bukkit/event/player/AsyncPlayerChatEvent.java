// Stand-in for the Bukkit server API's chat event: a chat line a player sends; cancelled, nobody sees it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Called on the caller's thread here, not off the main thread as Bukkit does for chat.
 */
public class AsyncPlayerChatEvent extends Event implements Cancellable {
	private final Player player;
	private final String message;
	private boolean cancelled;

	public AsyncPlayerChatEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
