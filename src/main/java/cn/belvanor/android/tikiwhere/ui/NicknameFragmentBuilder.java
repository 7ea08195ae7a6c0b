/*
 * Builds a NicknameFragment that carries the builder's arguments and returns it as its
 * NicknameDialogFragment base type.
 */
package cn.belvanor.android.tikiwhere.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public class NicknameFragmentBuilder extends FragmentBuilder<NicknameFragmentBuilder, NicknameDialogFragment>
{
    public NicknameDialogFragment build()
    {
        NicknameFragment frag_ = new NicknameFragment();
        frag_.setArguments(args);
        return frag_;
    }

}
