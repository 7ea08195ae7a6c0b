package cn.belvanor.android.tikiwhere.ui;

public class FeedbackFragmentBuilder 
	extends org.b.a.a.c<FeedbackFragmentBuilder, FeedbackFragment> {
	
	public FeedbackFragment a() {
		// Always builds the injected subclass, so views and session get set up.
		FeedbackFragment fragment_ = new InjectedFeedbackFragment();
		fragment_.setArguments(a);
		
		return fragment_;
	}
}
