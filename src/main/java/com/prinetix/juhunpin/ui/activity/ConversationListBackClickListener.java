/*
 * Back handler for the conversation list: it finishes the activity directly, without the keyboard
 * step the conversation screen takes.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

/**
 * @see ConversationListActivity
 *
 */
class ConversationListBackClickListener implements View.OnClickListener{

    final ConversationListActivity activity;

    ConversationListBackClickListener(ConversationListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
