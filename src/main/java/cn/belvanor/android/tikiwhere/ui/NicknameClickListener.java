package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

class NicknameClickListener implements View.OnClickListener
{
    final NicknameFragment fragment;

    NicknameClickListener(NicknameFragment nicknameFragment)
    {
        fragment = nicknameFragment;
    }

    /**
     * Each click validates and, if valid, saves and dismisses.
     */
    public void onClick(View view)
    {
        fragment.saveNickname();
    }
}
