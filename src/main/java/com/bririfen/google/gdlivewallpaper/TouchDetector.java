/*
 * Builds the full-width background sprite that takes taps and, through its per-frame update,
 * drives the whole wallpaper scene. A daytime tap outside Garfield sends him walking toward the
 * tapped X. Each frame then advances the character timers, spawns at most one enemy on one of
 * three lines, walks Garfield, Jon and Odie along their paths, and resolves enemy contact with
 * each character. It also shifts every sprite by the background scroll. State is shared through
 * static fields of LiveWallpaper, so this update reads and writes the same objects that the
 * handlers in TouchEvents change.
 */
package com.bririfen.google.gdlivewallpaper;

import java.util.ListIterator;

import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

import android.view.MotionEvent;

public class TouchDetector {
  /**
   * Sizes the sprite to the real initial width at a 4:3 width-to-height ratio, and picks the
   * vertical texture only for PORTRAIT_FIXED. The anonymous subclass overrides both touch and
   * update handling, so the returned sprite must be attached to the scene for updates to run and
   * registered as a touch area for taps to arrive.
   */
  public static Sprite createTouchDetectorSprite(final ScreenOrientation screenOrientation) {
    final int width = Tools.getInitRealWidth(screenOrientation);
    // The int product is divided by a float, so the fraction is kept: a width of 1280 gives 1280 *
    // 3 / 4f = 960.
    final int height = (int) (width * 3 / 4f);
          
    return new Sprite(0, 0, width, height, 
        (screenOrientation == ScreenOrientation.PORTRAIT_FIXED) ? 
            Textures.mTouchDetectorVerticalTextureRegion :
            Textures.mTouchDetectorHorizontalTextureRegion, 
        LiveWallpaper.lw_instance.getVertexBufferObjectManager()) {

      @Override
      public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        // At night taps are ignored and the event is reported as not handled.
        if (!Tools.isDaytime()) {
          return false;
        }
        switch (pSceneTouchEvent.getMotionEvent().getAction()) {
          case MotionEvent.ACTION_DOWN:
            String garfieldState = LiveWallpaper.garfieldState;
            // Only a press outside Garfield's current horizontal span starts a walk, and only
            // while he is not attacking, dizzy or cheering. For example, with Garfield at X 200
            // and a scaled width of 100, a tap at 250 does nothing, while a tap at 400 starts a
            // walk toward 400.
            if (!garfieldState.equals("attack") && 
                !garfieldState.equals("dizzy") && 
                !garfieldState.equals("hurray") &&
                ((pTouchAreaLocalX < LiveWallpaper.garfield.sprite.X) || 
                (pTouchAreaLocalX > (LiveWallpaper.garfield.sprite.X + LiveWallpaper.garfield.sprite.getWidthScaled())))) {
              // The walk sprite is swapped in before the path is set, so the new path applies to
              // the sprite that will actually move.
              LiveWallpaper.garfield.sprite = SpriteState.changeCharacterSprite(LiveWallpaper.garfield.sprite, "G01", "walk");
              LiveWallpaper.garfield.setG01NewPath(pTouchAreaLocalX);
            }
          break;
        }
        return false;
      }
      
      @Override
      protected void onManagedUpdate(float pSecondsElapsed) {
        
        // States are read once per frame into locals. Later checks that use these locals see the
        // state from the start of the frame, while checks that read LiveWallpaper fields directly
        // see any change made earlier in this frame.
        final String garfieldState = LiveWallpaper.garfieldState;
        final String odieState = LiveWallpaper.odieState;
        
        // Every 300th frame the background is refreshed for the time of day and the counter is
        // reset to 0. The following test then still sees 0, so the idle checks run on the same
        // frame.
        if (LiveWallpaper.ticks % 300 == 0) {
          LiveWallpaper.lw_instance.setBackgroundTextureAccordingToTime();
          LiveWallpaper.ticks = 0;
        }
        
        if (LiveWallpaper.ticks % 300 == 0) {  
          
          //for Garfield
          if (garfieldState.equals("idle") && Tools.isDaytime()) {             
            // An idle Garfield in daytime only starts walking when enemies are on screen on his
            // line; idle Odie is checked the same way below, with no daytime condition.
            if (Logic.enemiesOnScreenOnLine("G") > 0) {
              LiveWallpaper.garfield.sprite = SpriteState.changeCharacterSprite(LiveWallpaper.garfield.sprite, "G01", "walk");                    
            }
          }
          
          //for Odie
          if (LiveWallpaper.odieState.equals("idle")) {             
            if (Logic.enemiesOnScreenOnLine("O") > 0) {
              LiveWallpaper.odie.sprite = SpriteState.changeCharacterSprite(LiveWallpaper.odie.sprite, "O01", "walk");                    
            }
          }
          
        }
        
        LiveWallpaper.spark.timerTick();
        // The spark shown by an enemy hit is hidden once its countdown reaches 0.
        if (LiveWallpaper.spark.timer == 0) {
          LiveWallpaper.spark.sprite.setVisible(false);
        }
        
        LiveWallpaper.garfield.timerTick();
        // When Garfield's timer runs out in daytime, he walks if enemies remain on his line. With
        // no enemies he cheers for 385 ticks, unless he was already cheering or dizzy, in which
        // case he goes idle, so a cheer ends in idle. At night he is put to sleep instead.
        if (LiveWallpaper.garfield.timer == 0) {  
          if (Tools.isDaytime()) {
            if (Logic.enemiesOnScreenOnLine("G") > 0) {    
              LiveWallpaper.garfield.sprite = SpriteState.changeCharacterSprite(LiveWallpaper.garfield.sprite, "G01", "walk");                       
            } else {
              if ((!garfieldState.equals("hurray")) && (!garfieldState.equals("dizzy"))) {
                LiveWallpaper.garfield.timer = 385;
                LiveWallpaper.garfield.sprite = SpriteState.changeCharacterSprite(LiveWallpaper.garfield.sprite, "G01", "hurray");
              } else {
                LiveWallpaper.garfield.sprite = SpriteState.changeCharacterSprite(LiveWallpaper.garfield.sprite, "G01", "idle");
              }
            }
          } else {            
            Logic.garfieldSleep();
          }
        }
        
        LiveWallpaper.odie.timerTick();
        if (LiveWallpaper.odie.timer == 0) {  
          // With Odie disabled, his expired timer changes nothing and he keeps his current sprite.
          if (!LiveWallpaper.effectEnabledOdie) {
            // do nothing
          } else if (Logic.enemiesOnScreenOnLine("O") > 0) {  
            LiveWallpaper.odie.sprite = SpriteState.changeCharacterSprite(LiveWallpaper.odie.sprite, "O01", "walk");             
          } else {
            LiveWallpaper.odie.sprite = SpriteState.changeCharacterSprite(LiveWallpaper.odie.sprite, "O01", "idle");   
          }
        }
        
        LiveWallpaper.garfield.lineTimerTick();
        LiveWallpaper.jon.lineTimerTick();
        LiveWallpaper.odie.lineTimerTick();
        // Spawning allows at most one enemy per frame, with line priority G, then J, then O, and
        // each of the J and O lines requires its character to be enabled.
        if ((LiveWallpaper.garfield.lineTimer == 0) || (LiveWallpaper.jon.lineTimer == 0) || (LiveWallpaper.odie.lineTimer == 0)) {
          SpriteData newEnemy = null;
         
          if ((LiveWallpaper.garfield.lineTimer == 0) && (Logic.enemiesOnLine("G") < LiveWallpaper.lineGLimit)) {
            newEnemy = new SpriteData(SpriteState.changeCharacterSprite(null, "E01", "walk"));
          } else
          if ((LiveWallpaper.jon.lineTimer == 0) && LiveWallpaper.effectEnabledJon && (Logic.enemiesOnLine("J") < LiveWallpaper.lineJLimit)) {
            newEnemy = new SpriteData(SpriteState.changeCharacterSprite(null, "E01", "walk"));
          } else
          if ((LiveWallpaper.odie.lineTimer == 0) && LiveWallpaper.effectEnabledOdie && (Logic.enemiesOnLine("O") < LiveWallpaper.lineOLimit)) {
            newEnemy = new SpriteData(SpriteState.changeCharacterSprite(null, "E01", "walk"));
          }    
          
          // The placement branches repeat the spawn conditions in the same order, so the enemy is
          // put on the line whose check created it. The zIndex of 4, 2 or 6 is later used to tell
          // the G, J and O lines apart, and that line's timer is reset to 1000.
          if (newEnemy != null) {
            if ((LiveWallpaper.garfield.lineTimer == 0) && (Logic.enemiesOnLine("G") < LiveWallpaper.lineGLimit)) {
              newEnemy.zIndex = 4;
              newEnemy.sprite.setZIndex(4);
              LiveWallpaper.garfield.lineTimer = 1000;
              // Y places the sprite's bottom on the line: with CAMERA_HEIGHT 1280, a fraction of
              // 0.75 and a sprite height of 120, Y = 960 - 120 = 840.
              newEnemy.sprite.setY((int) (LiveWallpaper.CAMERA_HEIGHT * Logic.getYFractionForEnemy("G") - Math.abs(newEnemy.sprite.getHeightScaled())));
            } else
            if ((LiveWallpaper.jon.lineTimer == 0) && LiveWallpaper.effectEnabledJon && (Logic.enemiesOnLine("J") < LiveWallpaper.lineJLimit)) {
              newEnemy.zIndex = 2;
              newEnemy.sprite.setZIndex(2);
              LiveWallpaper.jon.lineTimer = 1000;
              newEnemy.sprite.setY((int) (LiveWallpaper.CAMERA_HEIGHT * Logic.getYFractionForEnemy("J") - Math.abs(newEnemy.sprite.getHeightScaled())));
            } else
            if ((LiveWallpaper.odie.lineTimer == 0) && LiveWallpaper.effectEnabledOdie) {
              newEnemy.zIndex = 6;
              newEnemy.sprite.setZIndex(6);
              LiveWallpaper.odie.lineTimer = 1000;
              newEnemy.sprite.setY((int) (LiveWallpaper.CAMERA_HEIGHT * Logic.getYFractionForEnemy("O") - Math.abs(newEnemy.sprite.getHeightScaled())));
            }
            
            // The enemy is reset and set to walk before it becomes tappable and joins the list.
            // sortChildren is needed so the new zIndex takes effect in the draw order.
            newEnemy.reInit();
            newEnemy.state = "walk";
            LiveWallpaper.scene.registerTouchArea(newEnemy.sprite);
            LiveWallpaper.scene.sortChildren();
            LiveWallpaper.enemyList.add(newEnemy);
            
          }
          
        }
        
        if (LiveWallpaper.garfieldState.equals("walk")) {
          // A pathPercentage above 100 means the current path is finished.
          if (LiveWallpaper.garfield.pathPercentage > 100f) {
            if (Logic.enemiesOnScreenOnLine("G") > 0) {
              // Garfield turns around only when he is within 2% of either edge of the real width.
              // For example, with realWidth 1000 he turns when X < 20 or X > 980 minus his width.
              // Otherwise he keeps his facing for the next path.
              if ((LiveWallpaper.garfield.sprite.X < LiveWallpaper.realWidth * 0.02) || 
                  (LiveWallpaper.garfield.sprite.X > LiveWallpaper.realWidth * 0.98 - LiveWallpaper.garfield.sprite.getWidthScaled())) {
                LiveWallpaper.garfield.sprite.setFlippedHorizontal(!LiveWallpaper.garfield.sprite.isFlippedHorizontal());                      
              }
              LiveWallpaper.garfield.setG01NewPath();     
            } else {
              LiveWallpaper.garfield.sprite = SpriteState.changeCharacterSprite(LiveWallpaper.garfield.sprite, "G01", "idle");   
            }
          } else {
            
            // dX and dY are the distance from the sprite's current position to the point on the
            // path at the current percentage, so moveSprite brings him onto the path before the
            // percentage advances.
            float dX = LiveWallpaper.garfield.getPositionOnPath(LiveWallpaper.garfield.startX, LiveWallpaper.garfield.endX, LiveWallpaper.garfield.pathPercentage) - LiveWallpaper.garfield.sprite.X;
            float dY = LiveWallpaper.garfield.getPositionOnPath(LiveWallpaper.garfield.startY, LiveWallpaper.garfield.endY, LiveWallpaper.garfield.pathPercentage) - LiveWallpaper.garfield.sprite.getY();
            // Only on a 300th frame is the walk stopped, going idle, when his line has no enemies
            // on screen; on other frames he keeps walking regardless.
            if (LiveWallpaper.ticks % 300 == 0) {
              if (Logic.enemiesOnScreenOnLine("G") > 0) {
                LiveWallpaper.garfield.moveSprite(dX, dY);
                LiveWallpaper.garfield.pathPercentage += LiveWallpaper.garfield.getPathPercentageIncrement(LiveWallpaper.garfield.startX, LiveWallpaper.garfield.startY, LiveWallpaper.garfield.endX, LiveWallpaper.garfield.endY);
                // He faces left (flipped) whenever the path's end lies to the left of his current
                // X.
                LiveWallpaper.garfield.sprite.setFlippedHorizontal(LiveWallpaper.garfield.endX < LiveWallpaper.garfield.sprite.X);    
              } else {
                LiveWallpaper.garfield.sprite = SpriteState.changeCharacterSprite(LiveWallpaper.garfield.sprite, "G01", "idle");   
              }
            } else {
              LiveWallpaper.garfield.moveSprite(dX, dY);
              LiveWallpaper.garfield.pathPercentage += LiveWallpaper.garfield.getPathPercentageIncrement(LiveWallpaper.garfield.startX, LiveWallpaper.garfield.startY, LiveWallpaper.garfield.endX, LiveWallpaper.garfield.endY);
              LiveWallpaper.garfield.sprite.setFlippedHorizontal(LiveWallpaper.garfield.endX < LiveWallpaper.garfield.sprite.X);  
            }
          }
        }
        
        if (LiveWallpaper.effectEnabledJon) {
          // Jon walks back and forth without stopping while enabled, turning around at the end of
          // each path.
          if (LiveWallpaper.jon.pathPercentage > 100f) {
            LiveWallpaper.jon.sprite.setFlippedHorizontal(!LiveWallpaper.jon.sprite.isFlippedHorizontal());                    
            LiveWallpaper.jon.setJ01NewPath();     
          } else {
            
            float dX = LiveWallpaper.jon.getPositionOnPath(LiveWallpaper.jon.startX, LiveWallpaper.jon.endX, LiveWallpaper.jon.pathPercentage) - LiveWallpaper.jon.sprite.X;
            float dY = LiveWallpaper.jon.getPositionOnPath(LiveWallpaper.jon.startY, LiveWallpaper.jon.endY, LiveWallpaper.jon.pathPercentage) - LiveWallpaper.jon.sprite.getY();
            
            LiveWallpaper.jon.moveSprite(dX, dY);
            LiveWallpaper.jon.pathPercentage += LiveWallpaper.jon.getPathPercentageIncrement(LiveWallpaper.jon.startX, LiveWallpaper.jon.startY, LiveWallpaper.jon.endX, LiveWallpaper.jon.endY);
              
          }
        }
        
        // Odie moves only while enabled and in the walk state, using the state read at the start
        // of the frame.
        if (LiveWallpaper.effectEnabledOdie && odieState.equals("walk")) {
          if (LiveWallpaper.odie.pathPercentage > 100f) {
            LiveWallpaper.odie.sprite.setFlippedHorizontal(!LiveWallpaper.odie.sprite.isFlippedHorizontal());                    
            LiveWallpaper.odie.setO01NewPath();     
          } else {
            
            float dX = LiveWallpaper.odie.getPositionOnPath(LiveWallpaper.odie.startX, LiveWallpaper.odie.endX, LiveWallpaper.odie.pathPercentage) - LiveWallpaper.odie.sprite.X;
            float dY = LiveWallpaper.odie.getPositionOnPath(LiveWallpaper.odie.startY, LiveWallpaper.odie.endY, LiveWallpaper.odie.pathPercentage) - LiveWallpaper.odie.sprite.getY();
                     
            LiveWallpaper.odie.moveSprite(dX, dY);            
            LiveWallpaper.odie.pathPercentage += LiveWallpaper.odie.getPathPercentageIncrement(LiveWallpaper.odie.startX, LiveWallpaper.odie.startY, LiveWallpaper.odie.endX, LiveWallpaper.odie.endY);
            LiveWallpaper.odie.sprite.setFlippedHorizontal(LiveWallpaper.odie.endX < LiveWallpaper.odie.sprite.X);                         
          }
        }
        
        SpriteData thisEnemy;
        ListIterator<SpriteData> enemyIterator = LiveWallpaper.enemyList.listIterator();
        while (enemyIterator.hasNext()) {
          thisEnemy = enemyIterator.next();
          if (thisEnemy.sprite != null) {
            
            //get mean
            if (thisEnemy.zIndex == 4) {
              // A Garfield-line enemy that is within 100 px of Garfield horizontally and not
              // already dying triggers an attack. If Garfield is already attacking, the enemy only
              // dies when it faces the same way he does; while he is dizzy or asleep nothing
              // happens.
              if ((Math.abs(thisEnemy.sprite.X - LiveWallpaper.garfield.sprite.X) <= 100f) && (thisEnemy.dying == false)) {
                if ((garfieldState.equals("attack")) || (garfieldState.equals("dizzy")) || (garfieldState.equals("sleep"))) {
                  if (garfieldState.equals("attack") && (thisEnemy.sprite.isFlippedHorizontal() == LiveWallpaper.garfield.sprite.isFlippedHorizontal())) {
                    Logic.enemyStartDie(thisEnemy);
                  }                  
                } else {
                  float diff = thisEnemy.sprite.X - LiveWallpaper.garfield.sprite.X;
                  //set flipped!
                  LiveWallpaper.garfield.sprite.setFlippedHorizontal(!(Math.signum(diff) == 1f));
                  LiveWallpaper.garfield.sprite = SpriteState.changeCharacterSprite(LiveWallpaper.garfield.sprite, "G01", "attack", false);
                  // The 90-tick timer ends the attack through the expired-timer branch above.
                  LiveWallpaper.garfield.timer = 90;        
                  Logic.enemyStartDie(thisEnemy);
                }
              }            
            }
            
            //get poked
            if (thisEnemy.zIndex == 2) {
              boolean enemyDie = false;
              // A flipped Jon kills enemies strictly between 0 and 20 px to the right of his X. An
              // unflipped Jon kills enemies whose offset lies strictly between 40% and 60% of his
              // width; for example, a width of 200 gives a band from 80 to 120.
              if (LiveWallpaper.jon.sprite.isFlippedHorizontal() == true) {
                float diff = thisEnemy.sprite.X - LiveWallpaper.jon.sprite.X;
                if ((Math.signum(diff) == 1f) && ((thisEnemy.sprite.X - LiveWallpaper.jon.sprite.X) < 20f)) {
                  enemyDie = true;
                }
              } else {
                if (((thisEnemy.sprite.X - LiveWallpaper.jon.sprite.X) > LiveWallpaper.jon.sprite.getWidthScaled() * 0.4f) && 
                    ((thisEnemy.sprite.X - LiveWallpaper.jon.sprite.X) < LiveWallpaper.jon.sprite.getWidthScaled() * 0.6f)) {
                  enemyDie = true;
                }
              }
              if ((enemyDie == true) && (thisEnemy.dying == false)) {
                Logic.enemyStartDie(thisEnemy);
              }
            }
            
            //get laughed
            if (thisEnemy.zIndex == 6) {
              // Odie turns toward a nearby enemy and starts laughing for 90 ticks if enabled. The
              // enemy dies only when it faces the same way as Odie after his turn. This comparison
              // reads Odie's current state rather than the copy from the start of the frame.
              if ((Math.abs(thisEnemy.sprite.X - LiveWallpaper.odie.sprite.X) <= 100f) && (thisEnemy.dying == false)) {
                if (LiveWallpaper.odieState.equals("laugh") == false) {
                  float diff = thisEnemy.sprite.X - LiveWallpaper.odie.sprite.X;
                  //set flipped!
                  LiveWallpaper.odie.sprite.setFlippedHorizontal(!(Math.signum(diff) == 1f));
                  
                  if (LiveWallpaper.effectEnabledOdie) {
                    LiveWallpaper.odie.sprite = SpriteState.changeCharacterSprite(LiveWallpaper.odie.sprite, "O01", "laugh", true);
                    LiveWallpaper.odie.timer = 90; 
                  }
                  
                  if (thisEnemy.sprite.isFlippedHorizontal() == LiveWallpaper.odie.sprite.isFlippedHorizontal()) {
                    Logic.enemyStartDie(thisEnemy);
                  }
                  
                } else {
                  if (LiveWallpaper.odieState.equals("laugh") && (thisEnemy.sprite.isFlippedHorizontal() == LiveWallpaper.odie.sprite.isFlippedHorizontal())) {
                    Logic.enemyStartDie(thisEnemy);
                  }  
                }
              } 
            }
            
            if (thisEnemy.dying == false) {
              //moving
              if (thisEnemy.pathPercentage > 100f) {
                thisEnemy.sprite = SpriteState.changeCharacterSprite(thisEnemy.sprite, "E01", "walk");
                thisEnemy.reInit(); 
                thisEnemy.state = "walk";
              } else {
                // A stunned enemy stays in place until its hit timer expires, then resumes with
                // the rewalk sprite.
                if (thisEnemy.state.equals("hit")) { 
                  thisEnemy.timerTick();
                  if (thisEnemy.timer == 0) {
                    thisEnemy.sprite = SpriteState.changeCharacterSprite(thisEnemy.sprite, "E01", "rewalk");
                    thisEnemy.state = "walk";
                  }
                } else {
                  float dX = thisEnemy.getPositionOnPath(thisEnemy.startX, thisEnemy.endX, thisEnemy.pathPercentage) - thisEnemy.sprite.X;
                  float dY = thisEnemy.getPositionOnPath(thisEnemy.startY, thisEnemy.endY, thisEnemy.pathPercentage) - thisEnemy.sprite.getY();
                  
                  // The enemy advances if its line's character is active (Jon or Odie enabled, or
                  // daytime for Garfield's line), or if any part of it is horizontally within the
                  // real width.
                  if ( ((thisEnemy.zIndex == 2) && (LiveWallpaper.effectEnabledJon == true)) ||
                       ((thisEnemy.zIndex == 6) && (LiveWallpaper.effectEnabledOdie == true)) ||
                       ((thisEnemy.zIndex == 4) && (Tools.isDaytime() == true)) ||
                        ((thisEnemy.sprite.X > -Math.abs(thisEnemy.sprite.getWidthScaled()) && (thisEnemy.sprite.X < LiveWallpaper.realWidth)))     
                        )
                   {
                    //don't run if too offset
                    thisEnemy.moveSprite(dX, dY);
                    
                    thisEnemy.pathPercentage += thisEnemy.getPathPercentageIncrement(thisEnemy.startX, thisEnemy.startY, thisEnemy.endX, thisEnemy.endY);
                  }
                }
              }              
            } 
            
            // When the dying countdown ends, the same list entry is reused: it gets a walk sprite,
            // is placed back on its line's baseline and is reset.
            if (thisEnemy.dying) {
              thisEnemy.timerTick();
              if (thisEnemy.timer == 0) {
                thisEnemy.sprite = SpriteState.changeCharacterSprite(thisEnemy.sprite, "E01", "walk");
                thisEnemy.sprite.setY((int) (LiveWallpaper.CAMERA_HEIGHT * Logic.getYFractionForEnemy(thisEnemy.zIndex) - Math.abs(thisEnemy.sprite.getHeightScaled())));
                thisEnemy.reInit(); 
                thisEnemy.state = "walk";                     
              }
            }
            
            // The background scroll is added to the enemy's X every frame: offset times the extra
            // width. For example, an offset of 0.25 with a real width of 1080 and a camera width
            // of 720 adds -90.
            thisEnemy.sprite.setX(thisEnemy.sprite.X + (-LiveWallpaper.backgroundOffset * (LiveWallpaper.realWidth - LiveWallpaper.CAMERA_WIDTH)));
                       
          }
        }
        
        SpriteData thisCookie;
        ListIterator<SpriteData> cookieIterator = LiveWallpaper.cookieList.listIterator();
        while (cookieIterator.hasNext()) {
          thisCookie = cookieIterator.next();
          if (thisCookie.sprite != null) {
          
            thisCookie.timerTick();
            // An expired cookie is parked at (-150, -150), off screen, and is no longer shifted by
            // the scroll.
            if (thisCookie.timer == 0) {
              thisCookie.sprite.X = -150f;
              thisCookie.sprite.setY(-150f);
            } else {
              thisCookie.sprite.setX(thisCookie.sprite.X + (-LiveWallpaper.backgroundOffset * (LiveWallpaper.realWidth - LiveWallpaper.CAMERA_WIDTH)));
            }
         
          }
        }
        
        // Children are sorted again so that zIndex changes made during this frame are drawn in
        // order.
        LiveWallpaper.scene.sortChildren();
        
        LiveWallpaper.ticks++;
        // tapLock counts down once per frame and never goes below 0.
        if (LiveWallpaper.tapLock > 0) {
          LiveWallpaper.tapLock--;
        } else {
          LiveWallpaper.tapLock = 0;
        }
        
        // The detector itself is placed at the absolute scroll position, while each character has
        // the same shift added to its current X.
        this.setX(-LiveWallpaper.backgroundOffset * (LiveWallpaper.realWidth - LiveWallpaper.CAMERA_WIDTH));
        LiveWallpaper.garfield.sprite.setX(LiveWallpaper.garfield.sprite.X + (-LiveWallpaper.backgroundOffset * (LiveWallpaper.realWidth - LiveWallpaper.CAMERA_WIDTH)));
        LiveWallpaper.jon.sprite.setX(LiveWallpaper.jon.sprite.X + (-LiveWallpaper.backgroundOffset * (LiveWallpaper.realWidth - LiveWallpaper.CAMERA_WIDTH)));
        LiveWallpaper.odie.sprite.setX(LiveWallpaper.odie.sprite.X + (-LiveWallpaper.backgroundOffset * (LiveWallpaper.realWidth - LiveWallpaper.CAMERA_WIDTH)));
        LiveWallpaper.spark.sprite.setX(LiveWallpaper.spark.sprite.X  + (-LiveWallpaper.backgroundOffset * (LiveWallpaper.realWidth - LiveWallpaper.CAMERA_WIDTH)));
      
       
        // The base update runs last, after all positions and sprites for this frame have been set.
        super.onManagedUpdate(pSecondsElapsed);
      }
      
    };        
  }
}
