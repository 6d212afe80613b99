/*
 * Tests CredentialActivity, opened fresh before each test. The login button is enabled only while
 * both fields hold non-blank text, and an account must be a domain, a backslash, then an id. With
 * the right password the credential is stored and MainActivity opened. A bad format, a wrong
 * password, an unreachable server and a missing network each produce their own toast. A
 * question-mark view shows a hint dialog, and the back key does not close the screen.
 */
package com.zenrito.pega37777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zenrito.pega37777.activity.CredentialActivity;
import com.zenrito.pega37777.activity.MainActivity;
import com.zenrito.pega37777.shared_preferences.CredentialSharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

public class LoginTest extends AppTestBase {
    private CredentialActivity login;
    private Button btnLogin;

    @Before
    public void openLogin() {
        login = Robolectric.buildActivity(CredentialActivity.class).setup().get();
        btnLogin = login.findViewById(R.id.btnLogin);
    }

    /**
     * Filling both fields also enables the button, so the click is not ignored.
     */
    private void logIn(String account, String password) {
        ((EditText) login.findViewById(R.id.edtAccount)).setText(account);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        btnLogin.performClick();
    }

    @Test
    public void loginButtonIsEnabledOnlyWhileBothFieldsHoldText() {
        EditText edtAccount = login.findViewById(R.id.edtAccount);
        EditText edtPassword = login.findViewById(R.id.edtPassword);
        assertFalse(btnLogin.isEnabled());
        edtAccount.setText("CORP\\alice");
        assertFalse(btnLogin.isEnabled());
        edtPassword.setText("secret");
        assertTrue(btnLogin.isEnabled());
        // Text made only of spaces counts as empty and disables the button again.
        edtAccount.setText("   ");
        assertFalse(btnLogin.isEnabled());
    }

    @Test
    public void acceptedLoginStoresCredentialAndOpensMain() throws Exception {
        logIn("CORP\\alice", "secret");

        // Login answers asynchronously, so the test polls until a credential has been stored.
        waitFor(() -> new CredentialSharedPreference(app()).getCredential() != null);
        assertEquals("alice", new CredentialSharedPreference(app()).getCredential().getLoginId());
        assertEquals(MainActivity.class.getName(), nextActivity(login));
    }

    @Test
    public void refusedBadOrUnsentLoginsShowTheirToasts() throws Exception {
        // An account without a backslash is refused with a toast before any wait, and the button
        // stays clickable for another try.
        logIn("alice", "secret");
        assertEquals("Invalid Account Format", ShadowToast.getTextOfLatestToast());
        assertTrue(btnLogin.isClickable());

        logIn("CORP\\alice", "wrong");
        // The server's refusal arrives asynchronously, as a toast starting with this text.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Invalid Credintial"));

        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so a connection to it is refused. OkHttpUtil rereads the property on each call, so the
        // next login goes there.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("pega37777.server", "http://127.0.0.1:" + closedPort);
        logIn("CORP\\alice", "secret");
        // The toast carries the failure's IOException text, which names ConnectException.
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("java.net.ConnectException"));

        goOffline();
        logIn("CORP\\alice", "secret");
        // With no active network the toast appears at once, and none of the attempts above has
        // stored a credential.
        assertEquals(app().getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertEquals(null, new CredentialSharedPreference(app()).getCredential());
    }

    @Test
    public void questionMarkShowsHintAndBackIsSwallowed() {
        ViewGroup parent = login.findViewById(R.id.parent);
        // The question mark is found as the last child of the root layout, so this test depends on
        // it staying there.
        parent.getChildAt(parent.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hint.isShowing());
        assertEquals(app().getString(R.string.credential_hint), shadowOf(hint).getMessage().toString());
        assertEquals(app().getString(R.string.information), shadowOf(hint).getTitle().toString());

        // A full down-and-up back press is sent, and the screen must not start finishing.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(login.isFinishing());
    }
}
