// Stand-in for the AndEngine game engine (no registry serves it): only the members the wallpaper calls.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.concurrent.locks.ReentrantLock;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the frames: while started, one update of the scene about every 1/60 s on the main looper.
 * Touches reach the scene at their surface coordinates, the camera being the screen's size.
 */
public class Engine {
    private static final long FRAME_MILLIS = 1000 / 60;

    private final EngineOptions mEngineOptions;
    private final EngineLock mEngineLock = new EngineLock();
    private final TextureManager mTextureManager = new TextureManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    /**
     * Frames are posted to the main looper, so scene updates run on the main thread here;
     * AndEngine runs them on a separate update thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Scene mScene;
    private boolean mRunning;
    private long mLastFrameMillis;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            final long now = SystemClock.uptimeMillis();
            onUpdate((now - mLastFrameMillis) / 1000f);
            mLastFrameMillis = now;
            mHandler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public Engine(final EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
    }

    public Camera getCamera() {
        return mEngineOptions.getCamera();
    }

    public EngineLock getEngineLock() {
        return mEngineLock;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public void setScene(final Scene pScene) {
        mScene = pScene;
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mLastFrameMillis = SystemClock.uptimeMillis();
            mHandler.postDelayed(mFrame, FRAME_MILLIS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    /**
     * This stub takes elapsed seconds as a float, while AndEngine's Engine.onUpdate takes elapsed
     * nanoseconds as a long.
     */
    public void onUpdate(final float pSecondsElapsed) {
        mEngineLock.lock();
        try {
            if (mScene != null) {
                mScene.onUpdate(pSecondsElapsed);
            }
        } finally {
            mEngineLock.unlock();
        }
    }

    public void onTouch(final MotionEvent pMotionEvent) {
        mEngineLock.lock();
        try {
            if (mScene != null) {
                mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getX(), pMotionEvent.getY(),
                        pMotionEvent));
            }
        } finally {
            mEngineLock.unlock();
        }
    }

    public static class EngineLock extends ReentrantLock {
    }
}
