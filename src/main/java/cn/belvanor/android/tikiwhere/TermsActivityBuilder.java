package cn.belvanor.android.tikiwhere;

import android.app.Fragment;
import android.content.Context;

public class TermsActivityBuilder extends org.b.a.a.a_2<TermsActivityBuilder> {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public TermsActivityBuilder(Context context) {
        super(context, TermsActivity_.class);
    }

    /**
     * Starts from the support fragment first, then the framework fragment, and only falls back to
     * super.a when neither is set.
     */
    @Override
    public void a(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(b, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(b, requestCode);
        } else {
            super.a(requestCode);
        }
    }
}
