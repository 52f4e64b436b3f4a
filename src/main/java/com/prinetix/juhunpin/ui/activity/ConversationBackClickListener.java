/*
 * Back handler for the conversation screen: it calls hideKeyboard while the activity is still
 * alive, then finishes it.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

/**
 *
 * @see ConversationActivity
 *
 */
class ConversationBackClickListener implements View.OnClickListener{

    final ConversationActivity activity;

    ConversationBackClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.finish();
    }
}
