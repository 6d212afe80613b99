/*
 * Tests SearchActivity. Typing a keyword lists matching contacts fetched from the server. Tapping
 * one opens a dialog with its phone and MVPN lists, and tapping a phone number calls it through
 * the site rule. A keyword with no match shows txtNoContact, and clearing the box empties the
 * list. While offline, the main screen shows a toast and the search screen shows txtNoInternet.
 */
package com.zenrito.pega37777;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrito.pega37777.activity.MainActivity;
import com.zenrito.pega37777.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestBase {
    private static View firstRow(RecyclerView list) {
        // Idling first lets a pending layout bind the row before its holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void keywordListsMatchingContactsWhoseNumbersCanBeCalled() throws Exception {
        signIn(0);
        // Granted up front so tapping a number places the call without a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.edtKeyword).performClick();
        assertEquals(SearchActivity.class.getName(), nextActivity(main));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.edtKeyword);
        RecyclerView contacts = search.findViewById(R.id.recyclerViewContact);
        keyword.setText("chen");
        // Setting the text alone starts the search, and the test waits for the answer to produce
        // exactly one row.
        waitFor(() -> contacts.getAdapter().getItemCount() == 1);
        // Each row's item view is itself the TextView holding the name.
        assertEquals("Alice Chen", ((TextView) firstRow(contacts)).getText().toString());

        firstRow(contacts).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Alice Chen", ((TextView) details.findViewById(R.id.displayName)).getText().toString());
        RecyclerView tel = details.findViewById(R.id.recyclerViewTel);
        assertEquals(2, tel.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recyclerViewMvpn)).getAdapter().getItemCount());
        firstRow(tel).performClick();
        Intent call = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is the first phone entry after site 0's rule.
        assertEquals("tel:512345", call.getDataString());

        keyword.setText("nobody");
        waitFor(() -> search.findViewById(R.id.txtNoContact).getVisibility() == View.VISIBLE);
        assertEquals(0, contacts.getAdapter().getItemCount());
        keyword.setText("");
        // Clearing the box empties the list at once, without waiting.
        assertEquals(0, contacts.getAdapter().getItemCount());
        // the answer for "chen", still pending when the box is cleared, must not refill the list
        keyword.setText("chen");
        keyword.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // isIdle stays true until the pending reply posts work to the main looper. The loop sleeps
        // up to about 2 s for that to happen, then the reply is run.
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, contacts.getAdapter().getItemCount());
    }

    @Test
    public void offlineSearchShowsNoInternet() {
        signIn(0);
        // The network is cut before MainActivity is built, so its check already sees no
        // connection.
        goOffline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.edtKeyword).performClick();
        assertEquals(app().getString(R.string.no_network), ShadowToast.getTextOfLatestToast());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, search.findViewById(R.id.txtNoInternet).getVisibility());
    }
}
