/*
 * Hides the soft keyboard whenever the view it is attached to is touched.
 */
package com.zenrito.pega37777.listener;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardTouchListener implements View.OnTouchListener {
    private Activity activity;

    public HideKeyboardTouchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard(v);

        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
