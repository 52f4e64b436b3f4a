/*
 * Returns the intro text to the caller as the "intro" extra with RESULT_OK, then closes
 * EditIntroActivity. The text is neither trimmed nor checked, so an empty intro is sent back too.
 */
package com.prinetix.juhunpin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class EditIntroSaveListener implements View.OnClickListener {
    final EditIntroActivity activity;

    EditIntroSaveListener(EditIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("intro", activity.introInput.getText().toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
