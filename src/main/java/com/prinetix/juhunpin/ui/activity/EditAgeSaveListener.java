/*
 * Checks the age typed into EditAgeActivity. A valid age is sent back to the caller as the "age"
 * extra with RESULT_OK, and the screen then closes. An invalid age shows a toast and leaves the
 * screen open.
 */
package com.prinetix.juhunpin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prinetix.juhunpin.JHPApp;

class EditAgeSaveListener implements View.OnClickListener {
    final EditAgeActivity activity;

    EditAgeSaveListener(EditAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String age = activity.ageInput.getText().toString().trim();
        // Empty text is caught first, so Integer.valueOf never sees it. Accepted ages run from 10
        // to 100 inclusive: 9 or 101 show the toast, while 10 and 100 pass.
        if(TextUtils.isEmpty(age) || Integer.valueOf(age) > 100 || Integer.valueOf(age) < 10) {
            Toast.makeText(JHPApp.getInstance(), "请输入正确的年龄", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("age", activity.ageInput.getText().toString().trim());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
