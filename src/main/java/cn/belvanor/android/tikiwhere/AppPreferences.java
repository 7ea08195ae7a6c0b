package cn.belvanor.android.tikiwhere;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPreferences
    extends SharedPreferencesHelper
{


    public AppPreferences(Context context) {
        // The file name depends on the context's class, so contexts of different classes get
        // separate files.
        super(context.getSharedPreferences(buildPrefsName(context)+"_AppPref", Context.MODE_PRIVATE));
    }

    private static String buildPrefsName(Context ctx) {
        String packageName = ctx.getPackageName();
        String classQualifiedName = ctx.getClass().getName();
        int packageLength = packageName.length();
        // The '.' check keeps a class in package "a.bc" from being stripped as if it were in
        // "a.b". Example: "cn.belvanor.android.tikiwhere.MainActivity_" becomes "MainActivity_",
        // giving the file "MainActivity__AppPref".
        if (classQualifiedName.startsWith(packageName)&&(classQualifiedName.length()>packageLength)&&(classQualifiedName.charAt(packageLength) == '.')) {
            return classQualifiedName.substring((packageLength +1));
        } else {
            return classQualifiedName;
        }
    }

    public StringPrefField getUsername() {
        // Defaults to the empty string when no username is stored.
        return stringField("username", "");
    }

}
