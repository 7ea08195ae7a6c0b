package cn.belvanor.android.tikiwhere.ui;

class RefreshRunnable implements Runnable
{
    final GroupListFragment fragment;

    RefreshRunnable(GroupListFragment groupListFragment)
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
