/*
 * Builds an AddressItemView from the view_address_item layout. create constructs the view, then
 * calls onFinishInflate, which inflates the layout into this view and fires the injector. The
 * injector calls onViewChanged, which looks up the children by id and fills the fields that
 * bindAddress uses. A view from create is therefore ready to bind.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InflatedAddressItemView
        extends AddressItemView
        implements HasViews, OnViewChangedListener {


    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public InflatedAddressItemView(Context context) {
        super(context);
        setup();
    }

    /**
     * Calling onFinishInflate directly is what inflates a view built in code; skipping it would
     * leave every child field null.
     */
    public static AddressItemView create(Context context) {
        InflatedAddressItemView instance = new InflatedAddressItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag ensures a second call does not inflate the layout a second time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_address_item, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setup() {
        // Swaps injector in as the global notifier just long enough to register this listener with
        // it, then restores the previous one so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups only find children after the inflate above, which is why notifyViewChanged
        // follows it.
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        extraView = ((TextView) hasViews.findViewById(R.id.extraView));
        nameView = ((TextView) hasViews.findViewById(R.id.addressName));
        checkMark = hasViews.findViewById(R.id.checkMark);
        detailView = ((TextView) hasViews.findViewById(R.id.detailView));
    }

}
