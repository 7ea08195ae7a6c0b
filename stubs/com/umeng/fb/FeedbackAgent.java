// Stands in for Umeng's feedback agent: there is no feedback service, so no developer replies and no feedback screen.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {
    private final Conversation conversation = new Conversation();

    public FeedbackAgent(Context context) {}

    public Conversation getDefaultConversation() { return conversation; }
    /** The agent whose feedback screen was opened last, for tests. */
    public static FeedbackAgent lastStarted;

    /**
     * Only the agent is recorded and no activity is started, whereas Umeng's agent opens its
     * feedback screen.
     */
    public void startFeedbackActivity() { lastStarted = this; }
}
