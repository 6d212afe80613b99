/*
 * Handles the login tap. If the network is down it only shows a toast. Otherwise it starts the
 * spinner on the tapped button and checks the account format. Then it posts the encrypted
 * credential and, on a "true" reply, saves the credential and opens MainActivity. Every failure
 * path resets the button on the UI thread and shows a toast. The context must be an Activity
 * holding edtAccount and edtPassword.
 */
package com.zenrito.pega37777.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.xm.weidongjian.progressbuttonlib.ProgressButton;

import com.zenrito.pega37777.R;
import com.zenrito.pega37777.Util.IOkCallBack;
import com.zenrito.pega37777.Util.OkHttpUtil;
import com.zenrito.pega37777.activity.MainActivity;
import com.zenrito.pega37777.constant.SystemConstant;
import com.zenrito.pega37777.manager.CredentialManager;
import com.zenrito.pega37777.manager.NetworkManager;
import com.zenrito.pega37777.manager.UrlManager;
import com.zenrito.pega37777.model.Credential;
import com.zenrito.pega37777.shared_preferences.CredentialSharedPreference;

import java.io.IOException;

public class CredentialLoginClickListener implements View.OnClickListener {
    private Context context;
    /**
     * Set on each click and used later by progressFinished, so progressFinished is only valid
     * after onClick has run past the network check.
     */
    private ProgressButton btnLogin;

    public CredentialLoginClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        NetworkManager networkManager = new NetworkManager((Activity)context);

        if (networkManager.isNetworkAvailable()) {
            final CredentialManager credentialManager = new CredentialManager();
            // The button is looked up by the clicked view's id and stored. progressFinished needs
            // it later from callbacks.
            btnLogin = ((Activity) context).findViewById(view.getId());
            // The spinner starts before the format check, so even the invalid-format path has to
            // call progressFinished to stop it.
            btnLogin.startRotate();

            if (credentialManager.isAccountFormatValid(getAccount())) {
                final Credential credential = credentialManager.getCredential(getAccount(), getPassword());

                // The request body is the encrypted form from CredentialManager; the plain
                // credential object is kept for saving on success.
                OkHttpUtil.httpPost(new UrlManager().getCredentialUrl(), credentialManager.getEncryptCredential(credential), new IOkCallBack<String>() {
                    @Override
                    public Class<String> getClassType() {
                        return String.class;
                    }

                    @Override
                    public void onSuccess(String responseBody) {
                        // parseBoolean is true only for "true" in any letter case; any other body,
                        // including null, counts as a rejected login.
                        if (Boolean.parseBoolean(responseBody)) {
                            CredentialSharedPreference credentialSharedPreference = new CredentialSharedPreference(context);
                            // The credential is saved before MainActivity starts, and the spinner
                            // is not reset on this path.
                            credentialSharedPreference.saveCredential(credential);

                            startMainActivity();
                        }else {
                            handleInvalidCredential();
                        }
                    }

                    @Override
                    public void onException(final IOException e) {
                        handleException(e);
                    }
                });
            }else {
                handleInvalidFormat();
            }
        }else {
            // No spinner was started on this branch, so there is nothing to reset.
            Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each failure handler posts to the UI thread, because the callbacks may arrive on another
     * thread.
     */
    private void handleInvalidFormat() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressFinished();

                Toast.makeText(context, SystemConstant.INVALID_FORMAT_MESSAGE, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void handleInvalidCredential() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressFinished();

                Toast.makeText(context, SystemConstant.CREDENTIAL_FAILED_MESSAGE, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void handleException(final IOException e) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressFinished();
                Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Makes the button clickable again and removes the spinner drawable, restoring it for another
     * attempt.
     */
    private void progressFinished() {
        btnLogin.setClickable(true);
        btnLogin.removeDrawable();
    }

    private void startMainActivity() {
        Intent intentLogin = new Intent(context, MainActivity.class);
        context.startActivity(intentLogin);
    }

    private String getAccount() {
        return ((EditText) ((Activity) context).findViewById(R.id.edtAccount)).getText().toString().trim();
    }

    /**
     * The password is trimmed too, so " pw " is sent as "pw".
     */
    private String getPassword() {
        return ((EditText) ((Activity) context).findViewById(R.id.edtPassword)).getText().toString().trim();
    }
}
