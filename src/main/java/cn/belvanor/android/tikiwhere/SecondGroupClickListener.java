package cn.belvanor.android.tikiwhere;

import android.view.View;

class SecondGroupClickListener
    implements View.OnClickListener
{

    final GroupActivity_ activity;

    SecondGroupClickListener(GroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each click calls addMember on the activity given at construction.
        activity.addMember();
    }

}
