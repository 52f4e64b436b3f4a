package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.RefundCause;

import java.util.List;

/**
 * Code 1024 stores the refund causes and builds reasonNames in the same order, one name per cause.
 */
class ApplyBackHandler extends Handler {
	final ApplyBackActivity activity;

	ApplyBackHandler(ApplyBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 1024) {
            // The cast is unchecked, and a null list throws at size() on the next line.
            activity.causes = (List<RefundCause>) message.obj;
			activity.reasonNames = new String[activity.causes.size()];

			for (int index = 0; index < activity.causes.size(); index += 1) {
                activity.reasonNames[index] = activity.causes.get(index).getCauseName();
			}
		}
	}
}
