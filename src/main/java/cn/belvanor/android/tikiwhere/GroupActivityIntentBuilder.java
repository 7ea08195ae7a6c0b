/*
 * Builds intents aimed at GroupActivity_ and carries the groupId extra that GroupActivity_ reads
 * in readGroupId. startForResult chooses which object launches the intent.
 */
package cn.belvanor.android.tikiwhere;

import android.app.Fragment;
import android.content.Context;

public class GroupActivityIntentBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<GroupActivityIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public GroupActivityIntentBuilder(Context context) {
        // Fixes the target to the generated subclass, so its injection runs when the activity
        // starts.
        super(context, GroupActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // The support fragment wins over the platform fragment; with neither set, super.startForResult starts
        // the activity.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }


    public GroupActivityIntentBuilder setGroupId(String groupId) {

        // The key must match the "groupId" lookup in GroupActivity_; the returned builder allows
        // chaining.
        return super.extra("groupId", groupId);
    }

}
