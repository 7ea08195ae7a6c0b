/*
 * Maps a seek bar position from 0 to 24 to a sharing duration, writing it into the activity and
 * showing it either as a number with a unit or as an hours:minutes time.
 */
package cn.belvanor.android.tikiwhere;

import android.view.View;

import cn.belvanor.android.core.ui.HoloCircleSeekBar;
import cn.belvanor.android.core.ui.OnCircleSeekBarChangeListener;

class DurationSeekBarListener implements OnCircleSeekBarChangeListener {

    final CreateShareActivity activity;

    DurationSeekBarListener(CreateShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(HoloCircleSeekBar seekBar, int value, boolean fromUser) {
        // just for safe
        if (value < 0 || value > 24) {
            return;
        }
        // Position 0 is treated as 5 minutes, the same as position 1, so the duration never drops
        // to zero.
        if (value == 0) {
            activity.timeLabel.setVisibility(View.GONE);
            activity.valueLabel.setVisibility(View.VISIBLE);
            activity.valueLabel.setText("5");
            activity.unitLabel.setVisibility(View.VISIBLE);
            activity.unitLabel.setText("分钟");
            activity.duration = 5 * 60000;
            return;
        }
        // Positions 1 to 11 are 5-minute steps: position 9 gives 45 minutes.
        if (value < 12) {
            activity.timeLabel.setVisibility(View.GONE);
            activity.valueLabel.setVisibility(View.VISIBLE);
            activity.valueLabel.setText("" + (5 * value));
            activity.unitLabel.setVisibility(View.VISIBLE);
            activity.unitLabel.setText("分钟");
            activity.duration = 60000 * value * 5;
        } else {
            // From 12 on each step adds 15 minutes after the first hour; whole hours (12, 16, 20,
            // 24 give 1 to 4) use the number and unit labels, and the rest use the time label, so
            // 13 shows "1:15".
            if (value % 4 == 0) {
                activity.timeLabel.setVisibility(View.GONE);
                activity.valueLabel.setVisibility(View.VISIBLE);
                activity.valueLabel.setText("" + ((value - 12) / 4 + 1));
                activity.unitLabel.setVisibility(View.VISIBLE);
                activity.unitLabel.setText("时");
            } else {
                activity.unitLabel.setVisibility(View.GONE);
                activity.valueLabel.setVisibility(View.GONE);
                activity.timeLabel.setVisibility(View.VISIBLE);
                // Minutes are not zero-padded, but only 15, 30 and 45 can appear here.
                activity.timeLabel.setText(""
                            + ((value - 12) / 4 + 1) + ":" + ((value % 4) * 15));
            }
            // Example: position 14 gives (14 - 12) * 15 + 60 = 90 minutes; position 24 gives 240.
            activity.duration = ((value - 12) * 15 + 60) * 60000;
        }
    }
}
