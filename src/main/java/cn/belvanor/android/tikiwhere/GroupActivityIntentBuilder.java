package cn.belvanor.android.tikiwhere;

import android.app.Fragment;
import android.content.Context;

public class GroupActivityIntentBuilder
    extends org.b.a.a.a_2<GroupActivityIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public GroupActivityIntentBuilder(Context context) {
        super(context, GroupActivity_.class);
    }

    @Override
    public void a(int requestCode) {
        // The support fragment wins over the platform fragment; with neither set, super.a starts
        // the activity.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(b, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                super.a(requestCode);
            }
        }
    }


    public GroupActivityIntentBuilder setGroupId(String groupId) {

        // The key must stay "groupId" to match what GroupActivity_.readGroupId reads.
        return super.a("groupId", groupId);
    }

}
