/*
 * Creates one bitmap texture atlas for each image under the gfx/ asset folder, cuts a texture
 * region out of it, and loads every atlas for rendering. All atlases and regions are kept in
 * public static fields, so any class can use them without holding an instance. SpriteState picks
 * the tiled regions by character and state to build its AnimatedSprites. For that reason
 * LoadTextures must run before any sprite is created.
 */
package com.bririfen.google.gdlivewallpaper;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Texture atlases and texture regions initialization.
 */
public class Textures {
	/**
	 * Each atlas holds exactly one image, placed at its top-left corner. The width and height
	 * given to each atlas must be at least as large as that image.
	 */
	public static BitmapTextureAtlas mTouchDetectorVerticalTexture;
	public static BitmapTextureAtlas mTouchDetectorHorizontalTexture;
	public static BitmapTextureAtlas mNightLayerTexture; // night screen
	public static BitmapTextureAtlas mE01dieTexture; // enemy dying
	public static BitmapTextureAtlas mE01hitTexture; // enemy hit
	public static BitmapTextureAtlas mE01idleTexture; // enemy idle
	public static BitmapTextureAtlas mE01walkTexture; // enemy walking
	public static BitmapTextureAtlas mG01attackTexture; // garfield attacking the enemy
	public static BitmapTextureAtlas mG01dizzyTexture; // garfield dizzy
	public static BitmapTextureAtlas mG01hurrayTexture; // garfield hurray
	public static BitmapTextureAtlas mG01idleTexture; // garfield idle
	public static BitmapTextureAtlas mG01walkTexture; // garfield walking
	public static BitmapTextureAtlas mG01sleepTexture; // garfield sleeping
	public static BitmapTextureAtlas mJ01attackTexture; // jon attacking
	public static BitmapTextureAtlas mO01laughTexture; // odie laughing
	public static BitmapTextureAtlas mO01idleTexture; // Odie waiting
	public static BitmapTextureAtlas mO01walkTexture; // Odie walking
	public static BitmapTextureAtlas mCookieTexture; // Cookie animation
	public static BitmapTextureAtlas mSparkTexture; // Spark texture
    
    /**
     * These regions stay null until LoadTextures has run. The tiled regions carry the animation
     * frames that AnimatedSprite steps through when animate is called.
     */
    public static ITextureRegion mTouchDetectorVerticalTextureRegion;
    public static ITextureRegion mTouchDetectorHorizontalTextureRegion;
    public static ITextureRegion mNightLayerTextureRegion;
    public static ITiledTextureRegion mE01dieTextureRegion;
    public static ITiledTextureRegion mE01hitTextureRegion;
    public static ITiledTextureRegion mE01idleTextureRegion;
    public static ITiledTextureRegion mE01walkTextureRegion;
    public static ITiledTextureRegion mG01attackTextureRegion;
    public static ITiledTextureRegion mG01dizzyTextureRegion;
    public static ITiledTextureRegion mG01hurrayTextureRegion;
    public static ITiledTextureRegion mG01idleTextureRegion;
    public static ITiledTextureRegion mG01walkTextureRegion;
    public static ITiledTextureRegion mG01sleepTextureRegion;
    public static ITiledTextureRegion mJ01attackTextureRegion;
    public static ITiledTextureRegion mO01laughTextureRegion;
    public static ITiledTextureRegion mO01idleTextureRegion;
    public static ITiledTextureRegion mO01walkTextureRegion;
    public static ITiledTextureRegion mCookieTextureRegion;
    public static ITiledTextureRegion mSparkTextureRegion;
	
	/**
	 * Runs in a fixed order: set the asset base path, create the atlases, define the regions, then
	 * load. The base path must be set first because createFromAsset resolves each file name
	 * against it. The lw argument supplies the texture manager and also acts as the context used
	 * to open the asset files.
	 */
	public static void LoadTextures(LiveWallpaper lw) {
		// Create engine internal classes for loading textures
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		 
		// Every atlas is registered with the same texture manager taken from lw. The vertical and
		// horizontal touch-detector atlases share one size, while the night layer atlas swaps
		// width and height.
		mTouchDetectorVerticalTexture = new BitmapTextureAtlas(lw.getTextureManager(), 1280, 960);
		mTouchDetectorHorizontalTexture = new BitmapTextureAtlas(lw.getTextureManager(), 1280, 960);
		mNightLayerTexture = new BitmapTextureAtlas(lw.getTextureManager(), 960, 1280);
		mE01dieTexture = new BitmapTextureAtlas(lw.getTextureManager(), 1064, 482);
		mE01hitTexture = new BitmapTextureAtlas(lw.getTextureManager(), 696, 203);
		mE01idleTexture = new BitmapTextureAtlas(lw.getTextureManager(), 442, 374);
		mE01walkTexture = new BitmapTextureAtlas(lw.getTextureManager(), 884, 374);
		mG01attackTexture = new BitmapTextureAtlas(lw.getTextureManager(), 1485, 1137);
		mG01dizzyTexture = new BitmapTextureAtlas(lw.getTextureManager(), 984, 323);
		mG01hurrayTexture = new BitmapTextureAtlas(lw.getTextureManager(), 1312, 728);
		mG01idleTexture = new BitmapTextureAtlas(lw.getTextureManager(), 1240, 646);
		mG01walkTexture = new BitmapTextureAtlas(lw.getTextureManager(), 620, 646);
		mG01sleepTexture = new BitmapTextureAtlas(lw.getTextureManager(), 1465, 512);
		mJ01attackTexture = new BitmapTextureAtlas(lw.getTextureManager(), 2000, 938);
		mO01laughTexture = new BitmapTextureAtlas(lw.getTextureManager(), 366, 670);
		mO01idleTexture = new BitmapTextureAtlas(lw.getTextureManager(), 366, 670);
		mO01walkTexture = new BitmapTextureAtlas(lw.getTextureManager(), 884, 670);
		mCookieTexture = new BitmapTextureAtlas(lw.getTextureManager(), 98, 49);
		mSparkTexture = new BitmapTextureAtlas(lw.getTextureManager(), 264, 123);
	       
	    // Define texture regions that will be used for show:
		mTouchDetectorVerticalTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTouchDetectorVerticalTexture, lw, "day_bg.png", 0, 0);
		mTouchDetectorHorizontalTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTouchDetectorHorizontalTexture, lw, "day_bg.png", 0, 0);
		mNightLayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mNightLayerTexture, lw, "night_bg_v.png", 0, 0);
		// The last two arguments are columns and rows, so the number of frames is columns times
		// rows. For example, E01_walk.png at 4 by 2 gives 8 frames. If that image fills its whole
		// 884x374 atlas, each frame is 884/4 = 221 pixels wide and 374/2 = 187 pixels high.
		mE01dieTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mE01dieTexture, lw, "E01_die.png", 0, 0, 4, 2);
		mE01hitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mE01hitTexture, lw, "E01_hit.png", 0, 0, 3, 1);
		mE01idleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mE01idleTexture, lw, "E01_idle.png", 0, 0, 2, 2);
		mE01walkTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mE01walkTexture, lw, "E01_walk.png", 0, 0, 4, 2);
		mG01attackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mG01attackTexture, lw, "G01_attack.png", 0, 0, 3, 3);
		mG01dizzyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mG01dizzyTexture, lw, "G01_dizzy.png", 0, 0, 3, 1);
		mG01hurrayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mG01hurrayTexture, lw, "G01_hurray.png", 0, 0, 4, 2);
		mG01idleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mG01idleTexture, lw, "G01_idle.png", 0, 0, 4, 2);
		mG01walkTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mG01walkTexture, lw, "G01_walk.png", 0, 0, 2, 2);
		mG01sleepTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mG01sleepTexture, lw, "G01_sleep.png", 0, 0, 5, 1);
		mJ01attackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mJ01attackTexture, lw, "J01_attack.png", 0, 0, 4, 2);
		mO01laughTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mO01laughTexture, lw, "O01_laugh.png", 0, 0, 2, 2); // 2x2 = 4 frames
		mO01idleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mO01idleTexture, lw, "O01_idle.png", 0, 0, 2, 2); // 2x2 = 4 frames
		mO01walkTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mO01walkTexture, lw, "O01_walk.png", 0, 0, 4, 2);
		// The cookie has 2 by 1 = 2 frames. SpriteState builds a cookie with loop set to false and
		// the default 200 ms frame time, so both frames play once over about 400 ms.
		mCookieTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mCookieTexture, lw, "cookie.png", 0, 0, 2, 1); // cookie
		mSparkTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mSparkTexture, lw, "hit.png", 0, 0, 2, 1); // spark
		
		// Load all textures now
		mTouchDetectorVerticalTexture.load();
		mTouchDetectorHorizontalTexture.load();
		mNightLayerTexture.load(); // night screen
		mE01dieTexture.load(); // enemy dying
		mE01hitTexture.load(); // enemy hit
		mE01idleTexture.load(); // enemy idle
		mE01walkTexture.load(); // enemy walking
		mG01attackTexture.load(); // garfield attacking the enemy
		mG01dizzyTexture.load(); // garfield dizzy
		mG01hurrayTexture.load(); // garfield hurray
		mG01idleTexture.load(); // garfield idle
		mG01walkTexture.load(); // garfield walking
		mG01sleepTexture.load(); // sleeping garfield
		mJ01attackTexture.load(); // jon attacking
		mO01laughTexture.load(); // odie laughing
		mO01idleTexture.load(); // odie waiting
		mO01walkTexture.load(); // odie walking
		mCookieTexture.load(); // Cookie animation
		mSparkTexture.load(); // Spark animation
	}
}
