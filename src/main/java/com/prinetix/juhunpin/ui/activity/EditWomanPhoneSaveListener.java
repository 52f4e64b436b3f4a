/*
 * Checks the phone number typed into EditWomanPhoneActivity. A number accepted by
 * Validator.isPhoneNumber goes back to the caller as the trimmed "woman_phone" extra with
 * RESULT_OK, and the activity finishes. A rejected number shows a format toast and keeps the
 * screen open.
 */
package com.prinetix.juhunpin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.Validator;

class EditWomanPhoneSaveListener implements View.OnClickListener {
    final EditWomanPhoneActivity activity;

    EditWomanPhoneSaveListener(EditWomanPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = activity.phoneInput.getText().toString().trim();
        // Empty input is rejected before Validator.isPhoneNumber is called.
        if(TextUtils.isEmpty(phone) || !Validator.isPhoneNumber(phone)) {
            Toast.makeText(JHPApp.getInstance(), "电话格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            // The extra is read afresh from the field and trimmed the same way, so it matches the
            // string that was validated.
            intent.putExtra("woman_phone", activity.phoneInput.getText().toString().trim());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
