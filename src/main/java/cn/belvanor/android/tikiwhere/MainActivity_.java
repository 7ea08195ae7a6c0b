/*
 * Subclass of MainActivity that injects two ApplicationPreferences objects and the shareUrl extra
 * before the parent's onCreate. Once the activity_main layout is set, it binds the pager and four
 * tab buttons. onViewChanged attaches one tab listener per button and a main-action listener, then
 * calls initViews. showMessage, refreshUi and the three onEvent handlers are redirected through a
 * main-looper Handler. Their parent versions therefore run on the UI thread, in the order they
 * were posted, whichever thread calls them.
 */
package cn.belvanor.android.tikiwhere;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.belvanor.android.tikiwhere.event.UserUpdatedEvent;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private Handler mainHandler;

    public MainActivity_() {
        // Created in the constructor and bound to the main looper rather than to the calling
        // thread, so any thread can post UI work through it.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier savedHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(savedHelper);
        // Set after the parent's onCreate; the overridden setContentView leads to onViewChanged(HasViews), listener
        // wiring and initViews.
        setContentView(R.layout.activity_main);
    }

    private void initInjection(Bundle savedInstanceState) {
        // session and preferences are two separate ApplicationPreferences instances on the same
        // context; both are set before super.onCreate runs.
        session = new ApplicationPreferences(this);
        preferences = new ApplicationPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // shareUrl comes from the launching intent before super.onCreate; without the extra it
        // keeps its prior value.
        readShareUrl();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    /**
     * Static entry point returning a builder for intents that start this class.
     */
    public static MainActivityIntentBuilder createIntentBuilder(Context context) {
        return new MainActivityIntentBuilder(context);
    }

    // WARNING: if redirecting onBackPressed here leads to unexpected behaviours,
    // just override this method in your activity to handle it as you want.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only while SdkVersionHelper.getSdkInt() is below 5 and only on the first, non-repeated back press;
        // super.onKeyDown still runs afterwards.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Buttons are stored in fields so the parent can use them; the transparent_action view
        // further down is only looked up for its listener.
        thirdButton = hasViews.findViewById(R.id.third_button);
        viewPager = ((ViewPager) hasViews.findViewById(R.id.pager));
        fourthButton = hasViews.findViewById(R.id.fourth_button);
        secondButton = hasViews.findViewById(R.id.second_button);
        firstButton = hasViews.findViewById(R.id.first_button);
        {
            // Each tab button gets its own listener object holding this activity; a button missing
            // from the layout stays null and is skipped.
            if (firstButton!= null) {
                firstButton.setOnClickListener(new FirstTabClickListener(this));
            }
        }
        {
            if (secondButton!= null) {
                secondButton.setOnClickListener(new SecondTabClickListener(this));
            }
        }
        {
            if (thirdButton!= null) {
                thirdButton.setOnClickListener(new ThirdTabClickListener(this));
            }
        }
        {
            if (fourthButton!= null) {
                fourthButton.setOnClickListener(new FourthTabClickListener(this));
            }
        }
        View view = hasViews.findViewById(R.id.transparent_action);
        {
            if (view!= null) {
                view.setOnClickListener(new MainActionClickListener(this));
            }
        }
        // initViews runs after all four buttons, the pager and every listener are in place, and it
        // runs again on each setContentView call.
        initViews();
    }

    private void readShareUrl() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("shareUrl")) {
                shareUrl = extras_.getString("shareUrl");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Placed after super.setIntent because readShareUrl reads getIntent().
        readShareUrl();
    }

    @Override
    public void showMessage(final String message) {
        // Returns at once; the parent shows the message on a later main-loop pass, so a caller on
        // the UI thread sees it only after its current work ends.
        mainHandler.post(new Runnable() {


            public void run() {
                MainActivity_.super.showMessage(message);
            }

        }
        );
    }

    @Override
    public void refreshUi() {
        // Same deferral as showMessage: even a call from the UI thread is queued rather than run
        // inline.
        mainHandler.post(new Runnable() {


            public void run() {
                MainActivity_.super.refreshUi();
            }

        }
        );
    }

    @Override
    public void onEvent(final UserUpdatedEvent userEvent) {
        // The event is captured as a final variable and handed unchanged to the parent's handler
        // on the main thread.
        mainHandler.post(new Runnable() {


            public void run() {
                MainActivity_.super.onEvent(userEvent);
            }

        }
        );
    }

    @Override
    public void onEvent(final ServerEvent.SubscriptionAccepted event) {
        // The overload is chosen at compile time by the parameter type, and each posts its own
        // Runnable to the parent's matching handler.
        mainHandler.post(new Runnable() {


            public void run() {
                MainActivity_.super.onEvent(event);
            }

        }
        );
    }

    @Override
    public void onEvent(final ServerEvent.SharingCreated event) {
        // Queued on the same main Handler, so a SharingCreated posted after a SubscriptionAccepted
        // from the same thread is handled after it.
        mainHandler.post(new Runnable() {


            public void run() {
                MainActivity_.super.onEvent(event);
            }

        }
        );
    }

}
