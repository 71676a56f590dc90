package com.bririfen.google.gdlivewallpaper;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
