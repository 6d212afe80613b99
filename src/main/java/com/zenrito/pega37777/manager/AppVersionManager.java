/*
 * Compares the installed app's version name, read as a decimal number, with a number that an HTTP
 * GET returns as text. When the installed version is lower, it shows an update dialog.
 * checkAppVersion runs the request through OkHttpUtil and acts only in the success callback.
 * getAppVersionName is also used on its own to report the version. The context must be an Activity
 * for the dialog cast to work.
 */
package com.zenrito.pega37777.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zenrito.pega37777.Util.IOkCallBack;
import com.zenrito.pega37777.Util.OkHttpUtil;
import com.zenrito.pega37777.handler.AlertDialogHandler;

import java.io.IOException;

public class AppVersionManager {

    private Context context;

    public AppVersionManager(Context context) {
        this.context = context;
    }

    public void checkAppVersion() {
        String url = "https://service.example/AppService/api/AndroidAppVersion/App37777";
        OkHttpUtil.httpGet(url, new IOkCallBack<String>() {
            @Override
            public Class<String> getClassType() {
                return String.class;
            }

            @Override
            public void onSuccess(String latestVersion) {
                // Versions are compared as doubles, so "1.10" parses to 1.1 and ranks below "1.9".
                // A non-numeric response throws NumberFormatException here.
                double latestVersionNumerical = Double.parseDouble(latestVersion);
                if (getAppVersionName() < latestVersionNumerical) {
                    new AlertDialogHandler((Activity) context).showUpdateDialog();
                }
            }

            @Override
            public void onException(IOException e) {
            }
        });
    }

    /**
     * Returns 0.0 when the package lookup fails, and then any positive server version counts as
     * newer. Only NameNotFoundException is caught, so a non-numeric versionName throws out of this
     * method.
     */
    public Double getAppVersionName() {
        Double version = 0.0;
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            version = Double.parseDouble(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

}
