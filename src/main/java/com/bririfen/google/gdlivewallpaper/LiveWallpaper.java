/*
 * Runs an AndEngine live wallpaper whose scene shows Garfield, optionally Jon and Odie, enemies, a
 * spark effect and a half-transparent night overlay. Engine setup loads saved preferences and
 * picks a portrait or landscape camera; textures then load, and scene creation builds the sprites,
 * the touch detectors and the first paths. Much of the state lives in public static fields that
 * other classes share; Bonus, for example, updates totalCrumbs and writes it through mPreferences.
 * Orientation changes and check-box edits rebuild the characters through fixCharacterPosition only
 * once inited is set, and a rotation that arrives earlier is replayed at the end of scene
 * creation.
 */
package com.bririfen.google.gdlivewallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FixedResolutionPolicy;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.IGameInterface;

/**
 * Registers itself as the preference listener during engine setup, so edits to the Jon and Odie
 * check boxes reach the running scene.
 */
public class LiveWallpaper extends BaseLiveWallpaperService implements
        SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String IN_APP_PURCHASE_ITEM_ID_JON = "gdlw_jon";
    public static final String IN_APP_PURCHASE_ITEM_ID_ODIE = "gdlw_odie";
    public static final String one = "YOUR_LICENSE_KEY_PLACEHOLDER";
    public static final String two = "";
    public static final String three = "";
    public static final String four = "";
    public static final String five = "";
    public static final String six = "";
    public static final String seven = "";
    public static final String eight = "";
    public static final int MINIMUM_CAMERA_WIDTH = 480;

    /**
     * Canvas size used for the camera, the fixed resolution policy, speed scaling and character
     * heights; the fields are not final and start at 480 by 720.
     */
    public static int CAMERA_WIDTH = 480;
    public static int CAMERA_HEIGHT = 720;

    /**
     * Set to the running service in onCreateEngineOptions, at the same time as mContext.
     */
    public static LiveWallpaper lw_instance;
    public static Textures textures;
    public ScreenOrientation mScreenOrientation;
    public static Scene scene;
    public Sprite touchDetectorVertical;
    public Sprite touchDetectorHorizontal;
    public Sprite nightLayer;
    public Camera cameraHorizontal;
    public Camera cameraVertical;
    public static Intent setting;
    public static Intent data;
    public static int lineJLimit = 4;
    public static int lineGLimit = 4;
    public static int lineOLimit = 4;
    public static int effectJonPrice = 500;
    public static int effectOdiePrice = 500;

    /**
     * Enemies that fixCharacterPosition rebuilds and repositions on every layout change; the list
     * starts empty.
     */
    public static List<SpriteData> enemyList = new ArrayList<SpriteData>();
    public static List<SpriteData> cookieList = new ArrayList<SpriteData>();
    public static SpriteData garfield;
    public static SpriteData jon;
    public static SpriteData odie;
    public static SpriteData spark;
    //Determine the zIndex(layering) of settings
    public static int settingZIndex = 2;
    public static Context mContext;

    public static SpriteData[] associateCharacter2;
    public static boolean physicsEnabled;
    public static boolean firstSetting = true;
    public static String garfieldState = "idle";
    public static String odieState = "walk";
    public static int garfieldOffsetX = 0;
    public static int garfieldOffsetY = 0;
    public static float backgroundOffset;
    public static int realWidth = 0;
    public static View adInside;
    public static BonusManager bonusManager;

    public static boolean effectEnabled;
    public static boolean effectEnabledJon;
    public static boolean effectEnabledOdie;
    public static boolean effectUnlocked;
    public static boolean effectUnlockedJon;
    public static boolean effectUnlockedOdie;
    /**
     * Opened in onCreateEngineOptions; Bonus.addCrumb saves totalCrumbs through it, so it must be
     * set before any crumb is added.
     */
    public static SharedPreferences mPreferences;
    public static final String SHARED_PREFS_NAME = "wallpaper_settings";
    public static List<ParticleSystem> effectParticleSystemList;
    public static List<TimerHandler> effectTimerHandlerList;

    public static int ticks = 1;
    public static int tapLock = 0;
    /**
     * Crumbs not yet turned into bonus; loaded from the "totalCrumbs" preference at engine setup
     * and saved back by Bonus.addCrumb.
     */
    public static int totalCrumbs = 0;

    /**
     * Records whether day mode was last applied; setBackgroundTextureAccordingToTime acts only
     * when the current time disagrees with it.
     */
    public boolean daytimeSwitch;
    /**
     * Set when configChanged runs before the scene exists; onCreateScene then runs configChanged
     * again after inited becomes true.
     */
    public boolean reinit;
    public boolean inited;

    @Override
    public WallpaperService.Engine onCreateEngine() {
        Log.d("Cycle", "onCreateEngine");
        return super.onCreateEngine();
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        // The statics are set first because the BonusManager below is built from mContext.
        lw_instance = this;
        mContext = this;

        LiveWallpaperSettings.updateOwnedItems();

        bonusManager = new BonusManager(mContext);

        // Saved effect flags and the crumb count are read before the listener sync and before
        // onCreateScene uses the flags to show or hide Jon and Odie.
        mPreferences = getApplicationContext().getSharedPreferences(SHARED_PREFS_NAME,
                Context.MODE_PRIVATE);
        effectUnlockedJon = mPreferences.getBoolean("effectUnlockedJon", false);
        effectUnlockedOdie = mPreferences.getBoolean("effectUnlockedOdie", false);
        effectEnabledJon = mPreferences.getBoolean("effectEnabledJon", false);
        effectEnabledOdie = mPreferences.getBoolean("effectEnabledOdie", false);
        totalCrumbs = mPreferences.getInt("totalCrumbs", 0);
        // Calling the listener once with a null key runs it as an initial sync. A null key changes
        // nothing in the scene.
        mPreferences.registerOnSharedPreferenceChangeListener(this);
        onSharedPreferenceChanged(mPreferences, null);

        // 此处进行分辨率判定
        Tools.getScreenDimension();

        // Only the camera for the current orientation is created and the other stays null; the
        // ternary below passes the created one to the engine.
        if (Tools.isPortrait()) {
            mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
            cameraVertical = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        } else {
            mScreenOrientation = ScreenOrientation.LANDSCAPE_FIXED;
            cameraHorizontal = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        }

        final EngineOptions engineOptions = new EngineOptions(true, mScreenOrientation,
                new FixedResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
                (mScreenOrientation == ScreenOrientation.PORTRAIT_FIXED ?
                        cameraVertical : cameraHorizontal));

        return engineOptions;
    }

    @Override
    public void onCreateResources(
            final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {
        Log.d("Cycle", "onCreateResources");
        // Textures must be loaded before onCreateScene, which builds every sprite from the static
        // texture regions.
        Textures.LoadTextures(this);
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        scene = new Scene();

        // Touch detector
        touchDetectorVertical = TouchDetector
                .createTouchDetectorSprite(ScreenOrientation.PORTRAIT_FIXED);
        touchDetectorHorizontal = TouchDetector
                .createTouchDetectorSprite(ScreenOrientation.LANDSCAPE_FIXED);

        // The night layer below is created at this width, but setBackgroundPosition later
        // stretches it to CAMERA_WIDTH.
        realWidth = Tools.getInitRealWidth(mScreenOrientation);

        nightLayer = new Sprite(0, 0, realWidth, CAMERA_HEIGHT,
                Textures.mNightLayerTextureRegion, this
                .getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Do nothing when the touch is over this part (bypass the
                // background image)
                return false;
            }


        };

        // Both detectors are attached, but only the one for the current orientation is shown here
        // and registered as a touch area further down; configChanged swaps them on rotation.
        if (mScreenOrientation == ScreenOrientation.PORTRAIT_FIXED) {
            scene.attachChild(touchDetectorVertical);
            scene.attachChild(touchDetectorHorizontal);
            touchDetectorHorizontal.setVisible(false);
            touchDetectorVertical.setVisible(true);
        } else if (mScreenOrientation == ScreenOrientation.LANDSCAPE_FIXED) {
            scene.attachChild(touchDetectorHorizontal);
            scene.attachChild(touchDetectorVertical);
            touchDetectorHorizontal.setVisible(true);
            touchDetectorVertical.setVisible(false);
        }

        // Set the sprites
        garfield = new SpriteData(SpriteState.changeCharacterSprite(null,
                "G01", "walk"));
        jon = new SpriteData(SpriteState.changeCharacterSprite(null, "J01",
                "attack"));
        odie = new SpriteData(SpriteState.changeCharacterSprite(null, "O01",
                "walk"));
        spark = new SpriteData(new AnimatedSprite(0, 0,
                Textures.mSparkTextureRegion, this
                .getVertexBufferObjectManager()));

        // Move speed adaptation
        garfield.MOVEMENT_SPEED = CAMERA_WIDTH / 480.0f * 0.6f;
        jon.MOVEMENT_SPEED = CAMERA_WIDTH / 480.0f * 1.35f;
        odie.MOVEMENT_SPEED = CAMERA_WIDTH / 480.0f * 0.65f;

        // Set the first path
        garfield.lineTimer = 180;
        // Only Garfield always gets a path; Jon and Odie get one below only when their saved flag
        // is on.
        garfield.setG01NewPath();

        // Set the Jon and Odie positions
        if (effectEnabledJon) {
            jon.setJ01NewPath();
            jon.lineTimer = 360;
            jon.sprite.setVisible(true);
        } else {
            // A disabled character's sprite still exists but stays hidden until a preference
            // change rebuilds it.
            jon.sprite.setVisible(false);
        }
        if (effectEnabledOdie) {
            odie.setO01NewPath();
            odie.lineTimer = 540;
            odie.sprite.setVisible(true);
        } else {
            odie.sprite.setVisible(false);
        }

        // Set special effects on top of everything
        spark.sprite.setZIndex(8);
        spark.sprite.setVisible(false);
        Tools.scaleToFitNarrowerSide(spark.sprite, 0.125f);

        scene.attachChild(spark.sprite);

        if (mScreenOrientation == ScreenOrientation.PORTRAIT_FIXED) {
            scene.registerTouchArea(touchDetectorVertical);
        } else if (mScreenOrientation == ScreenOrientation.LANDSCAPE_FIXED) {
            scene.registerTouchArea(touchDetectorHorizontal);
        }

        // The overlay dims the scene by half and sits at z-index 11, above the spark at 8.
        nightLayer.setAlpha(0.5f);
        nightLayer.setZIndex(11);
        scene.attachChild(nightLayer);
        // Starting daytimeSwitch at the opposite of the current time forces the next call to apply
        // one branch. By day it is false, so the day branch hides the overlay and starts Garfield
        // walking; at night it is true, so the night branch shows the overlay and puts him to
        // sleep.
        daytimeSwitch = !Tools.isDaytime();
        setBackgroundTextureAccordingToTime();

        // inited must be set before the replay; otherwise configChanged would only set reinit
        // again.
        inited = true;
        if (reinit) {
            configChanged();
        }
        pOnCreateSceneCallback.onCreateSceneFinished(scene);
    }

    @Override
    public void onPopulateScene(final Scene pScene,
                                final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    /**
     * Re-measures the screen and switches the layout to the current orientation: camera bounds,
     * the active touch detector and its size, the night layer and the characters, then re-sorts
     * the children. Both branches do the same steps with the two detectors swapped.
     */
    public void configChanged() {
        Log.d("Cycle", "onConfigurationChanged");

        // The scene is not created yet; redo this once it is
        if (!inited) {
            reinit = true;
        } else {

            Tools.getScreenDimension();

            // The single engine camera is reused in both orientations; only its bounds are reset.
            if (!Tools.isPortrait()) {

                mScreenOrientation = ScreenOrientation.LANDSCAPE_FIXED;

                // Get real screen width
                realWidth = Tools.getInitRealWidth(mScreenOrientation);

                // Keep canvas height
                getEngine().getCamera().set(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

                if (touchDetectorVertical == null) {
                    touchDetectorVertical = TouchDetector
                            .createTouchDetectorSprite(ScreenOrientation.PORTRAIT_FIXED);
                    touchDetectorHorizontal = TouchDetector
                            .createTouchDetectorSprite(ScreenOrientation.LANDSCAPE_FIXED);
                }
                touchDetectorVertical.setVisible(false);
                touchDetectorHorizontal.setVisible(true);
                // Only the detector of the current orientation receives touches.
                scene.unregisterTouchArea(touchDetectorVertical);
                scene.registerTouchArea(touchDetectorHorizontal);
                // A negative z-index keeps the detector below the spark and the night layer once
                // the children are sorted.
                touchDetectorHorizontal.setZIndex(-2);

                // Set width/height for touch detector
                int tempRealWidth = Tools.getInitRealWidth(mScreenOrientation);
                // Detector height is three quarters of the real width: a width of 800 gives
                // (int)(800 * 3 / 4.0f) = 600.
                int tempRealHeight = (int) (tempRealWidth * 3 / 4.0f);
                touchDetectorHorizontal.setWidth(tempRealWidth);
                touchDetectorHorizontal.setHeight(tempRealHeight);

                // Resize the night layer to the canvas
                setBackgroundPosition();

                // Keep the character position.
                fixCharacterPosition();

                // Update zIndex
                scene.sortChildren();

            } else { // Portrait

                // Set current mode
                mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;

                // Get real screen width
                realWidth = Tools.getInitRealWidth(mScreenOrientation);

                // Keep canvas height
                getEngine().getCamera().set(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

                // Mirror of the landscape branch, but this one does not recreate missing
                // detectors.
                touchDetectorHorizontal.setVisible(false);
                touchDetectorVertical.setVisible(true);
                scene.unregisterTouchArea(touchDetectorHorizontal);
                scene.registerTouchArea(touchDetectorVertical);
                // This is -1 here versus -2 in landscape; either value keeps the detector below
                // the spark and the night layer.
                touchDetectorVertical.setZIndex(-1);

                // Set width/height for touch detector
                int tempRealWidth = Tools.getInitRealWidth(mScreenOrientation);
                int tempRealHeight = (int) (tempRealWidth * 3 / 4.0f);
                touchDetectorVertical.setWidth(tempRealWidth);
                touchDetectorVertical.setHeight(tempRealHeight);

                // Resize the night layer to the canvas
                setBackgroundPosition();

                // Keep the character position.
                fixCharacterPosition();

                // Update zIndex
                scene.sortChildren();

            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Android calls this on rotation. All the work happens in configChanged, which also covers
        // the case where the scene is not yet built.
        configChanged();
    }

    @Override
    protected void onOffsetsChanged(final float pXOffset,
                                    final float pYOffset, final float pXOffsetStep,
                                    final float pYOffsetStep, final int pXPixelOffset,
                                    final int pYPixelOffset) {

        // Only the horizontal offset fraction is kept; the y offset, the steps and the pixel
        // offsets are ignored.
        backgroundOffset = pXOffset;
    }

    @Override
    public void onSharedPreferenceChanged(
            final SharedPreferences pSharedPrefs, final String pKey) {
        Log.d("Cycle", "onSharedPreferenceChanged");

        // Jon and Odie follow their check boxes while the wallpaper runs.
        if ("effectEnabledJon".equals(pKey) || "effectEnabledOdie".equals(pKey)) {
            // Both flags are reread whichever of the two keys changed, so they always match the
            // stored values; any other key skips this block.
            effectEnabledJon = pSharedPrefs.getBoolean("effectEnabledJon", false);
            effectEnabledOdie = pSharedPrefs.getBoolean("effectEnabledOdie", false);
            // Before the scene exists, only the flags change and onCreateScene reads them. After
            // that, fixCharacterPosition rebuilds every character, so a toggled one gains or loses
            // its path and visibility.
            if (inited) {
                fixCharacterPosition();
            }
        }
    }

    @Override
    public void onPauseGame() {
        super.onPauseGame();
        onResumeGame();
    }

    @Override
    public void onResumeGame() {
        super.onResumeGame();
    }


    // Rebuilds the character sprites and paths for the current canvas size.
    public void fixCharacterPosition() {

        // Each current sprite is passed back in and wrapped in a new SpriteData, so garfield, jon
        // and odie must already exist; the inited checks in configChanged and
        // onSharedPreferenceChanged ensure this. Garfield sleeps at night and walks by day.
        garfield = new SpriteData(SpriteState.changeCharacterSprite(
                garfield.sprite, "G01", Tools.isDaytime() ? "walk" : "sleep"));
        jon = new SpriteData(SpriteState.changeCharacterSprite(jon.sprite,
                "J01", "attack"));
        odie = new SpriteData(SpriteState.changeCharacterSprite(odie.sprite,
                "O01", "walk"));
        // The speeds are set again because the SpriteData objects are new; the scaling is the same
        // as in onCreateScene.
        garfield.MOVEMENT_SPEED = CAMERA_WIDTH / 480.0f * 0.6f;
        jon.MOVEMENT_SPEED = CAMERA_WIDTH / 480.0f * 1.35f;
        odie.MOVEMENT_SPEED = CAMERA_WIDTH / 480.0f * 0.65f;

        // Position the characters properly on our altered screen size.
        Log.d("at this", "height is..." + CAMERA_HEIGHT);
        // Each sprite's bottom edge sits at its row fraction of CAMERA_HEIGHT. With a height of
        // 720, a fraction of 0.8 and a scaled height of 100, y is (int)(576 - 100) = 476; Math.abs
        // makes the height count as positive.
        garfield.sprite.setY((int) (CAMERA_HEIGHT * Logic.getYFraction("G") - Math
                .abs(garfield.sprite.getHeightScaled())));
        jon.sprite.setY((int) (CAMERA_HEIGHT * Logic.getYFraction("J") - Math
                .abs(jon.sprite.getHeightScaled())));
        odie.sprite.setY((int) (CAMERA_HEIGHT * Logic.getYFraction("O") - Math
                .abs(odie.sprite.getHeightScaled())));

        // Set the first path
        garfield.lineTimer = 180;
        // Paths are rebuilt for the new canvas, with the same timers as at scene creation.
        garfield.setG01NewPath();

        // Set the Jon/Odie positions
        if (effectEnabledJon) {
            jon.lineTimer = 360;
            jon.setJ01NewPath();
            jon.sprite.setVisible(true);
        } else {
            jon.sprite.setVisible(false);
        }
        if (effectEnabledOdie) {
            odie.lineTimer = 540;
            odie.setO01NewPath();
            odie.sprite.setVisible(true);
        } else {
            odie.sprite.setVisible(false);
        }

        // Enemies keep their SpriteData objects. Each one gets a walking sprite, a y placed by its
        // zIndex row, a reInit call and the state "walk".
        for (SpriteData e : enemyList) {
            e.sprite = SpriteState.changeCharacterSprite(e.sprite, "E01",
                    "walk");
            e.sprite.setY((int) (CAMERA_HEIGHT * Logic.getYFractionForEnemy(e.zIndex)
                    - Math.abs(e.sprite.getHeightScaled())));
            e.reInit();
            e.state = "walk";
        }
    }


    public void setBackgroundPosition() {
        // Only builds the layer when it is missing; normally onCreateScene has already created and
        // attached it.
        if (nightLayer == null) {
            nightLayer = new Sprite(0, 0, realWidth, CAMERA_HEIGHT,
                    Textures.mNightLayerTextureRegion, this
                    .getVertexBufferObjectManager()) {
                @Override
                public boolean onAreaTouched(
                        final TouchEvent pSceneTouchEvent,
                        final float pTouchAreaLocalX,
                        final float pTouchAreaLocalY) {
                    // Do nothing when the touch is over this part (bypass the
                    // background image)
                    return false;
                }
            };
        }

        // The layer is stretched over the whole canvas, replacing the realWidth it was created
        // with.
        nightLayer.setX(0);
        nightLayer.setY(0);
        nightLayer.setWidth(CAMERA_WIDTH);
        nightLayer.setHeight(CAMERA_HEIGHT);
    }

    public void setBackgroundTextureAccordingToTime() {
        // Acts only on a switch between day and night, so repeated calls within the same period
        // leave the scene unchanged.
        if (Tools.isDaytime()) {
            if (daytimeSwitch == false) {
                nightLayer.setVisible(false);
                // Day: hide the overlay and put Garfield back into walk, placed on his row with a
                // new path.
                garfield.sprite = SpriteState.changeCharacterSprite(
                        garfield.sprite, "G01", "walk");
                garfield.sprite.setY((int) (CAMERA_HEIGHT
                        * Logic.getYFraction("G") - Math.abs(garfield.sprite
                        .getHeightScaled())));
                garfield.setG01NewPath();
                daytimeSwitch = true;
            }
        } else {
            if (daytimeSwitch == true) {
                // Night: show the overlay and hand Garfield to Logic.garfieldSleep.
                nightLayer.setVisible(true);
                Logic.garfieldSleep();
                // Updating the flag last means a later call in the same period returns without
                // doing anything.
                daytimeSwitch = false;
            }
        }
    }
}
