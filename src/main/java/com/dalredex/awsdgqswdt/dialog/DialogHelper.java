/*
 * Extends AlertDialog.Builder with one listener for both buttons. The constructor sets the title,
 * message and confirm button, setCancelText adds the cancel button, and show applies cancelability
 * before showing.
 */
package com.dalredex.awsdgqswdt.dialog;

import android.app.*;
import android.content.*;

public class DialogHelper {
    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    public static class DialogBuilder extends AlertDialog.Builder {
        private DialogListener listener;

        public DialogBuilder(Context context, String title, String message, String confirmText) {
            super(context);
            // The listener field is read only when a button is pressed, so setListener may be
            // called after this, but it must come before any press.
            setTitle(title).setMessage(message).setPositiveButton(confirmText, (dialog, which) -> listener.onConfirm());
        }

        public void setCancelText(String cancelText) {
            setNegativeButton(cancelText, (dialog, which) -> listener.onCancel());
        }

        public void setListener(DialogListener listener) {
            this.listener = listener;
        }

        public void show(boolean cancelable) {
            setCancelable(cancelable).show();
        }
    }
}
