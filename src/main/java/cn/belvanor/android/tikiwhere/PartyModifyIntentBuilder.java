package cn.belvanor.android.tikiwhere;

import android.app.Fragment;
import android.content.Context;

/**
 * Builds the intent that opens PartyModifyActivity_.
 */
public class PartyModifyIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<PartyModifyIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public PartyModifyIntentBuilder(Context context) {
        super(context, PartyModifyActivity_.class);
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
     * A null groupId, or leaving this unset, makes the activity create a new group.
     */
    public PartyModifyIntentBuilder setGroupId(String groupId) {
        return super.extra("groupId", groupId);
    }
}
