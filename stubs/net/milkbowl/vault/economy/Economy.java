// Stand-in for Vault's economy service: an in-memory balance for each player name.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(String playerName) {
		Double balance = balances.get(playerName);
		return balance == null ? 0 : balance;
	}

	public void depositPlayer(String playerName, double amount) {
		balances.put(playerName, getBalance(playerName) + amount);
	}

	/** Refused, leaving the balance as it is, when the player cannot pay. */
	public void withdrawPlayer(String playerName, double amount) {
		// Vault answers with an EconomyResponse; here a refusal leaves no sign.
		if (getBalance(playerName) >= amount)
			balances.put(playerName, getBalance(playerName) - amount);
	}

	public String currencyNamePlural() {
		return "Dollars";
	}
}
