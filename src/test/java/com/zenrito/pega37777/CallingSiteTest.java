/*
 * Checks the calling-site dialog that MainActivity shows during setup. The dialog lists every
 * entry of SystemConstant.callingSites. Tapping a row stores that site at once and highlights it,
 * and OK closes the dialog and shows the name on the main screen. For the custom entry, OK is
 * refused with a toast until a prefix is typed, and that prefix is then stored. row scrolls before
 * fetching a holder because RecyclerView only binds rows it has laid out.
 */
package com.zenrito.pega37777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrito.pega37777.activity.MainActivity;
import com.zenrito.pega37777.constant.SystemConstant;
import com.zenrito.pega37777.shared_preferences.CallingSiteSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CallingSiteTest extends AppTestBase {
    private static View row(Dialog dialog, int position) {
        RecyclerView sites = dialog.findViewById(R.id.buttonCallingSites);
        sites.scrollToPosition(position);
        // Idling runs the layout pass after the scroll. Without it,
        // findViewHolderForAdapterPosition can return null for a row not yet bound.
        shadowOf(Looper.getMainLooper()).idle();
        return sites.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chosenSiteIsStoredAndShownAndCustomNeedsPrefix() {
        signIn(0);
        // Empties the dialog's own preferences file so the outcome does not depend on what an
        // earlier test left there.
        app().getSharedPreferences("CallingSiteDialog", 0).edit().clear().commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView txtCallingSite = main.findViewById(R.id.txtCallingSite);
        CallingSiteSharedPreference stored = new CallingSiteSharedPreference(app());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(SystemConstant.callingSites.length, ((RecyclerView) dialog.findViewById(R.id.buttonCallingSites)).getAdapter().getItemCount());
        // Position 2 holds SystemConstant.PSZ, and the choice is stored before OK is pressed.
        row(dialog, 2).performClick();
        assertEquals(SystemConstant.PSZ, stored.getCallingSite());
        // Rows are fetched again after the click: the selected title must turn white while the
        // others stay grey.
        assertEquals(app().getColor(R.color.colorWhite), ((TextView) row(dialog, 2).findViewById(R.id.title)).getCurrentTextColor());
        assertEquals(app().getColor(R.color.colorGrey), ((TextView) row(dialog, 0).findViewById(R.id.title)).getCurrentTextColor());
        dialog.findViewById(R.id.buttonCalilingSiteOK).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(SystemConstant.PSZ, txtCallingSite.getText().toString());

        // Tapping the site name on the main screen opens the dialog again.
        txtCallingSite.performClick();
        dialog = ShadowDialog.getLatestDialog();
        row(dialog, SystemConstant.CUSTOMIZEPOSITION).performClick();
        EditText prefix = dialog.findViewById(R.id.editCustomPrefix);
        // The prefix field appears only once the custom row is chosen.
        assertEquals(View.VISIBLE, prefix.getVisibility());
        dialog.findViewById(R.id.buttonCalilingSiteOK).performClick();
        // With the field empty, OK shows the INPUT_PREFIX toast and leaves the dialog open.
        assertEquals(SystemConstant.INPUT_PREFIX, ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        prefix.setText("999");
        dialog.findViewById(R.id.buttonCalilingSiteOK).performClick();
        assertFalse(dialog.isShowing());
        // The typed prefix is stored as entered, and the main screen then shows CUSTOMIZE rather
        // than a site name.
        assertEquals("999", stored.getCustomizePrefix());
        assertEquals(SystemConstant.CUSTOMIZE, txtCallingSite.getText().toString());
    }
}
