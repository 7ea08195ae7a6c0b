/*
 * Builds a member list row whose layout is inflated and whose view fields are bound outside the
 * base class. Construction runs setup, which creates the preferences and registers this object as
 * a listener on its own notifier. create then calls onFinishInflate, which inflates the row layout
 * into this view and fires that notifier, so onViewChanged looks up each child by id and assigns
 * the inherited fields. The fields stay null until that sequence completes, so code using them
 * must run after create returns or after the framework calls onFinishInflate.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.ApplicationPreferences;
import cn.belvanor.android.tikiwhere.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates view_member_list_item_view into itself and fills the view fields that
 * MemberListItemView declares.
 */
public final class InflatedMemberListItemView
        extends MemberListItemView
        implements HasViews, OnViewChangedListener {


    /**
     * Never reset once set, so inflation and field binding happen at most once per instance.
     */
    private boolean inflated = false;
    /**
     * Notifier owned by this instance; setup registers this view on it, so notifyViewChanged in
     * onFinishInflate reaches this view's onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public InflatedMemberListItemView(Context context) {
        super(context);
        setup();
    }

    /**
     * Build through this factory. Calling onFinishInflate here inflates the layout and binds the
     * fields, which the constructor alone does not do.
     */
    public static MemberListItemView create(Context context) {
        InflatedMemberListItemView instance = new InflatedMemberListItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the layout from being inflated twice if the framework also calls
        // onFinishInflate.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_member_list_item_view, this);
            injector.notifyViewChanged(this);
        }
        // Runs on every call, after binding on the first one, so the base class's onFinishInflate
        // can already see the bound fields.
        super.onFinishInflate();
    }

    private void setup() {
        // Installs this view's notifier only long enough to register the listener with it, then
        // restores the previous static notifier so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        // Set before any view is bound, so it is available once onViewChanged runs.
        preferences = new ApplicationPreferences(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast without a null check, so an id missing from the layout leaves its
        // field null, while a view of the wrong type throws ClassCastException. Note that nameText
        // is bound to R.id.nameView.
        indicatorView = ((ImageView) hasViews.findViewById(R.id.indicatorView));
        avatarView = ((CircleImageView) hasViews.findViewById(R.id.avatarView));
        timeText = ((TextView) hasViews.findViewById(R.id.timeText));
        statusText = ((TextView) hasViews.findViewById(R.id.statusText));
        nameText = ((TextView) hasViews.findViewById(R.id.nameView));
        container = ((ViewGroup) hasViews.findViewById(R.id.container));
    }

}
