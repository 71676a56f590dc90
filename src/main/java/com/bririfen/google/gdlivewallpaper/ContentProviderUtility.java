/*
 * Declares an empty public class with no fields or methods.
 */
package com.bririfen.google.gdlivewallpaper;

public class ContentProviderUtility {
}
