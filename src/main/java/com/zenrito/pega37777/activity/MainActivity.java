/*
 * Home dial pad. Each digit button starts DialerActivity with the pressed digit, and the keyword
 * field is the entry to SearchActivity. onCreate sends the user to CredentialActivity when no
 * credential is stored. On each onStart, if a credential is stored and the network is up, it
 * checks the app version and posts the credential for verification, returning to
 * CredentialActivity on rejection or error. The calling site label is refreshed on every start,
 * and the back key is swallowed.
 */
package com.zenrito.pega37777.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrito.pega37777.R;
import com.zenrito.pega37777.Util.IOkCallBack;
import com.zenrito.pega37777.Util.OkHttpUtil;
import com.zenrito.pega37777.constant.SystemConstant;
import com.zenrito.pega37777.dialog.CallingSiteDialog;
import com.zenrito.pega37777.manager.AppVersionManager;
import com.zenrito.pega37777.manager.CallingSiteManager;
import com.zenrito.pega37777.manager.CredentialManager;
import com.zenrito.pega37777.manager.NetworkManager;
import com.zenrito.pega37777.manager.SharedPreferencesManager;
import com.zenrito.pega37777.manager.UrlManager;
import com.zenrito.pega37777.model.Credential;
import com.zenrito.pega37777.shared_preferences.CredentialSharedPreference;

import java.io.IOException;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setToolBar();
        // Login is started on top without finishing this activity, so this screen stays
        // underneath, and its onStart runs again when it comes back.
        if (!getSharedPreferencesManager().isCredentialSharedPreferencesExist())
            startActivity(new Intent(MainActivity.this, CredentialActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Without a stored credential nothing is verified here; the login screen started in
        // onCreate covers that case.
        if (getSharedPreferencesManager().isCredentialSharedPreferencesExist()) {
            Credential credential = new CredentialSharedPreference(MainActivity.this).getCredential();
            NetworkManager networkManager = new NetworkManager(MainActivity.this);

            // The version check and credential post run only online; when offline, the no_network
            // message is shown instead.
            if (networkManager.isNetworkAvailable()) {
                AppVersionManager appVersionManager = new AppVersionManager(MainActivity.this);
                appVersionManager.checkAppVersion();

                UrlManager urlManager = new UrlManager();
                CredentialManager credentialManager = new CredentialManager();
                String urlStr = urlManager.getCredentialUrl();
                Map<String, String> credentialMap = credentialManager.getEncryptCredential(credential);

                //檢查帳號是否輸入正確
                OkHttpUtil.httpPost(urlStr, credentialMap, new IOkCallBack<String>() {
                    @Override
                    public void onSuccess(String value) {
                        // A refused credential goes to login here with no toast; any reply other
                        // than "true", in any letter case, counts as refused.
                        if (!Boolean.parseBoolean(value))
                            startActivity(new Intent(MainActivity.this, CredentialActivity.class));
                    }

                    @Override
                    public void onException(IOException ioe) {
                        // An IOException shows its text and forces a new login, the same as a
                        // refusal.
                        Toast.makeText(MainActivity.this, ioe.toString(), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(MainActivity.this, CredentialActivity.class));
                    }


                    @Override
                    public Class<String> getClassType() {
                        return String.class;
                    }
                });
            } else
                Toast.makeText(MainActivity.this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }

        //設置CallingSite
        CallingSiteManager callingSiteManager = new CallingSiteManager(MainActivity.this);
        // Set whether or not a credential exists or the network is up.
        callingSiteManager.setTxtCallingSite();
    }

    private void setToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches return the superclass result; the info item only also opens InfoActivity.
        if (item.getItemId() == R.id.info) {
            startActivity(new Intent(this, InfoActivity.class));
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles taps from the layout: ids in the switch get their own action, and any other id is
     * read as a digit button.
     */
    public void buttonClickEvent(View view) {
        try {
            switch (view.getId()) {
                case R.id.txtCallingSite:
                    new CallingSiteDialog(MainActivity.this).openDialog();
                    return;
                // The keyword field serves as a tap target here, not for typing: it opens
                // SearchActivity only when a network is available.
                case R.id.edtKeyword:
                    NetworkManager networkManager = new NetworkManager(MainActivity.this);
                    if (networkManager.isNetworkAvailable()) {
                        startActivity(new Intent(MainActivity.this, SearchActivity.class));
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else {
                        Toast.makeText(MainActivity.this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
                    }
                    return;
                // Call only shows a prompt, since this screen holds no number yet.
                case R.id.btnCall:
                    Toast.makeText(this, SystemConstant.INPUT_NUMBER, Toast.LENGTH_SHORT).show();
                    return;
            }

            // The pressed button's label becomes the first character of the number passed to
            // DialerActivity.
            Button btn = findViewById(view.getId());
            startDialerActivity(btn.getText().toString());
        }catch (Exception e){}
    }

    private void startDialerActivity(String phoneNo) {
        Intent intent = new Intent(MainActivity.this, DialerActivity.class);
        // DialerActivity reads this same PHONENUMBER key when it fills its field.
        intent.putExtra("PHONENUMBER", phoneNo);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    //忽略返回鍵
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back; all other keys return false, so they are reported as not
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * A new manager is built on each call, so onCreate and onStart each query the preferences
     * afresh.
     */
    private SharedPreferencesManager getSharedPreferencesManager(){
        return new SharedPreferencesManager(MainActivity.this);
    }
}
