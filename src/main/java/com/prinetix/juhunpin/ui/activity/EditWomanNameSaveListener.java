/*
 * Checks the name typed into EditWomanNameActivity. A non-blank name is returned to the caller as
 * the trimmed "woman_name" extra with RESULT_OK, then the screen closes. A blank entry only raises
 * a toast.
 */
package com.prinetix.juhunpin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prinetix.juhunpin.JHPApp;

class EditWomanNameSaveListener implements View.OnClickListener {
    final EditWomanNameActivity activity;

    EditWomanNameSaveListener(EditWomanNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Trimming first means input made only of spaces fails the check, e.g. "  " shows the
        // toast.
        if(TextUtils.isEmpty(activity.nameInput.getText().toString().trim())) {
            Toast.makeText(JHPApp.getInstance(), "请输入新娘姓名", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("woman_name", activity.nameInput.getText().toString().trim());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
