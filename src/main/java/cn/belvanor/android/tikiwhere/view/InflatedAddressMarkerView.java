/*
 * Builds an AddressMarkerView from the view_address_marker layout. create runs onFinishInflate
 * once on the new view, which inflates the layout into it and notifies its own injector.
 * onViewChanged then fills the name, colour and icon fields, so bindAddress and showMarker can be
 * called on the returned view.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InflatedAddressMarkerView
        extends AddressMarkerView
        implements HasViews, OnViewChangedListener {


    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public InflatedAddressMarkerView(Context context) {
        super(context);
        setup();
    }

    public static AddressMarkerView create(Context context) {
        // The explicit onFinishInflate call performs the inflation, since nothing else triggers it
        // for a view made in code.
        InflatedAddressMarkerView instance = new InflatedAddressMarkerView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guarded, so repeated calls leave the children inflated once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_address_marker, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setup() {
        // Registration goes to this view's injector only; the previously current notifier is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume the layout's ids hold these widget types.
        colorView = ((TextView) hasViews.findViewById(R.id.colorView));
        nameView = ((TextView) hasViews.findViewById(R.id.addressName));
        markerIcon = ((ImageView) hasViews.findViewById(R.id.markerIcon));
    }

}
