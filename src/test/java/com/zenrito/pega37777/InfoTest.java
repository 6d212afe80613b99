/*
 * Checks InfoActivity opened from the main menu. It shows the stored calling site and the app
 * version. Tapping the contact line sends a feedback mail through a chooser whose text carries the
 * login id. When no app can take the mail, a toast appears instead. Tapping the site opens the
 * calling-site dialog again, and the toolbar arrow finishes the screen.
 */
package com.zenrito.pega37777;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenrito.pega37777.activity.InfoActivity;
import com.zenrito.pega37777.activity.MainActivity;
import com.zenrito.pega37777.constant.SystemConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InfoTest extends AppTestBase {
    @Test
    public void infoShowsSiteAndVersionAndOpensFeedbackMail() {
        // Position 1 is the site expected to show as SystemConstant.PSH below.
        signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.info);
        Intent toInfo = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), toInfo.getComponent().getClassName());

        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, toInfo).setup().get();
        assertEquals(SystemConstant.PSH, ((TextView) info.findViewById(R.id.txtCallingSite)).getText().toString());
        assertEquals("1.0", ((TextView) info.findViewById(R.id.txtAppVersion)).getText().toString());

        info.findViewById(R.id.txtContactPerson).performClick();
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail itself is carried inside the chooser as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback_one@service.example", "feedback_two@service.example"},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The body carries the signed-in login id after a full-width colon.
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("User：alice"));

        // checkActivities(true) makes Robolectric resolve each started Intent against installed
        // apps. None can send mail here, so the start fails and the app shows no_mail_app.
        shadowOf(app()).checkActivities(true);
        info.findViewById(R.id.txtContactPerson).performClick();
        assertEquals(app().getString(R.string.no_mail_app), ShadowToast.getTextOfLatestToast());

        info.findViewById(R.id.txtCallingSite).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.buttonCallingSites).isShown());
        clickToolbarArrow(info);
        assertTrue(info.isFinishing());
    }
}
