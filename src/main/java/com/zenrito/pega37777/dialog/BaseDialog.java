/*
 * Base Dialog type that applies the CustomDialogAnimation style and hides the soft keyboard when a
 * touch reaches the dialog itself. Subclasses, including anonymous ones, get both without extra
 * setup.
 */
package com.zenrito.pega37777.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zenrito.pega37777.R;

public abstract class BaseDialog extends Dialog {

    /**
     * Each constructor passes the CustomDialogAnimation style on to Dialog.
     */
    public BaseDialog(Context context) {
        super(context, R.style.CustomDialogAnimation);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.CustomDialogAnimation);
    }

    public BaseDialog(Context context, int theme) {
        super(context, R.style.CustomDialogAnimation);
    }

    /**
     * 觸碰對話框時關閉Keyboard
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that a child view consumes, such as one on an EditText, do not reach
        // Dialog.onTouchEvent, so they leave the keyboard open.
        if( !( getWindow().getDecorView() instanceof EditText) ) {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(
                    getWindow().getDecorView().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
        // Hiding the keyboard does not consume the event, so the default handling still runs, for
        // example cancelling on an outside touch when that is enabled.
        return super.onTouchEvent(event);
    }
}
