/*
 * Info screen showing the stored calling site, the app version and a contact link. onCreate builds
 * the toolbar and runs the version check. It then fills the calling site, the version text and the
 * mail link, in that order. Tapping the calling site opens CallingSiteDialog, tapping the contact
 * sends mail through MailManager, and the toolbar arrow finishes back to the caller.
 */
package com.zenrito.pega37777.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrito.pega37777.R;
import com.zenrito.pega37777.dialog.CallingSiteDialog;
import com.zenrito.pega37777.manager.AppVersionManager;
import com.zenrito.pega37777.manager.MailManager;
import com.zenrito.pega37777.manager.SharedPreferencesManager;
import com.zenrito.pega37777.shared_preferences.CallingSiteSharedPreference;

public class InfoActivity extends AppCompatActivity{

    private AppVersionManager appVersionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        setToolBar();

        // Kept in a field and created before setAppVersion, which reads its version name; moving
        // setAppVersion above this line would use a null field.
        appVersionManager = new AppVersionManager(InfoActivity.this);
        appVersionManager.checkAppVersion();

        setCallingSite();
        setAppVersion();
        setMailClickListener();
    }

    //  1. 設置返回按鈕來返回至上一層
    private void setToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回上頁
                finish();
            }
        });
    }

    //  1. 取得callingsite資訊並將其設置於文字中
    //  2. CallingSite監聽器並開啟事件
    private void setCallingSite() {
        // This manager only answers whether calling site preferences exist; the value itself is
        // read through CallingSiteSharedPreference.
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(InfoActivity.this);
        TextView txtCallingSite = findViewById(R.id.txtCallingSite);

        // With no stored calling site the user is sent to MainActivity, and the label keeps its
        // layout text with no click listener.
        if (!sharedPreferencesManager.isCallingSiteSharedPreferencesExist()) {
            startActivity(new Intent(InfoActivity.this , MainActivity.class));
        }else{
            CallingSiteSharedPreference callingSiteSharedPreference = new CallingSiteSharedPreference(InfoActivity.this);
            String callingSite = callingSiteSharedPreference.getCallingSite();

            txtCallingSite.setText(callingSite);
            // Tapping the label lets the user pick another site in CallingSiteDialog.
            txtCallingSite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   new CallingSiteDialog(InfoActivity.this).openDialog();
                }
            });
        }
    }

    //開啟郵件通訊錄連結
    private void setMailClickListener(){
        TextView txtContactPerson = findViewById(R.id.txtContactPerson);
        txtContactPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MailManager mailManager = new MailManager(InfoActivity.this);
                mailManager.sendEmail();
            }
        });
    }

    private void setAppVersion(){
        TextView txtAppVersion = findViewById(R.id.txtAppVersion);
        txtAppVersion.setText(appVersionManager.getAppVersionName().toString());
    }
}
