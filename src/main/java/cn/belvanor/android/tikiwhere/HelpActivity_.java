package cn.belvanor.android.tikiwhere;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.CirclePageIndicator;

import org.b.a.c.a_2;
import org.b.a.c.b;
import org.b.a.c.c;
import org.b.a.e;

public final class HelpActivity_
    extends HelpActivity
    implements a_2, b
{

    private final c annotationHelper = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c savedHelper = c.a(annotationHelper);
        // No fields are read from the intent here; this only passes the activity to c.a before
        // super.onCreate.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(savedHelper);
        // Set after the parent's onCreate; the overridden setContentView leads to a(a_2) and
        // setupViews.
        setContentView(R.layout.activity_help_2);
    }

    private void initInjection(Bundle savedInstanceState) {
        c.a((b)this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.a((a_2)this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.a((a_2)this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.a((a_2)this);
    }

    public static HelpActivityIntentBuilder createIntentBuilder(Context context) {
        return new HelpActivityIntentBuilder(context);
    }

    // WARNING: if redirecting onBackPressed here leads to unexpected behaviours,
    // just override this method in your activity to handle it as you want.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only while e.a() is below 5 and only on the first, non-repeated back press; the key
        // still goes on to super.onKeyDown.
        if ((e.a()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(a_2 hasViews) {
        container = ((ViewGroup) hasViews.findViewById(R.id.help_activity_container));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.pager));
        pageIndicator = ((CirclePageIndicator) hasViews.findViewById(R.id.indicator));
        // setupViews needs container, viewPager and pageIndicator, so it runs after all three are
        // assigned.
        setupViews();
    }

}
