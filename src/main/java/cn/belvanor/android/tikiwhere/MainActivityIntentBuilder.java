package cn.belvanor.android.tikiwhere;

import android.app.Fragment;
import android.content.Context;

/**
 * Builds the intent that opens MainActivity_.
 */
public class MainActivityIntentBuilder extends org.b.a.a.a_2<MainActivityIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MainActivityIntentBuilder(Context context) {
        super(context, MainActivity_.class);
    }

    /**
     * Starts the activity for a result with request code i. It prefers the support fragment, then
     * the platform fragment, and only falls back to the superclass when neither is set.
     */
    @Override
    public void a(int i) {
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(b, i);
        } else if (this.fragment != null) {
            this.fragment.startActivityForResult(b, i);
        } else {
            super.a(i);
        }
    }

    /**
     * Stored as the "shareUrl" extra.
     */
    public MainActivityIntentBuilder setShareUrl(String shareUrl) {
        return super.a("shareUrl", shareUrl);
    }
}
