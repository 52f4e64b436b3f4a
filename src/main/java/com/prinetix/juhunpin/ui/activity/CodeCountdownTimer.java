/*
 * Countdown for ForgetPasswordActivity that shows the seconds left until a code can be requested
 * again, then swaps back to the obtain-code view when it ends.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.CountDownTimer;
import android.view.View;

class CodeCountdownTimer extends CountDownTimer {

    final ForgetPasswordActivity activity;

    CodeCountdownTimer(ForgetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.tvObtainAuthCode.setVisibility(View.VISIBLE);
        activity.tvCodeTime.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down, so with 59,500 ms left the label shows 59.
        activity.tvCodeTime.setText(millisUntilFinished / 1000L + "秒后可重新获得");
    }
}
