/*
 * Shared setup and helpers for the app's Robolectric tests. Before each test it creates the
 * CompanyServer if the static field is still empty, resets the server's advertised latest version,
 * and sets the system property that OkHttpUtil reads, so the app's requests reach that server. The
 * helpers fake app state (stored credential and calling site, no network), open screens, press the
 * toolbar arrow, and run the main looper while responses arrive on OkHttp threads.
 */
package com.zenrito.pega37777;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.zenrito.pega37777.activity.DialerActivity;
import com.zenrito.pega37777.constant.SystemConstant;
import com.zenrito.pega37777.model.Credential;
import com.zenrito.pega37777.shared_preferences.CallingSiteSharedPreference;
import com.zenrito.pega37777.shared_preferences.CredentialSharedPreference;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.CompanyServer;

/** Runs each test under Robolectric with the app's requests pointed at the stub company server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so the same server and port serve every later test. Settings changed by a test
     * persist, except latestVersion, which is reset below.
     */
    protected static CompanyServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = new CompanyServer();
        }
        // Reset here because a test raises this value to force the update prompt. Without the
        // reset, later tests would also see a newer version.
        server.settings.setProperty("latestVersion", "1.0");
        // Set on every run so the property points back at this server even after a test redirected
        // it elsewhere, such as to a closed port.
        System.setProperty("pega37777.server", server.getUrl());
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the server's account and the given calling site, as a signed-in user has them. */
    protected static void signIn(int callingSitePosition) {
        // Domain, login id and password are read from the server's own settings, so the stored
        // credential matches the account the server is configured with.
        new CredentialSharedPreference(app()).saveCredential(new Credential(server.settings.getProperty("domain"),
                server.settings.getProperty("loginId"), server.settings.getProperty("password")));
        CallingSiteSharedPreference callingSite = new CallingSiteSharedPreference(app());
        // The position is stored as a string, next to the site name at that index of
        // SystemConstant.callingSites. An index past the array throws
        // ArrayIndexOutOfBoundsException.
        callingSite.setCallingSitePosition(String.valueOf(callingSitePosition));
        callingSite.setCallingSite(SystemConstant.callingSites[callingSitePosition]);
    }

    protected static DialerActivity openDialer(String digit) {
        // The digit travels in the PHONENUMBER extra, the same extra the main screen's keypad puts
        // on its Intent.
        return Robolectric.buildActivity(DialerActivity.class, new Intent().putExtra("PHONENUMBER", digit)).setup().get();
    }

    /** The class name of the activity that the given one started last, taken off its queue. */
    protected static String nextActivity(Activity activity) {
        // Throws NullPointerException if nothing was started, so callers that must wait first poll
        // with peekNextStartedActivity.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    protected static void goOffline() {
        // With the shadow's active network info cleared, ConnectivityManager.getActiveNetworkInfo
        // returns null.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static void clickToolbarArrow(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar. The navigation arrow is such a child, so
        // this acts as pressing up.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** Runs the main looper until the condition holds, while the server answers on other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of a 20 ms sleep plus an idle, about 2 s in all. Callbacks that
        // OkHttpUtil posts to the main looper only run when it is idled here.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached in 2 s", condition.getAsBoolean());
    }
}
