/*
 * Subclass of DeepLinkActivity that sends joinGroup and openSharing calls through a Handler bound
 * to the main looper. Whatever thread calls them, the parent's versions later run on the UI
 * thread. Each setContentView overload calls the parent and then notifies annotationHelper of the
 * new views. During onCreate the activity's own notifier is swapped in, and the previous one is
 * restored afterwards.
 */
package cn.belvanor.android.tikiwhere;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrowserOpenActivity_
    extends DeepLinkActivity
    implements HasViews
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private Handler mainHandler;

    public BrowserOpenActivity_() {
        // Bound to the main looper rather than to the creating thread, so work posted from any
        // thread runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be reinstated once super.onCreate returns.
        OnViewChangedNotifier savedHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(savedHelper);
    }

    private void injectExtras(Bundle savedInstanceState) {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void joinGroup(final String code) {
        // Posting returns at once; the parent's joinGroup runs on a later main-loop pass, even
        // when the caller is already on the UI thread.
        mainHandler.post(new Runnable() {


            public void run() {
                BrowserOpenActivity_.super.joinGroup(code);
            }

        }
        );
    }

    @Override
    public void openSharing(final String token, final String secret) {
        // Deferred to the main thread like joinGroup; token and secret are captured as passed.
        mainHandler.post(new Runnable() {


            public void run() {
                BrowserOpenActivity_.super.openSharing(token, secret);
            }

        }
        );
    }
}
