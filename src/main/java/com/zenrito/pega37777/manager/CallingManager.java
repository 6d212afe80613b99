/*
 * Places a phone call to a number the user typed, asking for CALL_PHONE first when it is not
 * granted. handleCalling saves the number to CallingSharedPreference before anything else. The
 * permission answer arrives later through the activity, and startCalling reads the number back
 * from that preference. getCallingNumber rewrites the stored number with the rule handler chosen
 * for the saved calling site. The context is cast to Activity for the permission and dialog calls.
 */
package com.zenrito.pega37777.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenrito.pega37777.constant.SystemConstant;
import com.zenrito.pega37777.handler.AlertDialogHandler;
import com.zenrito.pega37777.handler.RuleHandlerFactory;
import com.zenrito.pega37777.shared_preferences.CallingSharedPreference;
import com.zenrito.pega37777.shared_preferences.CallingSiteSharedPreference;

public class CallingManager {
    Context context;

    public CallingManager(Context context) {
        this.context = context;
    }

    /**
     * The answer is not returned here; Android delivers it to the activity's
     * onRequestPermissionsResult with SystemConstant.PERMISSIONS_REQUEST_CODE.
     */
    public void requestPermission() {
        ActivityCompat.requestPermissions(
                (Activity) context,
                new String[]{Manifest.permission.CALL_PHONE},
                SystemConstant.PERMISSIONS_REQUEST_CODE);
    }

    public boolean isNeedRequestPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED;
    }

    public void handleRequestResult(int[] grantResults, String[] permissions) {
        // Starts true only for a non-empty result, so an empty array from an interrupted request
        // places no call.
        boolean isAllPermissionGranted = grantResults.length > 0;
        boolean isGoingToActionSetting = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // A denial with no rationale to show leads to the settings dialog instead of
                // another request. A denial with a rationale ends without any message.
                if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissions[i])) {
                    isGoingToActionSetting = true;
                }
                isAllPermissionGranted = false;
            }
        }
        if (isAllPermissionGranted) {
            startCalling();
        } else {
            if (isGoingToActionSetting) {
                new AlertDialogHandler((Activity) context).showSettingDialog();
            }
        }
    }

    public void handleCalling(String phoneNumber) {
        // An empty number only shows a toast and is not saved, so any previously stored number
        // stays in the preference.
        if (phoneNumber.length() == 0) {
            Toast.makeText(context, SystemConstant.INPUT_NUMBER, Toast.LENGTH_SHORT).show();
        } else {
            new CallingSharedPreference(context).setPhoneNumber(phoneNumber);
            if (isNeedRequestPermission()) {
                requestPermission();
            } else {
                startCalling();
            }
        }
    }

    public void startCalling() {
        // ACTION_CALL dials at once instead of opening the dialer, which is why CALL_PHONE must
        // already be granted when this runs.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getCallingNumber()));
        context.startActivity(callIntent);
    }

    /**
     * Both preferences are read again on every call, so the number and the rule follow the latest
     * saved values.
     */
    public String getCallingNumber() {
        String userInputPhoneNumber = new CallingSharedPreference(context).getPhoneNumber();
        String callingSite = new CallingSiteSharedPreference(context).getCallingSite();
        return new RuleHandlerFactory(context).getRuleHandler(callingSite).getPhoneNumberByRule(userInputPhoneNumber);
    }

}
