/*
 * Dial pad screen that edits a phone number with its own buttons instead of the soft keyboard.
 * MainActivity opens it with the pressed digit in the PHONENUMBER extra, and setEdtPhoneNo loads
 * that into the field. buttonClickEvent then inserts, deletes or replaces text at the cursor or
 * selection. Each onStart posts the stored credential to the server, sends the user to
 * CredentialActivity if it is refused or the request fails, and then refreshes the calling site
 * label. Fully clearing the number or pressing the toolbar arrow returns to MainActivity.
 */
package com.zenrito.pega37777.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrito.pega37777.R;
import com.zenrito.pega37777.Util.IOkCallBack;
import com.zenrito.pega37777.Util.OkHttpUtil;
import com.zenrito.pega37777.constant.SystemConstant;
import com.zenrito.pega37777.dialog.CallingSiteDialog;
import com.zenrito.pega37777.manager.AppVersionManager;
import com.zenrito.pega37777.manager.CallingManager;
import com.zenrito.pega37777.manager.CallingSiteManager;
import com.zenrito.pega37777.manager.CredentialManager;
import com.zenrito.pega37777.manager.NetworkManager;
import com.zenrito.pega37777.manager.UrlManager;
import com.zenrito.pega37777.model.Credential;
import com.zenrito.pega37777.shared_preferences.CredentialSharedPreference;

import java.io.IOException;
import java.util.Map;

public class DialerActivity extends AppCompatActivity {
    EditText edtPhoneNo;
    /**
     * Working copy of the number; buttonClickEvent reloads it from the field before every edit, so
     * manual changes in the field are never lost.
     */
    String phoneNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialer);

        setToolBar();
        setEdtPhoneNo();

        buttonDeleteLongClickEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        NetworkManager networkManager = new NetworkManager(DialerActivity.this);

        // Without a network the version check and credential post are skipped, but the calling
        // site label below is still set.
        if (networkManager.isNetworkAvailable()) {
            Credential credential = new CredentialSharedPreference(DialerActivity.this).getCredential();
            AppVersionManager appVersionManager = new AppVersionManager(DialerActivity.this);
            appVersionManager.checkAppVersion();

            UrlManager urlManager = new UrlManager();
            CredentialManager credentialManager = new CredentialManager();
            String urlStr = urlManager.getCredentialUrl();
            Map<String, String> credentialMap = credentialManager.getEncryptCredential(credential);

            //檢查帳號是否輸入正確
            OkHttpUtil.httpPost(urlStr, credentialMap, new IOkCallBack<String>() {
                @Override
                public void onSuccess(String value) {
                    // Boolean.parseBoolean is true only for "true" ignoring case, so an empty,
                    // null or any other reply counts as a rejected account.
                    if (!Boolean.parseBoolean(value)) {
                        Toast.makeText(DialerActivity.this, SystemConstant.INVALID_FORMAT_MESSAGE, Toast.LENGTH_LONG).show();
                        startActivity(new Intent(DialerActivity.this, CredentialActivity.class));
                    }
                }

                @Override
                public void onException(IOException ioe) {
                    // A failed request is treated like a rejection: the error text is shown and
                    // login is demanded again.
                    Toast.makeText(DialerActivity.this, ioe.toString(), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(DialerActivity.this, CredentialActivity.class));
                }


                @Override
                public Class<String> getClassType() {
                    return String.class;
                }
            });
        }

        CallingSiteManager callingSiteManager = new CallingSiteManager(DialerActivity.this);
        callingSiteManager.setTxtCallingSite();
    }

    // 長按刪除按鈕
    //  1. 清除內容
    private void buttonDeleteLongClickEvent() {
        Button btnDelete = findViewById(R.id.btnDelete);
        btnDelete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                edtPhoneNo.setText("");
                // Returning false leaves the long press unconsumed, so the view's ordinary click
                // handling may still follow on release.
                return false;
            }

        });
    }

    //  1. 設置返回按鈕來返回至上一層
    private void setToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToMainActivity();
            }
        });
    }

    //  1. 接收由前一頁所傳遞過來的DATA
    //  2. 將data設置至EditText中
    private void setEdtPhoneNo() {
        Intent intent = this.getIntent();
        phoneNo += intent.getStringExtra("PHONENUMBER");
        edtPhoneNo = findViewById(R.id.edtPhoneNumber);
        // Focus stays in the field so the cursor shows, while the next call keeps the soft
        // keyboard from opening; input comes only from the on-screen buttons, and the cursor
        // starts at the end.
        edtPhoneNo.requestFocus();
        //隱藏鍵盤事件
        edtPhoneNo.setShowSoftInputOnFocus(false);
        edtPhoneNo.setText(phoneNo);
        edtPhoneNo.setSelection(edtPhoneNo.length());
    }

    // button點擊事件
    // EX:Call、Delete、其他
    public void buttonClickEvent(View view) {
        phoneNo = edtPhoneNo.getText().toString();
        // Call and calling-site taps return before any cursor handling; every other id is treated
        // as an edit key.
        switch (view.getId()) {
            case R.id.btnCall:
                new CallingManager(DialerActivity.this).handleCalling(phoneNo);
                return;
            case R.id.txtCallingSite:
                new CallingSiteDialog(DialerActivity.this).openDialog();
                return;
        }
        // Selection bounds are read before setText, because setting the text moves them.
        int edtPhoneNoCursorOriginPositionStart = edtPhoneNo.getSelectionStart();
        int edtPhoneNoCursorOriginPositionEnd = edtPhoneNo.getSelectionEnd();

        //  1. 判斷按那個按鈕
        //  2. 抓取EditText中的字
        if (view.getId() == R.id.btnDelete) {
            if (phoneNo != null && phoneNo.length() > 0) {
                // A selection is removed as a whole: for "12345" with start 1 and end 3 the text
                // becomes "1" + "45" = "145" and the cursor goes to 1.
                if (edtPhoneNoCursorOriginPositionEnd > edtPhoneNoCursorOriginPositionStart) {
                    //局部選取的字串處理
                    phoneNo = phoneNo.substring(0, edtPhoneNoCursorOriginPositionStart) 
                            + phoneNo.substring(edtPhoneNoCursorOriginPositionEnd);
                    edtPhoneNo.setText(phoneNo);
                    edtPhoneNo.setSelection(edtPhoneNoCursorOriginPositionStart);
                } else if (edtPhoneNoCursorOriginPositionStart > 0) {
                    //游標刪除字串處理
                    phoneNo = phoneNo.substring(0, edtPhoneNoCursorOriginPositionStart - 1) 
                            + phoneNo.substring(edtPhoneNoCursorOriginPositionStart);
                    // Reached with no selection and the cursor past 0: cursor 3 in "12345" gives
                    // "12" + "45" = "1245" with the cursor at 2; at position 0 nothing is removed.
                    edtPhoneNo.setText(phoneNo);
                    edtPhoneNo.setSelection(edtPhoneNoCursorOriginPositionStart - 1);
                }
            }
            //  1. 使用者刪除了所有的電話號碼
            //  2. 跳回主頁面
            if (phoneNo == null || phoneNo.length() == 0) {
                // Runs after either delete path, so removing the last digit, or pressing delete on
                // an empty field, leaves the dial pad.
                backToMainActivity();
            }
        } else {
            // The clicked view's id finds the button whose label text is the inserted character.
            Button btn = findViewById(view.getId());
            // Inserting replaces any selection: "12345" with start 1, end 3 and key 9 becomes
            // "1945". Without a selection the label goes at the start, at the end or at the
            // cursor.
            if (edtPhoneNoCursorOriginPositionEnd > edtPhoneNoCursorOriginPositionStart) {
                //局部選取的字串處理
                phoneNo = phoneNo.substring(0, edtPhoneNoCursorOriginPositionStart) 
                        + btn.getText().toString() + phoneNo.substring(edtPhoneNoCursorOriginPositionEnd);
            }else if (edtPhoneNoCursorOriginPositionStart == 0) {
                //第一個字串
                phoneNo = btn.getText().toString() + phoneNo;
            } else if (edtPhoneNoCursorOriginPositionStart == phoneNo.length()) {
                //最後一個字串
                phoneNo = phoneNo + btn.getText().toString();
            } else {
                //任意游標插入中間字串處理
                phoneNo = phoneNo.substring(0, edtPhoneNoCursorOriginPositionStart) 
                        + btn.getText().toString() + phoneNo.substring(edtPhoneNoCursorOriginPositionStart);
            }
            edtPhoneNo.setText(phoneNo);
            // The cursor is placed one past the original start, just after the inserted label when
            // that label is one character long.
            edtPhoneNo.setSelection(edtPhoneNoCursorOriginPositionStart + 1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both paths return the superclass result; the info item only adds the start of
        // InfoActivity.
        if (item.getItemId() == R.id.info) {
            startActivity(new Intent(this, InfoActivity.class));
            return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results and permission names are handed to a new CallingManager once the
        // system permission prompt has answered.
        new CallingManager(DialerActivity.this).handleRequestResult(grantResults, permissions);
    }

    private void backToMainActivity() {
        // Opens MainActivity with a fade in and out rather than finishing this screen.
        startActivity(new Intent(DialerActivity.this, MainActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
