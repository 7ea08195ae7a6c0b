package cn.belvanor.android.tikiwhere;

import android.app.Fragment;
import android.content.Context;

/**
 * Builds the intent that opens MainActivity_.
 */
public class MainActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<MainActivityIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MainActivityIntentBuilder(Context context) {
        super(context, MainActivity_.class);
    }

    /**
     * Starts the activity for a result with the given requestCode. It prefers the support fragment, then
     * the platform fragment, and only falls back to the superclass when neither is set.
     */
    @Override
    public void startForResult(int requestCode) {
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(intent, requestCode);
        } else if (this.fragment != null) {
            this.fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

    /**
     * Stored as the "shareUrl" extra.
     */
    public MainActivityIntentBuilder setShareUrl(String shareUrl) {
        return super.extra("shareUrl", shareUrl);
    }
}
