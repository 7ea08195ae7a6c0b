/*
 * Inflates the user-entry row layout and fills UserItemView's avatar, nickname and indicator
 * fields through a private OnViewChangedNotifier. The constructor registers the listener, and
 * onFinishInflate inflates once and fires the notifier. onViewChanged then looks up the three
 * views, so the row that create returns is ready for bindUser.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cn.belvanor.android.tikiwhere.R;

public final class UserAvatarView extends UserItemView implements HasViews, OnViewChangedListener {

    /**
     * Keeps a second onFinishInflate call from adding the layout again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public UserAvatarView(Context context) {
        super(context);
        setUpInjection();
    }

    /**
     * Inflates at once so nicknameText is set before bindUser dereferences it.
     */
    public static UserItemView create(Context context) {
        UserAvatarView view = new UserAvatarView(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_item_entry_user, this);
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();

    }

    private void setUpInjection() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Registered while this instance's notifier is installed; the restore on the next line
        // puts the previous one back.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @Override
    public void onViewChanged(HasViews aHasViews) {
        avatarView = (ImageView) aHasViews.findViewById(R.id.avatar);
        nicknameText = (TextView) aHasViews.findViewById(R.id.nickname);
        indicatorView = (ImageView) aHasViews.findViewById(R.id.indicator);
    }
}
