/*
 * Carries the text that TextInputDialog posts to EventBus on confirm.
 */
package cn.belvanor.android.tikiwhere.event;

public class TextInputEvent {
    public final String text;

    public TextInputEvent(String text) {
        this.text = text;
    }
}
