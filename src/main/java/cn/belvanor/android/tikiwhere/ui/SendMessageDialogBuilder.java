/*
 * Builds an InjectedSendMessageDialog that carries the builder's arguments, so its views are bound
 * and the list is filled.
 */
package cn.belvanor.android.tikiwhere.ui;

public class SendMessageDialogBuilder
	extends org.androidannotations.api.builder.FragmentBuilder<SendMessageDialogBuilder, SendMessageDialog> {
	
	public SendMessageDialog build() {
		SendMessageDialog fragment_ = new InjectedSendMessageDialog();
		fragment_.setArguments(args);
		
		return fragment_;
	}
}
