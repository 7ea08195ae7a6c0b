/*
 * Adapts NicknameFragment.saveNickname to View.OnClickListener. The fragment is fixed at
 * construction and the clicked view is ignored, so every click makes exactly one call.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

class SaveNicknameClickListener implements View.OnClickListener
{
    final NicknameFragment fragment;

    SaveNicknameClickListener(NicknameFragment nicknameFragment)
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
