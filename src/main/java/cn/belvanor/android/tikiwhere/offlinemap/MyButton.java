/*
 * Image button that remembers a numeric state and shows the icon that belongs to it.
 */
package cn.belvanor.android.tikiwhere.offlinemap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import cn.belvanor.android.tikiwhere.R;

public class MyButton extends ImageButton {
    /**
     * Starts at 0, but no icon is set until setMyButtonStatus runs. The plain getter and setter
     * change only this number, never the image.
     */
    private int current = 0;

    public int getmCurrent() {
        return current;
    }

    public void setmCurrent(int current) {
        this.current = current;
    }

    public MyButton(Context context) {
        super(context);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Stores the status and shows the icon for it
    public void setMyButtonStatus(int state) {
        setmCurrent(state);
        // 0 shows download, 1 pause, 2 start and 3 delete. Any other value is still stored, but
        // the current image stays as it was.
        switch (state) {
            case 0:
                setImageResource(R.drawable.offlinemap_download);
                break;
            case 1:
                setImageResource(R.drawable.offlinemap_pause);
                break;
            case 2:
                setImageResource(R.drawable.offlinemap_start);
                break;
            case 3:
                setImageResource(R.drawable.offlinemap_delete);
                break;
            default:
                break;
        }
    }

}
