package cn.belvanor.android.tikiwhere;

import android.app.Fragment;
import android.content.Context;

public class TermsActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<TermsActivityBuilder> {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public TermsActivityBuilder(Context context) {
        super(context, TermsActivity_.class);
    }

    /**
     * Starts from the support fragment first, then the framework fragment, and only falls back to
     * super.startForResult when neither is set.
     */
    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }
}
