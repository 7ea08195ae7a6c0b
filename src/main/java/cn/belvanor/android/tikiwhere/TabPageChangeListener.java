package cn.belvanor.android.tikiwhere;

/**
 * Keeps the tab buttons in step with the pager, mapping positions 0 to 3 in the same order as
 * TabsPagerAdapter.
 */
class TabPageChangeListener extends android.support.v4.view.cc {
    final MainActivity activity;

    TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        MainActivity.access$1500(this.activity);
        // All buttons are cleared first so that only the current page's button is selected. A
        // position outside 0 to 3 leaves none selected.
        this.activity.clearTabSelection();
        switch (i) {
            case 0:
                this.activity.mapTabButton.setSelected(true);
                return;
            case 1:
                this.activity.sharingTabButton.setSelected(true);
                return;
            case 2:
                this.activity.groupTabButton.setSelected(true);
                return;
            case 3:
                this.activity.feedbackTabButton.setSelected(true);
                return;
        }
    }
}
