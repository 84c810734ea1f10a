/*
 * Caches the app Typeface in a static field: the asset is read on the first get call, and later
 * calls return the same object.
 */
package com.prinetix.controller.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app font from assets/fonts/app_font.ttf, loaded once.
 */
public class FontTypeface {
    private static Typeface typeface;

    public static Typeface get(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/app_font.ttf");
        }
        return typeface;
    }
}
