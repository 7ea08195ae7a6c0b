/*
 * Builds an InjectedFeedbackFragment that carries the builder's arguments, so view binding and
 * session setup happen.
 */
package cn.belvanor.android.tikiwhere.ui;

public class FeedbackFragmentBuilder 
	extends org.androidannotations.api.builder.FragmentBuilder<FeedbackFragmentBuilder, FeedbackFragment> {
	
	public FeedbackFragment build() {
		FeedbackFragment fragment_ = new InjectedFeedbackFragment();
		fragment_.setArguments(args);
		
		return fragment_;
	}
}
