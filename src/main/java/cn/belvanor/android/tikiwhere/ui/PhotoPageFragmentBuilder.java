/*
 * Puts the image address and last-page flag under the keys PhotoPageFragment reads, and builds
 * that fragment typed as ImagePreviewFragment.
 */
package cn.belvanor.android.tikiwhere.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public class PhotoPageFragmentBuilder extends FragmentBuilder<PhotoPageFragmentBuilder, ImagePreviewFragment>
{
    public PhotoPageFragmentBuilder setImageUri(String imageUri)
    {
        args.putString("imageUri", imageUri);

        return this;
    }

    /**
     * The fragment reads this flag into showButton. If this setter is never called, the key is
     * missing and showButton is left as it was.
     */
    public PhotoPageFragmentBuilder setLastPage(boolean isLastPage)
    {
        args.putBoolean("isLastPage", isLastPage);

        return this;
    }

    public ImagePreviewFragment build()
    {
        PhotoPageFragment frag_ = new PhotoPageFragment();
        frag_.setArguments(args);
        return frag_;
    }

}
