package cn.belvanor.android.tikiwhere;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class HelpActivity_
    extends HelpActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier savedHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // No fields are read from the intent here; this only passes the activity to registerOnViewChangedListener before
        // super.onCreate.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(savedHelper);
        // Set after the parent's onCreate; the overridden setContentView leads to onViewChanged(HasViews) and
        // setupViews.
        setContentView(R.layout.activity_help_2);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static HelpActivityIntentBuilder createIntentBuilder(Context context) {
        return new HelpActivityIntentBuilder(context);
    }

    // WARNING: if redirecting onBackPressed here leads to unexpected behaviours,
    // just override this method in your activity to handle it as you want.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only while SdkVersionHelper.getSdkInt() is below 5 and only on the first, non-repeated back press; the key
        // still goes on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = ((ViewGroup) hasViews.findViewById(R.id.help_activity_container));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.pager));
        pageIndicator = ((CirclePageIndicator) hasViews.findViewById(R.id.indicator));
        // setupViews needs container, viewPager and pageIndicator, so it runs after all three are
        // assigned.
        setupViews();
    }

}
