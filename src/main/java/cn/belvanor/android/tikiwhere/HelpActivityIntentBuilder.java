/*
 * Intent builder whose target is HelpActivity_; callers chain the inherited start() to open the
 * help pages.
 */
package cn.belvanor.android.tikiwhere;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class HelpActivityIntentBuilder extends ActivityIntentBuilder<HelpActivityIntentBuilder> {

    public HelpActivityIntentBuilder(Context context) {
        super(context, HelpActivity_.class);
    }
}
