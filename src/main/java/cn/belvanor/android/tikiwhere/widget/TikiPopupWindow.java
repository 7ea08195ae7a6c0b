/*
 * A PopupWindow subclass that adds no behaviour of its own.
 */
package cn.belvanor.android.tikiwhere.widget;

import android.widget.PopupWindow;

public class TikiPopupWindow extends PopupWindow {
}
