// Stand-in for the AndEngine game engine (no registry serves it): only the members the wallpaper calls.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * A wallpaper service whose engine, once the host creates its surface, builds the game in the
 * order onCreateEngineOptions, onCreateResources, onCreateScene, onPopulateScene, and runs its
 * frames while the wallpaper is visible. Nothing is drawn.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
    private org.andengine.engine.Engine mEngine;

    public org.andengine.engine.Engine getEngine() {
        return mEngine;
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new LiveWallpaperEngine();
    }

    @Override
    public void onResumeGame() {
        if (mEngine != null) {
            mEngine.start();
        }
    }

    @Override
    public void onPauseGame() {
        if (mEngine != null) {
            mEngine.stop();
        }
    }

    protected void onOffsetsChanged(final float pXOffset, final float pYOffset,
            final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset,
            final int pYPixelOffset) {
    }

    private void onCreateGame() {
        mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
        onCreateResources(() -> onCreateScene(pScene -> {
            mEngine.setScene(pScene);
            onPopulateScene(pScene, () -> { });
        }));
    }

    public class LiveWallpaperEngine extends WallpaperService.Engine {
        @Override
        public void onCreate(final SurfaceHolder pSurfaceHolder) {
            super.onCreate(pSurfaceHolder);
            setTouchEventsEnabled(true);
        }

        @Override
        public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
            super.onSurfaceCreated(pSurfaceHolder);
            if (mEngine == null) {
                onCreateGame();
            }
        }

        @Override
        public void onVisibilityChanged(final boolean pVisible) {
            if (pVisible) {
                onResumeGame();
            } else {
                onPauseGame();
            }
        }

        @Override
        public void onOffsetsChanged(final float pXOffset, final float pYOffset,
                final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset,
                final int pYPixelOffset) {
            BaseLiveWallpaperService.this.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep,
                    pYOffsetStep, pXPixelOffset, pYPixelOffset);
        }

        @Override
        public void onTouchEvent(final MotionEvent pMotionEvent) {
            if (mEngine != null) {
                mEngine.onTouch(pMotionEvent);
            }
        }
    }
}
