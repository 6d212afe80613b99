/*
 * Checks what happens when signed-in screens open. A stored credential that the server refuses
 * sends DialerActivity back to CredentialActivity. A server version above 1.0 makes InfoActivity
 * show an update prompt. The prompt's positive button opens a web page and finishes the screen.
 */
package com.zenrito.pega37777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.zenrito.pega37777.activity.CredentialActivity;
import com.zenrito.pega37777.activity.DialerActivity;
import com.zenrito.pega37777.activity.InfoActivity;
import com.zenrito.pega37777.model.Credential;
import com.zenrito.pega37777.shared_preferences.CredentialSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartCheckTest extends AppTestBase {
    @Test
    public void refusedStoredCredentialReturnsToLogin() throws Exception {
        signIn(0);
        // Overwrites the password that signIn stored with one the server does not accept.
        new CredentialSharedPreference(app()).saveCredential(new Credential("CORP", "alice", "changed"));
        DialerActivity dialer = openDialer("1");

        // peek leaves the Intent queued so nextActivity can still take it. nextActivity alone
        // would fail while nothing has started yet.
        waitFor(() -> shadowOf(dialer).peekNextStartedActivity() != null);
        assertEquals(CredentialActivity.class.getName(), nextActivity(dialer));
    }

    @Test
    public void newerServerVersionForcesUpdate() throws Exception {
        signIn(0);
        Robolectric.buildActivity(InfoActivity.class).setup();
        // No condition marks "no prompt", so the test waits a fixed 500 ms, runs posted work, and
        // expects no alert.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raised above 1.0 so the next check finds a newer version; AppTestBase restores 1.0
        // before the next test.
        server.settings.setProperty("latestVersion", "1.1");
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button click is delivered through the looper, so it is idled before the started
        // Intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent browser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://app.vendor.example", browser.getDataString());
        assertTrue(info.isFinishing());
    }
}
