/*
 * Login screen, shown when no credential is stored or the server rejects the stored one. A touch
 * listener on the root view hides the keyboard. Text watchers on both fields each get the login
 * button and the other field. A click listener on the button does the login. The layout's
 * question-mark handler opens a hint dialog, and the back key is swallowed, so this screen cannot
 * be left with back.
 */
package com.zenrito.pega37777.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrito.pega37777.R;
import com.zenrito.pega37777.handler.AlertDialogHandler;
import com.zenrito.pega37777.listener.CredentialInputChangeListener;
import com.zenrito.pega37777.listener.CredentialLoginClickListener;
import com.zenrito.pega37777.listener.HideKeyboardTouchListener;

public class CredentialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credential);

        findViewById(R.id.parent).setOnTouchListener(new HideKeyboardTouchListener(CredentialActivity.this));

        Button btnLogin = findViewById(R.id.btnLogin) ;
        EditText edtAccount = findViewById(R.id.edtAccount) ;
        EditText edtPassword=findViewById(R.id.edtPassword);

        // Each watcher is given the opposite field, so both inputs are reachable from whichever
        // one changed.
        edtAccount.addTextChangedListener(new CredentialInputChangeListener(CredentialActivity.this, btnLogin, edtPassword));
        edtPassword.addTextChangedListener(new CredentialInputChangeListener(CredentialActivity.this, btnLogin, edtAccount));
        btnLogin.setOnClickListener(new CredentialLoginClickListener(CredentialActivity.this));
    }

    //CredentialActivity點擊問號時執行彈出對話框指引介面
    public void openHintDialogClicked(View view){
        new AlertDialogHandler(CredentialActivity.this)
                .showAlertDialog(getString(R.string.information), getString(R.string.credential_hint));
    }

    //忽略返回鍵
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

}
