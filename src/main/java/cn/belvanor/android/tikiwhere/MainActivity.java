/*
 * Hosts four pages in a ViewPager, with four buttons kept in step with it. It also binds the
 * sharing service and listens on the default EventBus. initViews must run before any event arrives
 * or onDestroy runs, since it creates the connection both use. onDestroy undoes the registration
 * and the binding.
 */
package cn.belvanor.android.tikiwhere;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.belvanor.android.core.ui.activity.BaseActivity;
import cn.belvanor.android.tikiwhere.event.UserUpdatedEvent;
import cn.belvanor.android.tikiwhere.remote.UpdateMySharingService;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The tab host: map, own sharings, groups, settings (TabsPagerAdapter order). It binds the sharing
 * service (which connects the WebSocket) and hands it each new own sharing.
 */
public class MainActivity extends BaseActivity {

    static Logger logger = LoggerFactory.getLogger(MainActivity.class);

    ApplicationPreferences session;

    ApplicationPreferences preferences;

    /**
     * When this is set before initViews runs, the share panel opens with this url once the tabs
     * are ready.
     */
    String shareUrl;

    View firstButton;

    View secondButton;

    View thirdButton;

    View fourthButton;

    ViewPager viewPager;

    /**
     * Created in initViews and used by the SharingCreated handler and by onDestroy.
     */
    private SharingServiceConnection connection;

    void initViews() {
        viewPager.setAdapter(new TabsPagerAdapter(getFragmentManager()));
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        // The pager starts on page 0, and refreshUi then selects the first button to match.
        viewPager.setCurrentItem(0);
        refreshUi();
        connection = new SharingServiceConnection(this);
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(new Intent(this, UpdateMySharingService.class), connection, BIND_AUTO_CREATE);
        // Registration happens only after connection exists, so the SharingCreated handler never
        // finds it null.
        EventBus.getDefault().register(this);
        if (shareUrl != null) {
            SharingRegistry.showShareDialog(this, shareUrl);
        }
    }

    private View[] tabButtons() {
        // The array order matches the page order: button i stands for page i.
        return new View[] {firstButton, secondButton, thirdButton, fourthButton};
    }

    void onTabClick(View view) {
        // Example: tapping thirdButton gives index 2 and shows page 2.
        viewPager.setCurrentItem(Arrays.asList(tabButtons()).indexOf(view));
    }

    void onActionButtonClick() {
        CreateShareActivity_.createIntentBuilder(this).start();
    }

    void clearTabSelection() {
        for (View button : tabButtons()) {
            button.setSelected(false);
        }
    }

    /**
     * Called on each page change, so the group tab's keyboard does not stay open on other tabs.
     */
    void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
    }

    /**
     * Runs every second on the poll timer's thread.
     */
    void onPollTick() {
        // Re-syncs the button selection with the current page on each tick.
        refreshUi();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps the tab buttons in step with the page shown.
     */
    public void refreshUi() {
        clearTabSelection();
        // After clearing, exactly one button is selected; page 3 selects fourthButton.
        tabButtons()[viewPager.getCurrentItem()].setSelected(true);
    }

    public void onEvent(UserUpdatedEvent event) {
        refreshUi();
    }

    /**
     * A sharing was opened: the map tab lists it by itself.
     */
    public void onEvent(ServerEvent.SubscriptionAccepted event) {
    }

    /**
     * A new own sharing: the service sends its positions.
     */
    public void onEvent(ServerEvent.SharingCreated event) {
        // Looks the sharing up by the event's token and passes it to the service connection.
        connection.pushSharing(SharingRegistry.getSharing(event.token));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unmatched items go to the default handling; both matched items return true to consume
        // the click.
        switch (item.getItemId()) {
            case R.id.action_invite:
                InviteShareActivity_.createIntentBuilder(this).start();
                return true;
            case R.id.action_party_create:
                PartyModifyActivity_.createIntentBuilder(this).start();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps events such as SharingCreated from reaching connection after
        // the service is unbound.
        EventBus.getDefault().unregister(this);
        unbindService(connection);
        // unbindService does not report a disconnect, so stop the poll timer here.
        connection.onServiceDisconnected(null);
        super.onDestroy();
    }
}
