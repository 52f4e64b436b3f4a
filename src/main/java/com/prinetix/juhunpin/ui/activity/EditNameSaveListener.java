/*
 * Checks the nickname typed into EditNameActivity. A non-blank nickname is returned to the caller
 * as the trimmed "nick_name" extra with RESULT_OK before the screen closes. A blank one shows a
 * toast.
 */
package com.prinetix.juhunpin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prinetix.juhunpin.JHPApp;

class EditNameSaveListener implements View.OnClickListener {
    final EditNameActivity activity;

    EditNameSaveListener(EditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The field is trimmed before the emptiness test, so a nickname of only spaces is refused
        // like an empty one.
        if(TextUtils.isEmpty(activity.nickNameInput.getText().toString().trim())) {
            Toast.makeText(JHPApp.getInstance(), "请填写昵称", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("nick_name", activity.nickNameInput.getText().toString().trim());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
