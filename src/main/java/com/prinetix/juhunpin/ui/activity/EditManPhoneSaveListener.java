/*
 * Checks the phone number typed into EditManPhoneActivity. A number that passes goes back to the
 * caller as the trimmed "man_phone" extra with RESULT_OK, and the screen closes. Otherwise a
 * format toast appears and the screen stays open.
 */
package com.prinetix.juhunpin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.Validator;

class EditManPhoneSaveListener implements View.OnClickListener {
    final EditManPhoneActivity activity;

    EditManPhoneSaveListener(EditManPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = activity.phoneInput.getText().toString().trim();
        // Empty input is rejected by the first test, so Validator.isPhoneNumber only receives
        // non-empty trimmed text. Both failures share one message.
        if(TextUtils.isEmpty(phone) || !Validator.isPhoneNumber(phone)) {
            Toast.makeText(JHPApp.getInstance(), "电话格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("man_phone", activity.phoneInput.getText().toString().trim());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
