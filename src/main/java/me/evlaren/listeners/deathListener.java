/*
 * Advances quest kill counters when a player kills an entity. Progress lives in plugin.users as
 * "done/goal" strings under users.<killer>.killmob.<mob type in lower case> for mobs, or
 * users.<killer>.killplayer.<victim name> for players. A kill counts only when the victim's last
 * damage cause is an entity-on-entity hit whose damager is a Player, and only if that counter
 * entry already exists. The counter rises by one per kill and stops once done reaches goal.
 */
package me.evlaren.listeners;

import me.evlaren.rpg.QuesterMain;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class deathListener implements Listener {

	public static QuesterMain plugin;

	public deathListener(QuesterMain instance) {
		plugin = instance;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onEntityDeath(EntityDeathEvent event) {
		Entity dyingEntity = event.getEntity();
		if(!(dyingEntity instanceof Player)) {	
			// Only a direct hit from a Player counts as a kill here, so deaths from fire, falls or
			// any other non-entity cause never reach a counter.
			if(dyingEntity.getLastDamageCause() instanceof EntityDamageByEntityEvent) {
				EntityDamageByEntityEvent edbee = (EntityDamageByEntityEvent) dyingEntity.getLastDamageCause();
				if(edbee.getDamager() instanceof Player) {
					Player killer = (Player) edbee.getDamager();
					if(plugin.users.contains("users." + killer.getName() + ".killmob." + dyingEntity.getType().toString().toLowerCase())) {
						String amount[] = plugin.users.getString("users." + killer.getName() + ".killmob." + dyingEntity.getType().toString().toLowerCase()).split("/");
						// Example: "3/10" becomes "4/10"; "10/10" is left as it is. Both parts
						// must parse as integers.
						if(Integer.valueOf(amount[0]) < Integer.valueOf(amount[1]))
						{
							int newamount = Integer.parseInt(amount[0]) + 1;
							String newinput = newamount + "/" + amount[1];
							plugin.users.set("users." + killer.getName() + ".killmob." + dyingEntity.getType().toString().toLowerCase(), newinput);
						}
					}
				}
			}
		}
		else {
			if(dyingEntity.getLastDamageCause() instanceof EntityDamageByEntityEvent) {
				EntityDamageByEntityEvent edbee = (EntityDamageByEntityEvent) dyingEntity.getLastDamageCause();
				if(edbee.getDamager() instanceof Player) {
					Player killer = (Player) edbee.getDamager();
					// The damaged entity of the last damage cause is the same dying player, so its
					// name forms the killplayer key.
					Player dyingPlayer = (Player) edbee.getEntity();
					if(plugin.users.contains("users." + killer.getName() + ".killplayer." + dyingPlayer.getName())) {
						String amount[] = plugin.users.getString("users." + killer.getName() + ".killplayer." + dyingPlayer.getName()).split("/");
						if(Integer.valueOf(amount[0]) < Integer.valueOf(amount[1]))
						{
							int newamount = Integer.parseInt(amount[0]) + 1;
							String newinput = newamount + "/" + amount[1];
							plugin.users.set("users." + killer.getName() + ".killplayer." + dyingPlayer.getName(), newinput);
						}
					}
				}
			}
		}
	}
}
