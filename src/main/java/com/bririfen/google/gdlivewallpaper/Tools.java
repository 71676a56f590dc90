package com.bririfen.google.gdlivewallpaper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.Calendar;

import org.andengine.engine.Engine;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;

public class Tools {

	/**
	 * Determine whether given package is installed on the phone.
	 * 
	 * @param uri
	 *            The package name
	 * @return Whether the given package is installed on the phone.
	 */
	public static boolean appInstalledOrNot(String uri) {
		PackageManager pm = LiveWallpaper.mContext.getPackageManager();
		boolean appInstalled = false;
		// Only NameNotFoundException maps to false. Any other exception propagates.
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			appInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			appInstalled = false;
		}
		return appInstalled;
	}

	
	/**
	 * Return whether it's daytime.
	 *  
	 * @return Whether it's daytime (7am - 7pm), under the phone's clock.
	 */
	public static boolean isDaytime() {
		Calendar c = Calendar.getInstance();
		int currentHour = c.get(Calendar.HOUR_OF_DAY);
		// Hours 7 through 18 count as daytime, so 19:00 is already night.
		boolean daytime = (currentHour >= 7 && currentHour < 19); // 7am - 7pm
		return daytime;
	}

	
	public static boolean isTablet() {
	    // Only an extra-large screen goes on to the density check. Any other size returns false.
	    boolean xlarge = ((LiveWallpaper.mContext.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	    if (xlarge) {
	         DisplayMetrics metrics = new DisplayMetrics();
	         WindowManager windowManager = (WindowManager)LiveWallpaper.mContext.getSystemService(Context.WINDOW_SERVICE);
	         windowManager.getDefaultDisplay().getMetrics(metrics);
	         int densityDpi = metrics.densityDpi;
	         if (densityDpi >= DisplayMetrics.DENSITY_DEFAULT) {
	             return true;
	          }
	     }
	     return false;
	}

	// subtract the bar height at the top (48 for tablets)
	public static int amendedValue(int v) {
		return v - (isTablet()? 48 : 0);
	}
	
	
	public static int randomRange(int from, int to) {
		// Both ends are inclusive. Example: from 2 to 5 gives (int)(random*4) in 0..3, plus 2, so
		// 2..5.
		return (int) (Math.random() * (to - from + 1)) + from;
	}
	

	/**
	 * Get screen dimension.
	 * 
	 * The camera width and height are taken directly from the default display's metrics.
	 */
	public static void getScreenDimension() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
	    WindowManager windowManager = (WindowManager)LiveWallpaper.lw_instance.getSystemService(Context.WINDOW_SERVICE);
	    Display currentDisplay = windowManager.getDefaultDisplay();
	    currentDisplay.getMetrics(displayMetrics);
	    // isPortrait and the ratio fixes read these fields, so they see whatever was last stored
	    // here.
	    LiveWallpaper.CAMERA_WIDTH = displayMetrics.widthPixels;
	    LiveWallpaper.CAMERA_HEIGHT = displayMetrics.heightPixels;
	}


	public static boolean isPortrait() {
		// A square screen counts as portrait.
		return (LiveWallpaper.CAMERA_WIDTH <= LiveWallpaper.CAMERA_HEIGHT);
	}


	public static void ratioFixHorizontal() {		
		// keep the aspect ratio, but make the height at least 480
		if (LiveWallpaper.CAMERA_HEIGHT < 480) {// landscape
			// The width must be computed before the height is overwritten. The multiplication
			// comes first so integer division loses little. Example: 800x400 becomes 960x480.
			LiveWallpaper.CAMERA_WIDTH = LiveWallpaper.CAMERA_WIDTH * 480 / LiveWallpaper.CAMERA_HEIGHT;
			LiveWallpaper.CAMERA_HEIGHT = 480;
		}
	}
	

	public static void ratioFixVertical() {
		// keep the aspect ratio, but make the width at least 480
		if (LiveWallpaper.CAMERA_WIDTH < LiveWallpaper.MINIMUM_CAMERA_WIDTH) {
			// The height is computed before the width is overwritten. Example: 400x800 becomes
			// 480x960.
			LiveWallpaper.CAMERA_HEIGHT = LiveWallpaper.CAMERA_HEIGHT * LiveWallpaper.MINIMUM_CAMERA_WIDTH / LiveWallpaper.CAMERA_WIDTH;
			LiveWallpaper.CAMERA_WIDTH = LiveWallpaper.MINIMUM_CAMERA_WIDTH;
		}
	}

	
	public static void safeDetachChild(Sprite s) {
		// from now it doesn't belong to any scene
		if (s != null) { // it can be null
			Engine.EngineLock l = LiveWallpaper.lw_instance.getEngine().getEngineLock();
	        l.lock();
			LiveWallpaper.scene.detachChild(s);
	        l.unlock();
		}
	}
	
	public static void safeDetachChild(TiledSprite s) {
		// from now it doesn't belong to any scene
		if (s != null) { // it can be null
			Engine.EngineLock l = LiveWallpaper.lw_instance.getEngine().getEngineLock();
	        l.lock();
			LiveWallpaper.scene.detachChild(s);
	        l.unlock();
		}
	}

	/**
	 * Safely remove the sprite from the scene, but doesn't dispose; it's not possible
	 * to directly dispose, because we usually keep a reference of s all around;
	 * should call s=null; s is simply a copy
	 * 
	 * @param s - the object to be removed
	 */
	public static void safeDetachChild(AnimatedSprite s) {
		// from now it doesn't belong to any scene
		if (s == null) {
			Log.d("the sprite is", "already null");
		} else {
			Engine.EngineLock l = LiveWallpaper.lw_instance.getEngine().getEngineLock();
			l.lock();
			LiveWallpaper.scene.detachChild(s);
			l.unlock();
		}
	}
	
	/**
	 * Safely remove the particle system from the scene, including all the attached particle sprite,
	 * but doesn't dispose; it's not possible to directly dispose, because we usually keep a 
	 * reference of ps all around; should call ps=null; ps is simply a copy
	 * 
	 * @param ps - the object to be removed
	 */
	public static void safeDetachChild(ParticleSystem ps) {
		if (ps != null) { // it can be null
			Engine.EngineLock l = LiveWallpaper.lw_instance.getEngine().getEngineLock();
	        l.lock();
			LiveWallpaper.scene.detachChild(ps);
			// remove it from particles list and timers list
			for (int i = 0; i < LiveWallpaper.effectParticleSystemList.size(); ++i) {
				if (LiveWallpaper.effectParticleSystemList.get(i) == ps) {
					LiveWallpaper.effectParticleSystemList.remove(i);
					LiveWallpaper.effectTimerHandlerList.remove(i);
					break;
				}
			}
	        l.unlock();
		}
	}
	
	/**
	 * Scales to fit the whole screen.
	 * 
	 * @param sprite
	 *            The sprite to scale.
	 */
	public static void scaleToFitScreen(Sprite sprite) {
		sprite.setScaleCenter(0f, 0f);
		// The int width divided by the float size gives float division. The scale center is at the
		// origin, so the sprite grows from its top-left corner.
		sprite.setScaleX(LiveWallpaper.CAMERA_WIDTH / sprite.getWidth());
		sprite.setScaleY(LiveWallpaper.CAMERA_HEIGHT / sprite.getHeight());
	}
	
	/**
	 * Scale to fit the narrower side of the screen, and use fraction times the side.
	 * 
	 * @param sprite
	 * @param fraction
	 */
	public static void scaleToFitNarrowerSide(Sprite sprite, float fraction) {
		int narrowerSide = Math.min(LiveWallpaper.CAMERA_WIDTH, LiveWallpaper.CAMERA_HEIGHT);
		if (sprite.getWidth() / narrowerSide > fraction) {
		    // setScale below makes both axes positive, so the old sign of scaleX is kept and
		    // reapplied to keep a mirrored sprite mirrored. A scaleX of 0 gives a sign of 0 and
		    // stays 0.
		    int originalDirection = (int)Math.signum(sprite.getScaleX());
			sprite.setScaleCenter(0f, 0f);
			// Only shrinks, never enlarges. Example: width 600, narrower side 480, fraction 0.5
			// gives 600/480 = 1.25 > 0.5, so the scale is 480/600*0.5 = 0.4 and the drawn width is
			// 240.
			sprite.setScale(narrowerSide / sprite.getWidth() * fraction);
			sprite.setScaleX(sprite.getScaleX() * originalDirection);
		}
	}
	
	/**
	 * Scale to fit the width of the screen, and use fraction times the width.
	 * 
	 * @param sprite
	 * @param fraction - The larger fraction can be, the bigger the sprite will be drawn
	 */
	public static void scaleToFitWidth(Sprite sprite, float fraction) {
		if (sprite.getWidth() / LiveWallpaper.CAMERA_WIDTH > fraction) {
		    // Same rule as scaleToFitNarrowerSide, measured against the camera width.
		    int originalDirection = (int)Math.signum(sprite.getScaleX());
			sprite.setScaleCenter(0f, 0f);
			sprite.setScale(LiveWallpaper.CAMERA_WIDTH / sprite.getWidth() * fraction);
			sprite.setScaleX(sprite.getScaleX() * originalDirection);
		}
	}
	
	/**
	 * Scale to fit the height of the screen, and use fraction times the height.
	 * 
	 * @param sprite
	 * @param fraction - The larger fraction can be, the bigger the sprite will be drawn
	 */
	public static void scaleToFitHeight(Sprite sprite, float fraction) {
		if (sprite.getHeight() / LiveWallpaper.CAMERA_HEIGHT > fraction) {
		    // setScale makes both axes positive, so the signs of scaleY and scaleX are both kept,
		    // and a mirrored sprite stays mirrored.
		    int originalDirection = (int)Math.signum(sprite.getScaleY());
		    int originalDirectionX = (int)Math.signum(sprite.getScaleX());
			sprite.setScaleCenter(0f, 0f);
			sprite.setScale(LiveWallpaper.CAMERA_HEIGHT / sprite.getHeight() * fraction);
			sprite.setScaleX(sprite.getScaleX() * originalDirectionX);
			sprite.setScaleY(sprite.getScaleY() * originalDirection);
		}
	}

	
	public static int getInitRealWidth(ScreenOrientation orientation) {
		// the real width is at least 4:3 of the side taken as the height
		// for the given orientation, and never less than the other side
		
		int initRealWidth = Math.max((int)(4 * LiveWallpaper.CAMERA_HEIGHT / 3f), LiveWallpaper.CAMERA_WIDTH);
		// Example for a 480x800 camera: PORTRAIT_FIXED gives max(1066, 480) = 1066, and
		// LANDSCAPE_FIXED gives max(640, 800) = 800. Other orientations keep the first value.
		if(Tools.isPortrait()) { 
			if (orientation == ScreenOrientation.PORTRAIT_FIXED) { 
				initRealWidth = Math.max((int)(4 * LiveWallpaper.CAMERA_HEIGHT / 3f), LiveWallpaper.CAMERA_WIDTH);
			} else if (orientation == ScreenOrientation.LANDSCAPE_FIXED) { 
				initRealWidth = Math.max((int)(4 * LiveWallpaper.CAMERA_WIDTH / 3f), LiveWallpaper.CAMERA_HEIGHT);
			}
		} else {
			if (orientation == ScreenOrientation.LANDSCAPE_FIXED) { 
				initRealWidth = Math.max((int)(4 * LiveWallpaper.CAMERA_HEIGHT / 3f), LiveWallpaper.CAMERA_WIDTH);
			} else if (orientation == ScreenOrientation.PORTRAIT_FIXED) { 
				initRealWidth = Math.max((int)(4 * LiveWallpaper.CAMERA_WIDTH / 3f), LiveWallpaper.CAMERA_HEIGHT);
			}
		}
		return initRealWidth;
	}
	
}
