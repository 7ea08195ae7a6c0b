/*
 * Subclass of HtmlTextActivity that shows the activity_terms layout. After the parent's onCreate,
 * setting the layout makes annotationHelper call onViewChanged, which binds the single textView
 * field and calls showText. Every setContentView overload notifies, so a later layout change
 * rebinds textView and calls showText again. createIntentBuilder returns a TermsActivityBuilder
 * for launching this class.
 */
package cn.belvanor.android.tikiwhere;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TermsActivity_
    extends HtmlTextActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be reinstated after super.onCreate.
        OnViewChangedNotifier savedHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Only passes the activity to registerOnViewChangedListener before super.onCreate; no extras are read.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(savedHelper);
        // Set after the parent's onCreate; the overridden setContentView leads to onViewChanged(HasViews) and
        // showText.
        setContentView(R.layout.activity_terms);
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

    /**
     * Static entry point; the builder it returns targets this class.
     */
    public static TermsActivityBuilder createIntentBuilder(Context context) {
        return new TermsActivityBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // textView is assigned before showText so showText can write into it; a layout without
        // text_view leaves the field null.
        textView = ((TextView) hasViews.findViewById(R.id.text_view));
        showText();
    }

}
