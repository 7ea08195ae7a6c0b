/*
 * Builds a LabelView from the view_label layout. create runs onFinishInflate once, which inflates
 * the layout and has the injector call onViewChanged. That assigns labelView, so setLabelText
 * works on the returned view.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InflatedLabelView
        extends LabelView
        implements HasViews, OnViewChangedListener {


    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public InflatedLabelView(Context context) {
        super(context);
        setup();
    }

    public static LabelView create(Context context) {
        InflatedLabelView instance = new InflatedLabelView(context);
        // Without this call the layout would not be inflated and labelView would stay null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes the inflation happen at most once per view.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_label, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setup() {
        // Registers this listener with injector, then puts back whatever notifier was current
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        labelView = ((TextView) hasViews.findViewById(R.id.label));
    }

}
