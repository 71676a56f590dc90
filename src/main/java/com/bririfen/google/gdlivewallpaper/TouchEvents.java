/*
 * Handles taps on Garfield, enemies and cookies. A daytime tap dizzies Garfield, a tap stuns or
 * finally kills the tapped enemy and shows the spark, and a tap expires the tapped cookies,
 * leaving their removal to the per-frame update in TouchDetector. Every handler returns false.
 */
package com.bririfen.google.gdlivewallpaper;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

public class TouchEvents {

  public static boolean createTouchEventForG01(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    // The 250-tick dizzy timer is ended by the update loop's expired-timer handling.
    if (Tools.isDaytime()) {
      LiveWallpaper.garfield.sprite = SpriteState.changeCharacterSprite(LiveWallpaper.garfield.sprite, "G01", "dizzy");
      LiveWallpaper.garfield.timer = 250;
    }
    return false;
  }  
  
  public static boolean createTouchEventForE01(final AnimatedSprite sprite, final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    for (final SpriteData d: LiveWallpaper.enemyList) {
      // The list entry is found by matching the exact position of the tapped sprite, and only the
      // first match is hit because of the break.
      if ((d.sprite.X == sprite.X) && (d.sprite.getY() == sprite.getY()) && (d.state != "die")) {
        d.hitCount++;
        // The first five taps stun the enemy for 120 ticks; the sixth starts its death.
        if (d.hitCount < 6) {
          d.timer = 120;
          d.sprite = SpriteState.changeCharacterSprite(d.sprite, "E01", "hit", true);
          // Y is recomputed from the new hit sprite's height so it stays on its line's baseline.
          d.sprite.setY((int) (LiveWallpaper.CAMERA_HEIGHT * Logic.getYFractionForEnemy(d.zIndex) - Math.abs(d.sprite.getHeightScaled())));
          d.state =  "hit";
        } else {
          Logic.enemyStartDie(d);
        }
        
        // The spark's X has the scroll shift removed, because the update loop adds it back each
        // frame.
        LiveWallpaper.spark.sprite.X = pSceneTouchEvent.getX() - (-LiveWallpaper.backgroundOffset * (LiveWallpaper.realWidth - LiveWallpaper.CAMERA_WIDTH));
        LiveWallpaper.spark.sprite.setY(pSceneTouchEvent.getY());
        LiveWallpaper.spark.sprite.setVisible(true);
        LiveWallpaper.spark.timer = 20;
        break;
      }
    }
    return false;
  }  
  
  public static boolean createTouchEventForC01(final AnimatedSprite sprite, final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    // Every matching cookie is marked and gives a crumb. Setting timer to 1 leaves the parking to
    // the update loop.
    for (final SpriteData d: LiveWallpaper.cookieList) {
      if ((d.sprite.X == sprite.X) && (d.sprite.getY() == sprite.getY())) {
        d.timer = 1;
        Bonus.addCrumb(1);
      }
    }
    return false;
  }  
}
