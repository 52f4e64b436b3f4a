/*
 * Closes the dialog when the Back key is released while the dialog container is handling keys, and
 * consumes that event. Other keys, and the Back key's down event, return false so normal handling
 * continues.
 */
package cn.jalmeza.nbdialog;

import android.view.KeyEvent;
import android.view.View;

class DialogKeyListener implements View.OnKeyListener {
    final CommonDialog dialog;

    DialogKeyListener(final CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        final int action = event.getAction();
        switch (action) {
            case KeyEvent.ACTION_UP:
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
        }
        return false;
    }

}
