/*
 * Keeps the login button enabled only while both credential fields hold text that is not blank.
 * The login button is shown as greyed out and cannot be pressed when either field is empty.
 */
package com.zenrito.pega37777.listener;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.zenrito.pega37777.R;

public class CredentialInputChangeListener implements TextWatcher {
    private EditText anotherEditText;
    private Context context;
    private Button btnLogin;

    public CredentialInputChangeListener(Context context, Button btnLogin, EditText anotherEditText) {
        this.context = context;
        this.btnLogin = btnLogin;
        this.anotherEditText = anotherEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // charSequence is the field this watcher is attached to and anotherEditText is the other
        // one, so each field needs its own watcher pointing at its partner. With account "a" and
        // password "  ", trimming leaves an empty password, so the button is disabled.
        if(isAccountOrPasswordEmpty(charSequence)){
            setButtonDisabled();
        }else{
            setButtonEnabled();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    private void setButtonDisabled(){
        btnLogin.setEnabled(false);
        // Swapping the background keeps the look in step with the enabled state.
        btnLogin.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_disabled));
    }

    private void setButtonEnabled(){
        btnLogin.setEnabled(true);
        btnLogin.setBackground(ContextCompat.getDrawable(context, R.drawable.background_gradient));
    }

    private Boolean isAccountOrPasswordEmpty(CharSequence charSequence){
        return charSequence.toString().trim().length() == 0 ||
                anotherEditText.getText().toString().trim().length() == 0;
    }
}
