package com.bririfen.google.gdlivewallpaper;

/**
 * Rules of the lines the characters and enemies walk on. A line is "J" (Jon, the back), "G"
 * (Garfield, the middle) or "O" (Odie, the front); an enemy's zIndex names its line: 2 = J,
 * 4 = G, 6 = O.
 */
public class Logic {

    /**
     * Height where the feet of a line's character stand, as a fraction of CAMERA_HEIGHT. Lines
     * further back stand higher on the screen.
     */
    public static float getYFraction(String line) {
        if (line.equals("J")) {
            return 0.72f;
        } else if (line.equals("O")) {
            return 0.88f;
        }
        return 0.80f;
    }

    /**
     * Enemies walk on the line of the character they meet.
     */
    public static float getYFractionForEnemy(String line) {
        return getYFraction(line);
    }

    public static float getYFractionForEnemy(int zIndex) {
        return getYFractionForEnemy(lineOf(zIndex));
    }

    public static int enemiesOnLine(String line) {
        int count = 0;
        for (SpriteData e : LiveWallpaper.enemyList) {
            if (lineOf(e.zIndex).equals(line)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Enemies of the line that are on the wallpaper: X between minus their width and realWidth.
     */
    public static int enemiesOnScreenOnLine(String line) {
        int count = 0;
        for (SpriteData e : LiveWallpaper.enemyList) {
            if (lineOf(e.zIndex).equals(line)
                    && (e.sprite.X > -Math.abs(e.sprite.getWidthScaled()))
                    && (e.sprite.X < LiveWallpaper.realWidth)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Plays the enemy's death once, which drops a cookie. When its timer runs out the frame loop
     * sends it walking in again.
     */
    public static void enemyStartDie(SpriteData enemy) {
        enemy.dying = true;
        enemy.state = "die";
        enemy.sprite = SpriteState.changeCharacterSprite(enemy.sprite, "E01", "die", false);
        enemy.sprite.setY((int) (LiveWallpaper.CAMERA_HEIGHT * getYFractionForEnemy(enemy.zIndex)
                - Math.abs(enemy.sprite.getHeightScaled())));
        // Each tile of the death shows for 100 ms: six frames at 60 frames a second.
        enemy.timer = Textures.mE01dieTextureRegion.getTileCount() * 6;
    }

    public static void garfieldSleep() {
        LiveWallpaper.garfield.sprite = SpriteState.changeCharacterSprite(
                LiveWallpaper.garfield.sprite, "G01", "sleep");
        LiveWallpaper.garfield.sprite.setY((int) (LiveWallpaper.CAMERA_HEIGHT * getYFraction("G")
                - Math.abs(LiveWallpaper.garfield.sprite.getHeightScaled())));
    }

    private static String lineOf(int zIndex) {
        if (zIndex == 2) {
            return "J";
        } else if (zIndex == 6) {
            return "O";
        }
        return "G";
    }
}
