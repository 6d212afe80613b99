/*
 * Opens a chooser to send a feedback email to two fixed recipients, with a subject from
 * SystemConstant. The HTML body lists the saved login ID, the app version, and the device's brand,
 * model, Android release and API level. getBody takes the login ID from CredentialSharedPreference
 * and the version from AppVersionManager. Html.fromHtml turns the body into styled text before it
 * is attached. When no app can take the intent, a toast appears instead.
 */
package com.zenrito.pega37777.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.widget.Toast;

import com.zenrito.pega37777.R;
import com.zenrito.pega37777.constant.SystemConstant;
import com.zenrito.pega37777.shared_preferences.CredentialSharedPreference;

public class MailManager {

    Context context;

    public MailManager(Context context) {
        this.context = context;
    }

    public void sendEmail() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback_one@service.example", "feedback_two@service.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, SystemConstant.MAIL_SUBJECT);
        i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getBody()));
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        i.setType("message/rfc822");

        try {
            // The chooser wrapper makes the user pick an app each time. The catch turns a failed
            // start into the no-mail-app toast.
            context.startActivity(Intent.createChooser(i, "寄信方式"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, context.getResources().getString(R.string.no_mail_app),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Call this only once a credential is saved. getCredential's result is used directly, and
     * SharedPreferencesManager treats a null result as no saved credential.
     */
    private String getBody() {
        StringBuilder sb = new StringBuilder();
        // User Information
        String loginId = new CredentialSharedPreference(context).getCredential().getLoginId();
        // App Information
        Double appVersion = new AppVersionManager(context).getAppVersionName();
        // The run of breaks leaves blank space at the top for the user's message, above the grey
        // block of details. appVersion prints as a double, such as 1.0.
        sb.append("Dear Sir：")
                .append("<br/><br/><br/><br/><br/><br/><br/><br/>")
                .append("<p><font color='#808080'>----------------------------</font></p>")
                .append("<p><font color='#808080'><strong>Basic Information</strong></font></p>")
                .append("<p><font color='#808080'><small>User：" + loginId + "</small></font></p>")
                .append("<p><font color='#808080'><small>App Version：" + appVersion +"</small></font></p>")
                .append("<br/>")
                .append("<p><font color='#808080'><strong>Device Information</strong></font></p>")
                .append("<p><font color='#808080'><small>Brand：" + Build.BRAND + "</small></font></p>")
                .append("<p><font color='#808080'><small>Model：" + Build.MODEL + "</small></font></p>")
                .append("<p><font color='#808080'><small>Version：" + Build.VERSION.RELEASE +"</small></font></p>")
                .append(" <p><font color='#808080'><small>API：" + String.valueOf(Build.VERSION.SDK_INT) + "</small></font></p>");

        return sb.toString();
    }
}
