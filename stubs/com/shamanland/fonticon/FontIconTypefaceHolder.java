// Stands in for shamanland fonticon's FontIconTypefaceHolder: holds the icon font's typeface.
package com.shamanland.fonticon;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontIconTypefaceHolder {
    private static Typeface typeface;

    public static void init(AssetManager assets, String path) { typeface = Typeface.createFromAsset(assets, path); }

    public static Typeface getTypeface() { return typeface; }
}
