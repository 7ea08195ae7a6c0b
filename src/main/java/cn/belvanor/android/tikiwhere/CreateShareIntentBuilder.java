/*
 * Builds the Intent that starts CreateShareActivity_, optionally carrying an invite token extra,
 * on top of the androidannotations activity builder.
 */
package cn.belvanor.android.tikiwhere;

import android.app.Fragment;
import android.content.Context;

public class CreateShareIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<CreateShareIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public CreateShareIntentBuilder(Context context) {
        super(context, CreateShareActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // The result goes to whichever caller starts the activity: the support fragment is
        // preferred, then the platform fragment, and only otherwise the context through the base
        // class.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

    public CreateShareIntentBuilder withInviteToken(String inviteToken) {
        return super.extra("inviteToken",
                    inviteToken);
    }
}
