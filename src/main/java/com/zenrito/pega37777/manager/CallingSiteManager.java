/*
 * Shows the saved calling site in the activity's txtCallingSite view. When no site is saved yet,
 * it opens CallingSiteDialog instead. The context has to be an Activity whose layout holds that
 * view.
 */
package com.zenrito.pega37777.manager;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.zenrito.pega37777.R;
import com.zenrito.pega37777.dialog.CallingSiteDialog;
import com.zenrito.pega37777.shared_preferences.CallingSiteSharedPreference;

public class CallingSiteManager {

    Context context;

    public CallingSiteManager(Context context) {
        this.context = context;
    }

    public void setTxtCallingSite() {
        // "Exists" means getCallingSite returned non-null, as checked by SharedPreferencesManager.
        if (!new SharedPreferencesManager(context).isCallingSiteSharedPreferencesExist()) {
            new CallingSiteDialog(context).openDialog();
        } else {
            CallingSiteSharedPreference sp = new CallingSiteSharedPreference(context);
            TextView txtCallingSite = ((Activity) context).findViewById(R.id.txtCallingSite);
            txtCallingSite.setText(sp.getCallingSite());
        }
    }

}
