package cn.belvanor.android.tikiwhere;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.b.a.c.a_2;
import org.b.a.c.b;
import org.b.a.c.c;

public final class TermsActivity_
    extends HtmlTextActivity
    implements a_2, b
{

    private final c annotationHelper = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c savedHelper = c.a(annotationHelper);
        // Only passes the activity to c.a before super.onCreate; no extras are read.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(savedHelper);
        // Set after the parent's onCreate; the overridden setContentView leads to a(a_2) and
        // showText.
        setContentView(R.layout.activity_terms);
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

    public static TermsActivityBuilder createIntentBuilder(Context context) {
        return new TermsActivityBuilder(context);
    }

    @Override
    public void a(a_2 hasViews) {
        textView = ((TextView) hasViews.findViewById(R.id.text_view));
        // Runs only after textView is assigned; it is null if the layout lacks R.id.text_view.
        showText();
    }

}
