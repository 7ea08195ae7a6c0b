/*
 * Intent builder targeting InviteShareActivity_, with its builder methods inherited from
 * ActivityIntentBuilder.
 */
package cn.belvanor.android.tikiwhere;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class InviteShareIntentBuilder extends ActivityIntentBuilder<InviteShareIntentBuilder> {

    public InviteShareIntentBuilder(Context context) {
        super(context, InviteShareActivity_.class);
    }
}
