/*
 * Turns crumbs into bonus points. Each crumb raises the shared LiveWallpaper.totalCrumbs counter.
 * Every fourth crumb moves whole groups of four into the stored bonus and balance through
 * bonusManager, and the remaining count is saved to preferences.
 */
package com.bririfen.google.gdlivewallpaper;

public class Bonus {
	public static void addCrumb(final int pCrumbGet) {
		LiveWallpaper.totalCrumbs++;
		if (LiveWallpaper.totalCrumbs % 4 == 0) {
			writeBonus(); // Save it
		}
		// Kept so that crumbs short of four survive a restart.
		LiveWallpaper.mPreferences.edit().putInt("totalCrumbs", LiveWallpaper.totalCrumbs).commit();
	}

	public static void writeBonus() {
		int bonus = readBonus();
		int balance = readBalance();
		// Only whole groups of four count. With totalCrumbs at 4, bonusToGet is 1, bonus and
		// balance each grow by 1, and totalCrumbs drops to 0.
		int bonusToGet = LiveWallpaper.totalCrumbs / 4;
		bonus += bonusToGet;
		LiveWallpaper.totalCrumbs -= bonusToGet * 4;
		LiveWallpaper.bonusManager.setBonus(bonus);
		LiveWallpaper.bonusManager.setBalance(balance + bonusToGet);
	}

	public static int readBonus() {
		return LiveWallpaper.bonusManager.getBonus();
	}

	public static int readBalance() {
		return LiveWallpaper.bonusManager.getBalance();
	}
}
