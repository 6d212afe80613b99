/*
 * Checks a first start with nothing stored. MainActivity sends the user to CredentialActivity and
 * also leaves the calling-site dialog showing, recognised by its buttonCallingSites list.
 */
package com.zenrito.pega37777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrito.pega37777.activity.CredentialActivity;
import com.zenrito.pega37777.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends AppTestBase {
    @Test
    public void freshInstallOpensLoginAndCallingSiteDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(CredentialActivity.class.getName(),
                nextActivity(main));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.buttonCallingSites) != null);
    }
}
