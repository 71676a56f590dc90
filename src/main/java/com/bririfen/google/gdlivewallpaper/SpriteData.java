package com.bririfen.google.gdlivewallpaper;

import android.util.Log;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * This class store other attributes for the sprite
 */
public class SpriteData {

    public AnimatedSprite sprite;
    public String state = "idle";
    public float idleX;
    public float idleY;
    public int id = 0;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float MOVEMENT_SPEED;
    public int CAMERA_WIDTH;
    public int CAMERA_HEIGHT;
    public float pathPercentage;
    public float velocityX;
    public float velocityY;
    public float accelerationY;
    public float accelerationX;
    public boolean dying;
    /**
     * -1 means the timer is not running; timerTick stops there.
     */
    public int timer = -1;
    public int lineTimer = -1;
    public int zIndex = 1;
    public boolean reuse;
    public boolean beingHit;
    public int hitCount = 0;
    public int realWidth = 0;

    /**
     * With a null sprite, reInit is skipped because setCharacterNewPath reads sprite.X.
     */
    SpriteData(AnimatedSprite sprite) {
        this.sprite = sprite;
        if (sprite != null) {
            reInit();
        }
    }

    /**
     * Resets per-life state. MOVEMENT_SPEED is the random draw divided by 100, so a draw of 37
     * gives 0.37 per step.
     */
    public void reInit() {
        this.CAMERA_WIDTH = LiveWallpaper.CAMERA_WIDTH;
        this.CAMERA_HEIGHT = LiveWallpaper.CAMERA_HEIGHT;
        this.realWidth = LiveWallpaper.realWidth;
        this.velocityX = Tools.randomRange(-10, 10);
        this.velocityY = Tools.randomRange(-10, 10);
        this.dying = false;
        this.timer = -1;
        this.hitCount = 0;
        setCharacterNewPath();
        MOVEMENT_SPEED = (float) Tools.randomRange(10, 50) / 100;
    }

    /**
     * Set new path for sprite
     */
    public void setCharacterNewPath() {
        realWidth = LiveWallpaper.realWidth;
        // Starting X & Y are current sprite position
        startX = sprite.X;
        startY = sprite.getY();
        // Ending X mirrors the starting X across the wallpaper width
        endX = realWidth / 2
                + (-1 * (Math.signum(startX) * realWidth / 2.0f + startX));
        endY = startY;
        // Reset progress along the path
        pathPercentage = 0;
    }

    /**
     * Set new path for sprite
     * 
     * @param xx starting X
     * @param yy starting Y
     */
    public void setCharacterNewPath(float xx, float yy) {
        realWidth = LiveWallpaper.realWidth;
        startX = xx;
        startY = yy;
        // Random position on screen
        endX = randomXInBound();
        endY = randomYInBound();
        // Reset progress along the path
        pathPercentage = 0;
    }

    /**
     * Set new path for G01
     * 
     */
    public void setG01NewPath() {
        realWidth = LiveWallpaper.realWidth;
        // Starting X & Y are current sprite position
        startX = sprite.X;
        startY = sprite.getY();
        // Move to the left or right edge depending on facing
        endX = sprite.isFlippedHorizontal() ? 0 : (realWidth - Math.abs(sprite
                .getWidthScaled()));
        endY = startY;
        // Reset progress along the path
        pathPercentage = 0;
    }

    /**
     * Set new path for G01
     * 
     * @param xx ending X
     */
    public void setG01NewPath(float xx) {
        realWidth = LiveWallpaper.realWidth;
        startX = sprite.X;
        startY = sprite.getY();
        endX = xx;
        endY = startY;
        // The sprite is flipped exactly when the target lies to its left.
        sprite.setFlippedHorizontal(endX < startX);
        // Reset progress along the path
        pathPercentage = 0;
    }

    /**
     * Set new path for J01
     * 
     */
    public void setJ01NewPath() {
        realWidth = LiveWallpaper.realWidth;
        Log.d("real width", realWidth + "");
        // Starting X & Y are current sprite position
        startX = sprite.X;
        startY = sprite.getY();
        // Move past the left or right edge depending on facing
        endX = sprite.isFlippedHorizontal() ? (-200 - Math.abs(sprite
                .getWidthScaled())) : realWidth + 200;
        endY = startY;
        // Reset progress along the path
        pathPercentage = 0;
    }

    /**
     * Set new path for O01
     * 
     */
    public void setO01NewPath() {
        realWidth = LiveWallpaper.realWidth;
        // Starting X & Y are current sprite position
        startX = sprite.X;
        startY = sprite.getY();
        // Uses the same endpoints as setG01NewPath().
        endX = sprite.isFlippedHorizontal() ? 0 : (realWidth - Math.abs(sprite
                .getWidthScaled()));
        endY = startY;
        // Reset progress along the path
        pathPercentage = 0;
    }

    /**
     * Pick a random texture tile for the character
     */
    public void setCharacterTexture() {
        sprite.setCurrentTileIndex(Tools.randomRange(0, 2));
    }

    /**
     * Random a X position in the screen
     * 
     * @return random X inside the camera width
     */
    private int randomXInBound() {
        int result = 0;
        try {
            if (sprite == null) {
                // With no sprite, or if reading its size throws, a 256-wide sprite is assumed.
                result = Tools.randomRange(0, (CAMERA_WIDTH - 256));
            } else {
                result = Tools.randomRange(0,
                        (CAMERA_WIDTH - (int) Math.abs(sprite.getWidthScaled())));
            }
        } catch (Exception e) {
            result = Tools.randomRange(0, (CAMERA_WIDTH - 256));
        }
        return result;
    }

    /**
     * Random a Y position in the screen
     * 
     * @return random Y inside the camera height
     */
    private int randomYInBound() {
        int result = 0;
        try {
            if (sprite == null) {
                // Same 256 fallback as randomXInBound, applied to height.
                result = Tools.randomRange(0, (CAMERA_HEIGHT - 256));
            } else {
                result = Tools
                        .randomRange(0,
                                (CAMERA_HEIGHT - (int) sprite.getHeightScaled()));
            }
        } catch (Exception e) {
            result = Tools.randomRange(0, (CAMERA_HEIGHT - 256));
        }
        return result;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    /**
     * Move the selected sprite
     * 
     * @param xx X offset
     * @param yy Y offset
     */
    public void moveSprite(float xx, float yy) {
        sprite.X += xx;
        sprite.setY(sprite.getY() + yy);
    }

    /**
     * 
     * @param xx
     * @param yy
     * @return true = out of bounds
     */
    public boolean pointOutOfBounds(float xx, float yy) {
        return pointOutOfXBounds(xx) || pointOutOfYBounds(yy);
    }

    /**
     * @param xx X position
     * @return true if X is outside the camera width
     */
    public boolean pointOutOfXBounds(float xx) {
        // The upper bound subtracts the sprite width so the whole sprite fits. With CAMERA_WIDTH
        // 480 and width 64, any x above 416 is out.
        return xx < 0
                || (xx > CAMERA_WIDTH - (int) Math.abs(sprite.getWidthScaled()));
    }

    /**
     * @param yy Y position
     * @return true if Y is outside the camera height
     */
    public boolean pointOutOfYBounds(float yy) {
        return yy < 0
                || (yy > CAMERA_HEIGHT - (int) Math.abs(sprite
                        .getHeightScaled()));
    }

    /**
     * Get position on the designated path based on percentage
     * 
     * @param start
     * @param end
     * @param percentage
     * @return interpolated position
     */
    public float getPositionOnPath(float start, float end, float percentage) {
        // Linear interpolation with percentage on a 0..100 scale. For example, start 0, end 200
        // and percentage 25 give 50.
        return ((100 - percentage) * start + end * percentage) / 100;
    }

    /**
     * Increase next step in path
     * 
     * @param startXX
     * @param startYY
     * @param endXX
     * @param endYY
     * @return percentage step for the current movement speed
     */
    public float getPathPercentageIncrement(float startXX, float startYY,
            float endXX, float endYY) {
        // Turns speed into a percent step. A path of length 200 at speed 0.5 gives 0.25 per call,
        // so 400 calls cover it. A zero-length path divides by zero and yields Infinity, or NaN if
        // speed is 0.
        return (100 * MOVEMENT_SPEED / (float) (Math.sqrt(Math.pow(endXX
                - startXX, 2) + Math.pow(endYY - startYY, 2))));
    }

    /**
     * Decrease timer by one
     */
    public void timerTick() {
        // A timer set to n reaches 0 after n ticks and rests at -1 after n+1.
        if (timer > -1) {
            timer--;
        }
    }

    /**
     * Decrease lineTimer by one
     */
    public void lineTimerTick() {
        // Same countdown rule as timerTick, applied to lineTimer.
        if (lineTimer > -1) {
            lineTimer--;
        }
    }

    /**
     * Reset idle position to current sprite position
     */
    public void setIdleValue() {
        idleX = sprite.X;
        idleY = sprite.getY();
    }

}
