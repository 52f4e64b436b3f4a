/*
 * Countdown for the registration screen's code button: each tick rewrites codeTimeView with the
 * seconds left, and on finish the obtain-code view reappears in its place.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.CountDownTimer;
import android.view.View;

class RegisterCountdownTimer extends CountDownTimer{
    final RegisterActivity activity;
    RegisterCountdownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59500 ms left shows as 59.
        activity.codeTimeView.setText(millisUntilFinished / 1000L + "秒后可重新获得");
    }

    @Override
    public void onFinish() {
        activity.obtainCodeView.setVisibility(View.VISIBLE);
        activity.codeTimeView.setVisibility(View.GONE);
    }

}
