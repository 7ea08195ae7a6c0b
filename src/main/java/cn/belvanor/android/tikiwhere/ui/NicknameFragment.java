/*
 * onCreate swaps in this fragment's own notifier, creates the preferences and registers itself,
 * then puts the previous notifier back. onCreateView inflates view_set_username when the base
 * class returns no view. onViewCreated then fires the notifier, so onViewChanged binds the
 * username field, hooks the update button to saving, and prefills the stored nickname.
 * findViewById searches only the inflated content view.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.belvanor.android.tikiwhere.ApplicationPreferences;
import cn.belvanor.android.tikiwhere.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wires the nickname layout into NicknameDialogFragment and supplies its preferences.
 */
public final class NicknameFragment extends NicknameDialogFragment implements HasViews, OnViewChangedListener
{
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Listeners registered during injection go to this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // init registers the listener while this fragment's notifier is installed. It must also
        // create preferences before onViewChanged calls loadNickname.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations from other components off
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id)
    {
        // This returns null before onCreateView has run, so an early lookup finds nothing instead
        // of throwing.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null)
        {
            contentView = inflater.inflate(R.layout.view_set_username, container, false);
        }
        return contentView;
    }

    private void init(Bundle savedInstanceState)
    {
        preferences = new ApplicationPreferences(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static NicknameFragmentBuilder builder()
    {
        return new NicknameFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // nicknameEdit has to be bound before loadNickname, which writes into it.
        nicknameEdit = (EditText) hasViews.findViewById(R.id.username);
        View view = hasViews.findViewById(R.id.update);
        // The save listener is attached only when the layout has the update button.
        if (view != null)
        {
            view.setOnClickListener(new SaveNicknameClickListener(this));
        }
        loadNickname();
    }
}
