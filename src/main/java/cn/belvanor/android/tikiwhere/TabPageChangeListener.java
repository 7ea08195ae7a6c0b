/*
 * Keeps the four tab buttons in step with the ViewPager: on each page change it hides the
 * keyboard, calls clearTabSelection and then selects the button for the new page.
 */
package cn.belvanor.android.tikiwhere;

class TabPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    final MainActivity activity;

    TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.hideKeyboard();
        this.activity.clearTabSelection();
        // Positions 0 to 3 map to the first through fourth buttons; any other position selects no
        // button after the clear.
        switch (position) {
            case 0:
                this.activity.firstButton.setSelected(true);
                return;
            case 1:
                this.activity.secondButton.setSelected(true);
                return;
            case 2:
                this.activity.thirdButton.setSelected(true);
                return;
            case 3:
                this.activity.fourthButton.setSelected(true);
                return;
        }
    }
}
