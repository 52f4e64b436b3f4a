/*
 * Checks the name typed into EditManNameActivity. A non-blank name goes back to the caller as the
 * trimmed "man_name" extra with RESULT_OK, and the screen closes. A blank name only shows a toast.
 */
package com.prinetix.juhunpin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prinetix.juhunpin.JHPApp;

class EditManNameSaveListener implements View.OnClickListener {
    final EditManNameActivity activity;

    EditManNameSaveListener(EditManNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Trimming before TextUtils.isEmpty makes whitespace-only input count as empty, e.g. "   "
        // shows the toast.
        if(TextUtils.isEmpty(activity.nameInput.getText().toString().trim())) {
            Toast.makeText(JHPApp.getInstance(), "请输入新郎姓名", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("man_name", activity.nameInput.getText().toString().trim());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
