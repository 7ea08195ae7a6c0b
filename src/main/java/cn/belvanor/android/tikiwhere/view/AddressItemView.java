package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.address.AddressItem;

public class AddressItemView extends LinearLayout {

    TextView nameView;
    TextView detailView;
    TextView extraView;
    View checkMark;
    ProgressBar progressBar;

    private AddressItem address;

    public AddressItemView(Context context) {
        super(context);
    }

    /**
     * Resets the progress bar and check mark to hidden, so a row bound to a new address starts
     * idle and unchecked. extraView is shown only when the address has a position.
     */
    public void bindAddress(AddressItem address) {
        this.address = address;
        nameView.setText(address.name);
        detailView.setText(address.detailAddress);
        extraView.setVisibility(address.position == null ? GONE : VISIBLE);
        progressBar.setVisibility(GONE);
        checkMark.setVisibility(GONE);
    }


    public AddressItem getAddress() {
        return this.address;
    }

    public void setProgressStatus(boolean on) {
        if (on) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }
    }

    public void setChecked(boolean checked) {
        if (checked) {
            checkMark.setVisibility(VISIBLE);
        } else {
            checkMark.setVisibility(GONE);
        }
    }

}
