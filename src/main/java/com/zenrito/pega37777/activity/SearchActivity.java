/*
 * Contact search screen: a keyword field drives a RecyclerView of contacts, and onStart repeats
 * the online credential check used by the other screens. onCreate builds an adapter over an empty
 * list and sets it on a vertical list with dividers and the default animator. The same adapter is
 * handed to the keyword watcher. On each start the no-internet label is hidden and the version and
 * credential are checked when online; offline, the label is shown and nothing is posted.
 * Permission results go to CallingManager, as in DialerActivity.
 */
package com.zenrito.pega37777.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrito.pega37777.R;
import com.zenrito.pega37777.Util.IOkCallBack;
import com.zenrito.pega37777.Util.OkHttpUtil;
import com.zenrito.pega37777.adapter.ContactAdapter;
import com.zenrito.pega37777.constant.SystemConstant;
import com.zenrito.pega37777.listener.SearchKeywordChangeListener;
import com.zenrito.pega37777.manager.AppVersionManager;
import com.zenrito.pega37777.manager.CallingManager;
import com.zenrito.pega37777.manager.CredentialManager;
import com.zenrito.pega37777.manager.NetworkManager;
import com.zenrito.pega37777.manager.UrlManager;
import com.zenrito.pega37777.model.Credential;
import com.zenrito.pega37777.shared_preferences.CredentialSharedPreference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        setToolBar();
        // The list starts empty, and this same adapter object is given to the keyword watcher
        // below.
        ContactAdapter contactAdapter = new ContactAdapter(SearchActivity.this, new ArrayList<>());
        RecyclerView recyclerViewContact = findViewById(R.id.recyclerViewContact);

        // A layout manager is required for the RecyclerView to place rows; rows stack vertically
        // here, matching the vertical divider.
        recyclerViewContact.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewContact.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContact.addItemDecoration(new DividerItemDecoration(SearchActivity.this,DividerItemDecoration.VERTICAL));
        recyclerViewContact.setAdapter(contactAdapter);

        EditText edtKeyword = findViewById(R.id.edtKeyword);
        edtKeyword.addTextChangedListener(new SearchKeywordChangeListener(SearchActivity.this,contactAdapter));

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The label is looked up on every start, so its visibility follows the network state at
        // that moment.
        TextView txtNoInternet = findViewById(R.id.txtNoInternet);
        NetworkManager networkManager = new NetworkManager(SearchActivity.this);

        if (networkManager.isNetworkAvailable()) {
            txtNoInternet.setVisibility(View.GONE);
            Credential credential = new CredentialSharedPreference(SearchActivity.this).getCredential();
            AppVersionManager appVersionManager = new AppVersionManager(SearchActivity.this);
            appVersionManager.checkAppVersion();

            UrlManager urlManager = new UrlManager();
            CredentialManager credentialManager = new CredentialManager();
            String urlStr = urlManager.getCredentialUrl();
            Map<String, String> credentialMap = credentialManager.getEncryptCredential(credential);

            //檢查帳號是否輸入正確
            OkHttpUtil.httpPost(urlStr, credentialMap, new IOkCallBack<String>() {
                @Override
                public void onSuccess(String value) {
                    // Any reply except "true", in any letter case, shows the invalid-format toast
                    // and opens the login screen.
                    if (!Boolean.parseBoolean(value)) {
                        Toast.makeText(SearchActivity.this, SystemConstant.INVALID_FORMAT_MESSAGE, Toast.LENGTH_LONG).show();
                        startActivity(new Intent(SearchActivity.this, CredentialActivity.class));
                    }
                }

                @Override
                public void onException(IOException ioe) {
                    // An I/O failure is handled like a rejection: the exception text is shown and
                    // login is required again.
                    Toast.makeText(SearchActivity.this, ioe.toString(), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(SearchActivity.this, CredentialActivity.class));
                }


                @Override
                public Class<String> getClassType() {
                    return String.class;
                }
            });
        } else {
            // Offline, only the label changes; no version check or credential post is made.
            txtNoInternet.setVisibility(View.VISIBLE);
        }
    }

    //  1. 設置返回按鈕來返回至上一層
    private void setToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The arrow starts MainActivity with a fade instead of calling finish.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回上頁
                startActivity(new Intent(SearchActivity.this, MainActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info item also opens InfoActivity; every path returns the superclass result.
        if (item.getItemId() == R.id.info) {
            startActivity(new Intent(this, InfoActivity.class));
            return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results and permission names go to a new CallingManager, the same handling
        // DialerActivity uses.
        new CallingManager(SearchActivity.this).handleRequestResult(grantResults, permissions);
    }
}
