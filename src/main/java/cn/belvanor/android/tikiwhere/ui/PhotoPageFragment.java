/*
 * Shows one image page. loadArguments reads the image address and a last-page flag from the
 * arguments into imageUrl and showButton. This happens before the base class's onCreate runs.
 * During onCreate the fragment's own notifier is installed, so the registration in afterInject
 * goes to it. onViewCreated fires that notifier, and onViewChanged binds imageView and the
 * startUseBtn button, makes the button close the activity, then calls loadImage. fragment_help is
 * inflated when the base class supplies no view.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.belvanor.android.tikiwhere.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoPageFragment extends ImagePreviewFragment implements HasViews, OnViewChangedListener
{
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Listeners registered during injection go to this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        afterInject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id)
    {
        // This returns null until onCreateView has stored the content view.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null)
        {
            contentView = inflater.inflate(R.layout.fragment_help, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static PhotoPageFragmentBuilder builder()
    {
        return new PhotoPageFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Both views are bound before loadImage runs, and the button gets a listener only when the
        // layout has it.
        imageView = (ImageView) hasViews.findViewById(R.id.imageView);
        actionButton = (Button) hasViews.findViewById(R.id.startUseBtn);
        if (actionButton != null)
        {
            actionButton.setOnClickListener(new PhotoPageClickListener(this));
        }
        loadImage();
    }

    private void afterInject(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments()
    {
        // With no arguments, or with a key missing, imageUrl and showButton keep whatever value
        // they already had.
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // The key is "imageUri" but the field is imageUrl. The key has to match the one
            // PhotoPageFragmentBuilder writes.
            if (bundle.containsKey("imageUri"))
            {
                imageUrl = bundle.getString("imageUri");
            }
            if (bundle.containsKey("isLastPage"))
            {
                showButton = bundle.getBoolean("isLastPage");
            }
        }
    }
}
