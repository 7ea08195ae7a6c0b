package cn.belvanor.android.tikiwhere.ui;

public class SendMessageDialogBuilder
	extends org.b.a.a.c<SendMessageDialogBuilder, SendMessageDialog> {
	
	public SendMessageDialog a() {
		// Always builds the injected subclass, so session setup and view binding run.
		SendMessageDialog fragment_ = new InjectedSendMessageDialog();
		fragment_.setArguments(a);
		
		return fragment_;
	}
}
