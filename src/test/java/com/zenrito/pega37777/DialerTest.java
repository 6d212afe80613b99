/*
 * Drives the keypad screens. The first test covers editing. A digit pressed on the main screen
 * opens DialerActivity with that digit, keys insert at the cursor or replace a selection, delete
 * removes a selection or the character before the cursor, and emptying the number or pressing up
 * returns to MainActivity. The second test covers calling. An empty number is refused with a
 * toast, a call needs CALL_PHONE, a denial offers the app's settings page, and once the permission
 * is granted the number is rewritten by the signed-in site's rule.
 */
package com.zenrito.pega37777;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import com.zenrito.pega37777.activity.DialerActivity;
import com.zenrito.pega37777.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DialerTest extends AppTestBase {
    @Test
    public void dialPadEditsAtCursorAndReturnsWhenEmptied() {
        signIn(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Calling with nothing typed is refused with a toast, before any screen change.
        main.findViewById(R.id.btnCall).performClick();
        assertEquals("Please Input Phone Number", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.btn5).performClick();
        Intent toDialer = shadowOf(main).getNextStartedActivity();
        assertEquals("5", toDialer.getStringExtra("PHONENUMBER"));

        DialerActivity dialer = Robolectric.buildActivity(DialerActivity.class, toDialer).setup().get();
        EditText number = dialer.findViewById(R.id.edtPhoneNumber);
        dialer.findViewById(R.id.btn1).performClick();
        // The field holds "51" with the cursor after the 5. "*" goes in at the cursor, so "5" +
        // "*" + "1" gives "5*1".
        number.setSelection(1);
        dialer.findViewById(R.id.btnStar).performClick();
        assertEquals("5*1", number.getText().toString());
        // Selecting "5*" and pressing 9 replaces the selection, giving "91" with the cursor at
        // index 1, after the 9.
        number.setSelection(0, 2);
        dialer.findViewById(R.id.btn9).performClick();
        assertEquals("91", number.getText().toString());
        assertEquals(1, number.getSelectionStart());
        // Delete removes the character before the cursor, the 9, leaving "1".
        dialer.findViewById(R.id.btnDelete).performClick();
        assertEquals("1", number.getText().toString());
        // A selection is deleted as a whole, and once the field is empty the dialer starts
        // MainActivity.
        number.setSelection(0, 1);
        dialer.findViewById(R.id.btnDelete).performClick();
        assertEquals("", number.getText().toString());
        assertEquals(MainActivity.class.getName(), nextActivity(dialer));

        dialer = openDialer("12");
        // A long press on delete clears the whole number at once.
        dialer.findViewById(R.id.btnDelete).performLongClick();
        assertEquals("", ((EditText) dialer.findViewById(R.id.edtPhoneNumber)).getText().toString());
        clickToolbarArrow(dialer);
        assertEquals(MainActivity.class.getName(), nextActivity(dialer));
    }

    @Test
    public void callRewritesNumberBySiteRuleAfterPermission() {
        signIn(0);
        DialerActivity dialer = openDialer("0");
        ((EditText) dialer.findViewById(R.id.edtPhoneNumber)).setText("");
        dialer.findViewById(R.id.btnCall).performClick();
        assertEquals("Please Input Phone Number", ShadowToast.getTextOfLatestToast());

        ((EditText) dialer.findViewById(R.id.edtPhoneNumber)).setText("0912 345 678");
        dialer.findViewById(R.id.btnCall).performClick();
        String[] callPhone = {Manifest.permission.CALL_PHONE};
        // Without the permission granted, pressing call requests CALL_PHONE instead of calling.
        assertArrayEquals(callPhone, shadowOf(dialer).getLastRequestedPermission().requestedPermissions);

        // A denial for request code 100 makes the dialer show an alert. Its positive button opens
        // this app's details page in system settings.
        dialer.onRequestPermissionsResult(100, callPhone, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a Handler, so the looper is idled before the
        // started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(dialer).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:com.zenrito.pega37777", details.getDataString());

        shadowOf(dialer).clearNextStartedActivities();
        // Empty arrays, as Android passes for an interrupted request, must start nothing.
        dialer.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertNull(shadowOf(dialer).getNextStartedActivity());
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialer.findViewById(R.id.btnCall).performClick();
        Intent call = shadowOf(dialer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Site 0's rule adds the prefix "555000," and strips spaces, so "0912 345 678" becomes
        // "tel:555000,0912345678".
        assertEquals("tel:555000,0912345678", call.getDataString());
    }
}
