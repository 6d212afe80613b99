/*
 * Builds and shows dialogs for one Activity. The first is a reusable information dialog with a
 * title and message from the caller. The second is a dialog that cannot be dismissed and asks the
 * user to upgrade. The third sends the user to this app's system settings page to enable the
 * calling permission. The information dialog is created once in the constructor and set up again
 * on each call, while the other two build a new dialog on every call. Both of those tint their
 * buttons from an OnShowListener.
 */
package com.zenrito.pega37777.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zenrito.pega37777.R;
import com.zenrito.pega37777.constant.SystemConstant;

public class AlertDialogHandler {
    protected Activity activity;
    /**
     * Shared by every showAlertDialog call, so a second call changes the title and message of the
     * dialog already on screen rather than opening another one.
     */
    protected AlertDialog alertDialog;

    public  AlertDialogHandler(Activity activity) {
        this.activity = activity;
        alertDialog =new AlertDialog.Builder(this.activity).create();
    }

    /**
     * Posts the setup to the UI thread so any thread can call this, but it returns at once,
     * possibly before the title and message are set or the dialog is shown.
     */
    public AlertDialog showAlertDialog(final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                alertDialog.setCancelable(true);
                alertDialog.setTitle(title);
                alertDialog.setMessage(message);
                alertDialog.show();
            }
        });

        return alertDialog;
    }

    public void showUpdateDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
        // No cancel and no negative button, so the only way out is the update button, which always
        // ends by finishing the Activity.
        alertDialogBuilder.setMessage("請升級至最新版本")
                .setCancelable(false)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.vendor.example"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Tries a single browser package first; the catch below clears it so any
                        // app that handles the link can open it.
                        intent.setPackage(SystemConstant.CHROME_PACKAGE_NAME);
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            // Chrome browser presumably not installed so allow user to choose instead
                            intent.setPackage(null);
                            activity.startActivity(intent);
                        }

                        // Reached after either start succeeds; if the fallback start also throws,
                        // the exception leaves onClick and the Activity stays open.
                        activity.finish();
                    }
                });

        final AlertDialog alertDialog = alertDialogBuilder.create();
        // The colour is set in onShow because getButton returns the buttons only once the dialog
        // has been shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorDeepSkyBlue, null));
            }
        });

        alertDialog.show();
    }

    public void showSettingDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
        alertDialogBuilder.setMessage("需要開啟通話權限")
                .setCancelable(false)
                .setPositiveButton("去授權", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The details screen needs a package URI, built here from this app's own
                        // package name.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("稍後再說",null);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorDeepSkyBlue, null));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorDeepSkyBlue, null));
            }
        });

        alertDialog.show();
    }
}
