package com.bririfen.google.gdlivewallpaper;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Helps to change the state of a character and create
 * the corresponding animated sprite
 */
public class SpriteState {
	LiveWallpaper lw;
			
	public SpriteState() {
		lw = LiveWallpaper.lw_instance;				
	}
	
	/**
	 * Same as the four-argument form, with the animation looping.
	 */
	public static AnimatedSprite changeCharacterSprite(AnimatedSprite sprite, final String name, String state) {
		return changeCharacterSprite(sprite, name, state, true);
	}
		
	/**
	 * Replaces sprite with a new animated sprite for the given character name and state. When
	 * sprite is given, its scale, flip and position carry over. When sprite is null, the new
	 * sprite is sized and placed from scratch. Only the name and state pairs tested below select a
	 * texture region. The returned sprite is already attached, touchable and animating, and the
	 * old one is detached, so the caller must keep the returned reference.
	 */
	public static AnimatedSprite changeCharacterSprite(AnimatedSprite sprite, final String name, String state, boolean loop) {
		// Milliseconds each frame is shown, passed to animate below; most states override it.
		long animateFrequency = 200; // set to default value
		ITiledTextureRegion newTextureRegion = null;
		float x = 0, y = 0;
		int newG01OffsetX = 0, newG01OffsetY = 0, zIndex = 1;
				
		if (name.equals("E01")) {
			if (state.equals("die")) {
				newTextureRegion = Textures.mE01dieTextureRegion;
				animateFrequency = 100;
				
				// Create new cookie
				SpriteData c = null;
				// First try to find is there is an unused cookie 
				// which has been hided to negative coords already
				boolean wasReused = false;
				// Cookies parked left of -50 are free to reuse, so the list grows only when every
				// cookie is in use.
				for (SpriteData cookie : LiveWallpaper.cookieList) {
					if (cookie.sprite.X < -50) { // (unused cookie)
						wasReused = true;
						c = cookie;
						break;
					}
				}
				// If failed to find, create a new cookie
				if (!wasReused) {
					// With a null sprite, the nested call attaches, registers and starts the
					// cookie itself, playing once without looping.
					c = new SpriteData(changeCharacterSprite(null, "C01", "idle", false));
					Tools.scaleToFitNarrowerSide(c.sprite, 0.15f);
					
					// Reorder sprites to form new z-index 
					LiveWallpaper.scene.sortChildren();
					
					// Add cookie to list
					LiveWallpaper.cookieList.add(c);
				}
				
				// Set position for the cookie 
				x = sprite.X;
				y = sprite.getY();
				// The cookie's left edge sits at the enemy's horizontal middle: an enemy at X 100
				// with scaled width 80 puts it at 140.
				c.sprite.X = sprite.getWidthScaled()/2 + x; // middle
				// Ten pixels below the enemy's bottom edge.
				c.sprite.setY(sprite.getHeightScaled() + y + 10);
				
				// Initial state of the cookie
				c.timer = 700;
				
			} else if (state.equals("hit")) {
				newTextureRegion = Textures.mE01hitTextureRegion;
				animateFrequency = 150;
			} else if (state.equals("idle")) {
				newTextureRegion = Textures.mE01idleTextureRegion;
			} else if (state.equals("walk") || state.equals("rewalk")) {
				newTextureRegion = Textures.mE01walkTextureRegion;
				animateFrequency = 100;
			} 
		} else if (name.equals("G01")) {
			// By day the cat draws over Jon (layer 3); at night it draws behind him.
			if (Tools.isDaytime()) {
				zIndex = 5;
			} else {
				zIndex = 2;
			}
			
			if (state.equals("idle")) {
				newTextureRegion = Textures.mG01idleTextureRegion;
			} else if (state.equals("attack")) {
				// in changing sprite
				if (LiveWallpaper.garfield.sprite != null) {
					// in original sprite
					if (!LiveWallpaper.garfield.sprite.isFlippedHorizontal()) {
						// Attack frames are offset by an amount scaled to the current sprite.
						// Math.abs keeps the offset's sign even when the scale is negative. At
						// scale 0.5 the cast truncates -21.5 to -21. Without an existing sprite,
						// the offsets stay 0.
						newG01OffsetX = (int) (-43 * Math.abs(LiveWallpaper.garfield.sprite.getScaleX()));
						newG01OffsetY = (int) (-42 * Math.abs(LiveWallpaper.garfield.sprite.getScaleY())); 
					} else { // flipped horizontal
						newG01OffsetX = (int) (-142 * Math.abs(LiveWallpaper.garfield.sprite.getScaleX()));
						newG01OffsetY = (int) (-42 * Math.abs(LiveWallpaper.garfield.sprite.getScaleY()));
					}
				}
				newTextureRegion = Textures.mG01attackTextureRegion;
				animateFrequency = 70;
			} else if (state.equals("dizzy")) {
				newTextureRegion = Textures.mG01dizzyTextureRegion;
			} else if (state.equals("hurray")) {
				newTextureRegion = Textures.mG01hurrayTextureRegion;

				// in changing sprite
				if (LiveWallpaper.garfield.sprite != null) {
					// in original sprite
					if (!LiveWallpaper.garfield.sprite.isFlippedHorizontal()) {
						// Hurray uses its own offsets, computed the same way as for attack.
						newG01OffsetX = (int) (5 * Math.abs(LiveWallpaper.garfield.sprite.getScaleX()));
						newG01OffsetY = (int) (-42 * Math.abs(LiveWallpaper.garfield.sprite.getScaleY())); 
					} else { // flipped horizontal
						newG01OffsetX = (int) (-18 * Math.abs(LiveWallpaper.garfield.sprite.getScaleX()));
						newG01OffsetY = (int) (-42 * Math.abs(LiveWallpaper.garfield.sprite.getScaleY()));
					}
				}
				animateFrequency = 100;
			} else if (state.equals("walk")) {
				newTextureRegion = Textures.mG01walkTextureRegion;
				animateFrequency = 150;
			} else if (state.equals("sleep")) {
				newTextureRegion = Textures.mG01sleepTextureRegion;
				animateFrequency = 300;
			}
		} else if (name.equals("J01")) {
			zIndex = 3;
			
			if (state.equals("attack")) {
				newTextureRegion = Textures.mJ01attackTextureRegion;
				animateFrequency = 120;
			}
		} else if (name.equals("O01")) {
			zIndex = 7;
			
			if (state.equals("laugh")) {
				newTextureRegion = Textures.mO01laughTextureRegion;
			} else if (state.equals("idle")) {
				newTextureRegion = Textures.mO01idleTextureRegion;
			} else if (state.equals("walk")) {
				newTextureRegion = Textures.mO01walkTextureRegion;
				animateFrequency = 100;
			}
		} else if (name.equals("C01")) { // Cookie
			zIndex = 10;
			
			newTextureRegion = Textures.mCookieTextureRegion;
		}
		
		// The old sprite must stop taking touches before it is replaced.
		if (sprite != null)
			LiveWallpaper.scene.unregisterTouchArea(sprite);
		
		// Create sprite for the initial state
		AnimatedSprite newSprite = new AnimatedSprite(0, 0, newTextureRegion, LiveWallpaper.lw_instance.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            	// Only a touch-down is handled. Other actions, and names with no handler, return
            	// false, so the touch is not consumed.
            	switch (pSceneTouchEvent.getMotionEvent().getAction()) {
                case TouchEvent.ACTION_DOWN:
                	if (name.equals("G01")) {
                		return TouchEvents.createTouchEventForG01(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                	} else if (name.equals("E01")) {
                		return TouchEvents.createTouchEventForE01(this, pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                	} else if (name.equals("C01")) {
                		return TouchEvents.createTouchEventForC01(this, pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                	}
                    break;
                }
            	
				return false;
            };
        };
        
        // New sprite has just been created by transition
		if (sprite != null) { 
			float scaleX = sprite.getScaleX();
			float scaleY = sprite.getScaleY();
			x = sprite.X; 
			y = sprite.getY();
			// Scaling from the top-left corner keeps X and Y as the top-left position.
			newSprite.setScaleCenter(0, 0);
			newSprite.setFlippedHorizontal(sprite.isFlippedHorizontal()); // same orientation
			newSprite.setScale(scaleX, scaleY);		
			
			if (name.equals("E01")) {
				// An enemy keeps the layer its previous sprite had.
				zIndex = sprite.getZIndex();
				
				// Set initial position only for an enemy entering the screen
				if (state.equals("walk")) {
					// 50% of chance 
					newSprite.setFlippedHorizontal(Math.random() < 0.5);
					
					// Same off-screen start point as an enemy created without a previous sprite,
					// computed below.
					x = (int) (((newSprite.isFlippedHorizontal() ? -1 : 1) * (LiveWallpaper.realWidth/2 + Math.abs(newSprite.getWidthScaled()) + 100)) + LiveWallpaper.realWidth/2); // "+ LiveWallpaper.realWidth/2" - middle of the screen
				}
			} else if (name.equals("G01")) {
				LiveWallpaper.garfieldState = state;
				// Removing the old state's offset before adding the new one keeps the base
				// position stable. Going from idle (0) to attack at scale 0.5 moves X by -21, and
				// returning to idle adds the 21 back.
				x = (int) (x - LiveWallpaper.garfieldOffsetX + newG01OffsetX);
				y = (int) (y - LiveWallpaper.garfieldOffsetY + newG01OffsetY);
				// Stored so the next transition can undo exactly this offset.
				LiveWallpaper.garfieldOffsetX = newG01OffsetX;
				LiveWallpaper.garfieldOffsetY = newG01OffsetY;
			} else if (name.equals("J01")) {
				LiveWallpaper.jon.state = state;
			} else if (name.equals("O01")) {
				LiveWallpaper.odieState = state;
			}
			
			newSprite.X = x;
		} else { 
			// There is no sprite to sync width and height 
			// of new sprite with, so we will use manual
			// setting
			if (name.equals("E01")) { // Setting initial sprite for enemy
				zIndex = 2;
				
				// Scale sprite to fit optimally to width/height screen frame 
				Tools.scaleToFitNarrowerSide(newSprite, 0.30f);
				
				// This point will be the starting left or right point for animation of the enemy
				newSprite.setFlippedHorizontal(Math.random() < 0.5); // 50% of chance 
				// Flipped enemies start left of the screen at -(width + 100); others start right
				// of it at realWidth + width + 100. With realWidth 720 and width 200, that gives
				// -300 or 1020.
				x = (int) (((newSprite.isFlippedHorizontal() ? -1 : 1) * (LiveWallpaper.realWidth/2 + Math.abs(newSprite.getWidthScaled()) + 100)) + LiveWallpaper.realWidth/2); // "+ LiveWallpaper.realWidth/2" - middle of the screen
				// The bottom edge rests at a fraction of the camera height, the same baseline Jon
				// uses.
				y = (int) ((LiveWallpaper.CAMERA_HEIGHT * Logic.getYFraction("J")) - Math.abs(newSprite.getHeightScaled()));
				newSprite.X = x;
			} else if (name.equals("G01")) {
				LiveWallpaper.garfieldState = state;
				Tools.scaleToFitNarrowerSide(newSprite, 0.40f);
				// Centred horizontally.
				x = (int) (LiveWallpaper.realWidth/2 - Math.abs(newSprite.getWidthScaled())/2);
				y = (int) ((LiveWallpaper.CAMERA_HEIGHT * Logic.getYFraction("G")) - Math.abs(newSprite.getHeightScaled()));
				newSprite.X = x;
			} else if (name.equals("J01")) {
				Tools.scaleToFitNarrowerSide(newSprite, 0.65f);
				x = 0;
				y = (int) ((LiveWallpaper.CAMERA_HEIGHT * Logic.getYFraction("J")) - Math.abs(newSprite.getHeightScaled()));
				newSprite.X = x;
			} else if (name.equals("O01")) { 
				LiveWallpaper.odieState = state;
				Tools.scaleToFitNarrowerSide(newSprite, 0.25f);
				x = (int) (LiveWallpaper.realWidth/2 - Math.abs(newSprite.getWidthScaled())/2);
				y = (int) ((LiveWallpaper.CAMERA_HEIGHT * Logic.getYFraction("O")) - Math.abs(newSprite.getHeightScaled()));
				newSprite.X = x;
			}
		}
		
		 // Set new sprite's position
        newSprite.setX(x);
        // Y is applied only here, so every branch above only needs to set the local y.
        newSprite.setY(y);        
		
        // Remove the first (original) sprite
        if (sprite != null)
        	Tools.safeDetachChild(sprite);
        
		// Set layer (platform) for new sprite
        newSprite.setZIndex(zIndex);
        
        // Attach new sprite
        LiveWallpaper.scene.attachChild(newSprite);
        
        // Reorder sprites to form new z-index for the new sprite 
        LiveWallpaper.scene.sortChildren();
       
        // Set touch area for new sprite
        LiveWallpaper.scene.registerTouchArea(newSprite);
        
        // Run animation for new sprite
		newSprite.animate(animateFrequency, loop);
		
		// Later state changes must be given this sprite, not the detached one.
		return newSprite;
		
	}
}
