/*
 * Launches MainActivity under Robolectric and prints the visible text of each screen it reaches to
 * standard output, asserting nothing. It prints three things: the activity itself, any dialog
 * still showing over it, and the single activity that MainActivity asked to start, built from that
 * same Intent. print and collectTexts walk a view tree depth-first and join its texts on one line.
 */
package com.zenrito.pega37777;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrito.pega37777.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not in the default test run): starts MainActivity on a fresh install
 * with the stub server running, follows the screens it opens and prints what each shows.
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The last dialog created in this run. It may be null or already dismissed, hence the
        // check below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        if (dialog != null && dialog.isShowing()) {
            print("dialog over it", dialog.getWindow().getDecorView());
        }
        // Takes one started Intent off the shadow's queue, and only that one is followed.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            // The class is resolved by name, and the same Intent is passed so the new activity
            // receives its extras.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            print(activity.getClass().getSimpleName() + " (on top)", activity.getWindow().getDecorView());
        }
    }

    /**
     * Output looks like "== MainActivity: [first text] [second text]", since each collected text
     * is prefixed with a space and bracketed.
     */
    private static void print(String title, View root) {
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + title + ":" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden or gone view prunes its whole subtree, so text inside invisible containers is
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty text falls back to the hint, so empty input fields still show what they ask
            // for. A view with neither adds nothing.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.append(" [").append(text).append("]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
