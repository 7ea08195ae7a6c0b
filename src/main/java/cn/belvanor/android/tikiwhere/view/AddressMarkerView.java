/*
 * Shows an address name beside a colour swatch for use as a map marker; InflatedAddressMarkerView
 * assigns the three child fields, which stay null until then.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.address.AddressItem;

public class AddressMarkerView extends RelativeLayout {

    TextView nameView;
    TextView colorView;
    ImageView markerIcon;

    public AddressMarkerView(Context context) {
        super(context);
    }

    public void bindAddress(AddressItem address, int bgColor) {
        this.nameView.setText(address.name);
        this.colorView.setBackgroundColor(bgColor);
    }

    /**
     * This view only ever makes the icon visible; nothing here hides it again.
     */
    public void showMarker() {
        this.markerIcon.setVisibility(VISIBLE);
    }
}
