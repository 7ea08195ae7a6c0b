/*
 * Callback for a new seek bar position; HoloCircleSeekBar reports touch results from 0 to 24.
 */
package cn.belvanor.android.core.ui;

public interface OnCircleSeekBarChangeListener {
    void onProgressChanged(HoloCircleSeekBar seekBar, int progress, boolean fromUser);
}
