// Stand-in for the AndEngine game engine (no registry serves it): only the members the wallpaper calls.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A node of the scene: position, visibility, alpha, zIndex, scale around a centre, and children.
 * Each update reaches every child, visible or not.
 */
public class Entity {
    protected float mX, mY;
    protected float mScaleX = 1, mScaleY = 1;
    protected float mScaleCenterX, mScaleCenterY;
    private boolean mVisible = true;
    private float mAlpha = 1;
    private int mZIndex;
    private Entity mParent;
    private final List<Entity> mChildren = new ArrayList<Entity>();

    public float getX() {
        return mX;
    }

    public void setX(final float pX) {
        mX = pX;
    }

    public float getY() {
        return mY;
    }

    public void setY(final float pY) {
        mY = pY;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(final boolean pVisible) {
        mVisible = pVisible;
    }

    public void setAlpha(final float pAlpha) {
        mAlpha = pAlpha;
    }

    public int getZIndex() {
        return mZIndex;
    }

    public void setZIndex(final int pZIndex) {
        mZIndex = pZIndex;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public void setScaleX(final float pScaleX) {
        mScaleX = pScaleX;
    }

    public void setScaleY(final float pScaleY) {
        mScaleY = pScaleY;
    }

    public void setScale(final float pScale) {
        setScale(pScale, pScale);
    }

    public void setScale(final float pScaleX, final float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
        mScaleCenterX = pScaleCenterX;
        mScaleCenterY = pScaleCenterY;
    }

    public Entity getParent() {
        return mParent;
    }

    public void attachChild(final Entity pEntity) {
        pEntity.mParent = this;
        mChildren.add(pEntity);
    }

    public boolean detachChild(final Entity pEntity) {
        if (mChildren.remove(pEntity)) {
            pEntity.mParent = null;
            return true;
        }
        return false;
    }

    /** Orders the children by zIndex, keeping the order of equal ones. */
    public void sortChildren() {
        Collections.sort(mChildren, Comparator.comparingInt(Entity::getZIndex));
    }

    public void onUpdate(final float pSecondsElapsed) {
        onManagedUpdate(pSecondsElapsed);
    }

    /** Updates the children of the frame's start, so a child may attach, detach or sort. */
    protected void onManagedUpdate(final float pSecondsElapsed) {
        for (final Entity child : mChildren.toArray(new Entity[0])) {
            child.onUpdate(pSecondsElapsed);
        }
    }
}
