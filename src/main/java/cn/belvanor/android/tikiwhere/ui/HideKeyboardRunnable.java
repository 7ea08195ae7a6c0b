/*
 * Adapts GroupListFragment.hideKeyboard to Runnable, holding the fragment it was built with and
 * calling that one method each time run is invoked.
 */
package cn.belvanor.android.tikiwhere.ui;

class HideKeyboardRunnable implements Runnable
{
    final GroupListFragment fragment;

    HideKeyboardRunnable(GroupListFragment groupListFragment)
    {
        fragment = groupListFragment;
    }

    /**
     * Running this only hides the keyboard. It reloads nothing.
     */
    public void run()
    {
        fragment.hideKeyboard();
    }
}
