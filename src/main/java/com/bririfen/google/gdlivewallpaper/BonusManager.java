/*
 * Stores two integers, bonus and balance, under fixed keys through a SharedPreferencesManager
 * built from the given Context. Each getter and setter reads or writes its one key directly and
 * keeps no copy of the value.
 */
package com.bririfen.google.gdlivewallpaper;

import android.content.Context;

public class BonusManager {
	private static final String BONUS_KEY = "bonus";
	private static final String BALANCE_KEY = "balance";
	
	/**
	 * Created once in the constructor, so every read and write goes through the same manager.
	 */
	private SharedPreferencesManager sharedPreferencesManager;

	public BonusManager(Context context) {
		sharedPreferencesManager = new SharedPreferencesManager(context);
	}
	
	public void setBalance(final int newBalance) {
		sharedPreferencesManager.setInt(BALANCE_KEY, newBalance);
	}
	
	public int getBalance() {
		return sharedPreferencesManager.getInt(BALANCE_KEY);
	}
			
	public void setBonus(final int newBonus) {
		sharedPreferencesManager.setInt(BONUS_KEY, newBonus);
	}
	
	public int getBonus() {
		return sharedPreferencesManager.getInt(BONUS_KEY);
	}
}
