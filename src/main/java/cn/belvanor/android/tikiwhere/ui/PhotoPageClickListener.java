/*
 * Sends any click on the bound view to the fragment's closeActivity method.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

class PhotoPageClickListener implements View.OnClickListener
{
    final PhotoPageFragment fragment;

    PhotoPageClickListener(PhotoPageFragment photoPageFragment)
    {
        fragment = photoPageFragment;
    }

    public void onClick(View v)
    {
        fragment.closeActivity();
    }
}
