/*
 * Typed access to the app's stored settings through AndroidAnnotations. Each getter returns a
 * field for one key, and that field's get yields the default until put stores a value.
 */
package cn.belvanor.android.tikiwhere;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * The preferences live in the "ApplicationPref" file, opened in private mode.
 */
public final class ApplicationPreferences extends SharedPreferencesHelper {
    public ApplicationPreferences(Context context) {
        super(context.getSharedPreferences("ApplicationPref", Context.MODE_PRIVATE));
    }

    /**
     * This defaults to an empty string when nothing has been stored yet.
     */
    public StringPrefField getLastLocationJson() {
        return stringField("lastLocationJson", "");
    }

    public StringPrefField getUsername() {
        // Username and userkey default to the empty string, so an unsaved value reads as empty
        // rather than null.
        return stringField("username", "");
    }

    public StringPrefField getUserkey() {
        return stringField("userkey", "");
    }

    /**
     * This defaults to false.
     */
    public BooleanPrefField getHasShowHelpPages() {
        return booleanField("hasShowHelpPages", false);
    }
}
