package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * Stand-in for the outside Ping++ payment SDK. No payment channel can be had here: nothing is
 * charged and no screen opens. The answer reaches the activity's onActivityResult on the main
 * thread, as the SDK's own screen would return it: "cancel" (unpaid) unless a test has called
 * answerPaid(true); an empty charge answers "invalid".
 */
public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 1;

    private static boolean paid = false;

    /** For tests only: whether later payments answer "success". */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public static void createPayment(final Activity activity, String charge) {
        final Intent data = new Intent();
        if (charge == null || charge.length() == 0) {
            data.putExtra("pay_result", "invalid");
            data.putExtra("error_msg", "invalid_charge");
        } else {
            data.putExtra("pay_result", paid ? "success" : "cancel");
            data.putExtra("error_msg", paid ? "" : "user_cancelled");
        }
        data.putExtra("extra_msg", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method result = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    result.setAccessible(true);
                    result.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
