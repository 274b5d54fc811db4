package me.evlaren.rpg;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

/**
 * plugin is static and set by every constructor, so the most recently built instance is the one
 * all Tools calls use.
 */
public class Tools {
	public static QuesterMain plugin;

	public Tools(QuesterMain instance) {
		plugin = instance;
	}

	/**
	 * For example, "Old Mine" becomes "Old_Mine". split drops trailing empty parts, so "a b "
	 * gives "a_b", while a double space keeps an empty part: "a  b" gives "a__b".
	 */
	public String removeSpaceBar(String message) {
		// Replace all space bars with underscores
		String[] input = message.split(" ");
		int length = input.length;
		String output = input[0];

		if (input.length > 1) {
			for (int i = 1; i < length; i++) {
				output += "_" + input[i];
			}
			return output;
		} else {
			return output;
		}
	}

	/**
	 * This is the reverse of removeSpaceBar: "Old_Mine" becomes "Old Mine". Underscores that were
	 * in the text before are turned into spaces too.
	 */
	public String removeUnderscore(String message) {
		// Replace underscores with a space bar
		String[] input = message.split("_");
		int length = input.length;
		String output = input[0];

		if (input.length > 1) {
			for (int i = 1; i < length; i++) {
				output += " " + input[i];
			}
			return output;
		} else {
			return output;
		}
	}

	/**
	 * Accepts "5" or "5:2". Only inputs with one or two parts are parsed; any other number of
	 * parts falls through to true.
	 */
	public boolean checkInputForInteger(String input) {
		// Checks Input for a integer
		String[] insplit = input.split(":");

		try {
			if (insplit.length == 1) {
				Integer.parseInt(insplit[0]);
			} else if (insplit.length == 2) {
				Integer.parseInt(insplit[0]);
				Integer.parseInt(insplit[1]);
			}
			return true;
		} catch (NumberFormatException nFE) {
			return false;
		}
	}

	/**
	 * Returns the Material name for "id" or "id:data", or null for an unknown id.
	 * Non-numeric parts throw NumberFormatException, so check the input with checkInputForInteger
	 * first.
	 */
	public String isItem(String item) {
		String itemsplit[] = item.split(":");
		int length = itemsplit.length;

		if (length == 1) {
			Material m = Material.getMaterial(Integer.parseInt(itemsplit[0]));
			if (m != null) {
				return m.name();
			} else {
				return null;
			}
		} else if (length == 2) {
			ItemStack is = new ItemStack(Integer.parseInt(itemsplit[0]), 1,
					Byte.parseByte(itemsplit[1]));
			if (is.getType() != null) {
				return is.getType().name();
			}
			return null;
		}
		return null;
	}

	/**
	 * EntityType.fromName returns null for unknown names. The resulting exception is caught and
	 * gives false. Player is rejected even though it is a valid entity type.
	 */
	public boolean checkInputForMob(String string) {
		// Checks if String input is a mob
		try {
			EntityType e = EntityType.fromName(string);
			if (!e.toString().equalsIgnoreCase("player")) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The item must be a numeric id; Integer.parseInt throws on anything else.
	 */
	public boolean checkInputForChantItem(String item) {
		// Checks if int item is a item that can be used as a Chant Cast Item
		int intitem = Integer.parseInt(item);
		if (intitem == 298 || intitem == 299 || intitem == 300
				|| intitem == 301 || intitem == 302 || intitem == 303
				|| intitem == 304 || intitem == 305 || intitem == 306
				|| intitem == 307 || intitem == 308 || intitem == 309
				|| intitem == 310 || intitem == 311 || intitem == 312
				|| intitem == 313 || intitem == 314 || intitem == 315
				|| intitem == 316 || intitem == 317 || intitem == 267
				|| intitem == 268 || intitem == 269 || intitem == 270
				|| intitem == 271 || intitem == 272 || intitem == 273
				|| intitem == 274 || intitem == 275 || intitem == 276
				|| intitem == 277 || intitem == 278 || intitem == 279
				|| intitem == 283 || intitem == 284 || intitem == 285
				|| intitem == 286 || intitem == 256 || intitem == 257
				|| intitem == 258 || intitem == 290 || intitem == 291
				|| intitem == 292 || intitem == 293 || intitem == 294
				|| intitem == 261) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only ocelot and wolf count, compared case-insensitively.
	 */
	public boolean checkInputForTameableMob(String mob) {
		// Checks if String input is a mob that can be tamed
		if (mob.equalsIgnoreCase("ocelot") || mob.equalsIgnoreCase("wolf")) {
			return true;
		}
		return false;
	}

	public boolean checkInputForDouble(String input) {
		// Checks Input for a double
		try {
			Double.parseDouble(input);
			return true;
		} catch (NumberFormatException nFE) {
			return false;
		}
	}

	/**
	 * Covers ids 298 to 317 inclusive, 20 ids. isHelmet also accepts 86 and 91, so a true isHelmet
	 * does not imply a true isArmor.
	 */
	public boolean isArmor(int id) {
		// Checks int input if it is a armor id, returns boolean
		if (id >= 298 && id <= 317) {
			return true;
		}
		return false;
	}

	public boolean isBoots(int itemID) {
		// Checks int input if it is a boots id, returns boolean
		if (itemID == 301 || itemID == 305 || itemID == 309 || itemID == 313
				|| itemID == 317) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isChestplate(int itemID) {
		// Checks int input if it is a chestplate id, returns boolean
		if (itemID == 299 || itemID == 303 || itemID == 307 || itemID == 311
				|| itemID == 315) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isHelmet(int itemID) {
		// Checks int input if it is a helmet id, returns boolean
		if (itemID == 298 || itemID == 302 || itemID == 306 || itemID == 310
				|| itemID == 314 || itemID == 86 || itemID == 91) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isLeggings(int itemID) {
		// Checks int input if it is a leggings id, returns boolean
		if (itemID == 300 || itemID == 304 || itemID == 308 || itemID == 312
				|| itemID == 316) {
			return true;
		} else {
			return false;
		}
	}
}
