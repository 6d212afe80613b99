/*
 * Builds and shows a bottom-anchored dialog for choosing the calling site. The list rows come from
 * SystemConstant.callingSites and are handed to CallingSiteAdapter together with the custom prefix
 * field, so tapping a row saves the choice at once. The OK button then checks that a custom prefix
 * was entered when needed, saves it, and refreshes the displayed site through CallingSiteManager.
 * The dialog cannot be cancelled, so OK is the only way out.
 */
package com.zenrito.pega37777.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrito.pega37777.R;
import com.zenrito.pega37777.adapter.CallingSiteAdapter;
import com.zenrito.pega37777.constant.SystemConstant;
import com.zenrito.pega37777.manager.CallingSiteManager;
import com.zenrito.pega37777.manager.SharedPreferencesManager;
import com.zenrito.pega37777.model.CallingSite;
import com.zenrito.pega37777.shared_preferences.CallingSiteSharedPreference;

import java.util.ArrayList;

public class CallingSiteDialog{
    private Context context;

    public CallingSiteDialog(Context context) {
        this.context = context;
    }

    public void openDialog() {
        // An empty anonymous subclass is needed because BaseDialog is abstract; it brings the
        // keyboard-hiding touch handling.
        final Dialog dialog = new BaseDialog(context) {
        };
        dialog.setContentView(R.layout.dialog_calling_site);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The animation is set on the window's own attributes before copyFrom, so the copy carries
        // it into setAttributes below.
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        // Height is 80 percent of the screen height, truncated to int; for example, 2000 pixels
        // gives 1600.
        int dialogWindowHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.8);

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = dialogWindowHeight;
        layoutParams.gravity = Gravity.BOTTOM;

        RecyclerView recyclerView = dialog.findViewById(R.id.buttonCallingSites);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        ArrayList<CallingSite> list = new ArrayList<>();

        for(int i=0; i<SystemConstant.callingSites.length; i++){
            list.add(new CallingSite(SystemConstant.callingSites[i]));
        }

        final EditText editText = dialog.findViewById(R.id.editCustomPrefix);

        recyclerView.setAdapter(new CallingSiteAdapter(context, list, editText));

        Button buttonCalilingSiteOK = dialog.findViewById(R.id.buttonCalilingSiteOK);
        buttonCalilingSiteOK.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallingSiteSharedPreference callingSiteSharedPreference = new CallingSiteSharedPreference(context);

                        // Covers OK pressed without tapping any row: the first site is stored as
                        // the default, so the parse below has a value.
                        if(!new SharedPreferencesManager(context).isCallingSitePositionSharedPreferencesExist()){
                            callingSiteSharedPreference.setCallingSitePosition("0");
                            callingSiteSharedPreference.setCallingSite(SystemConstant.callingSites[0]);
                        }

                        // Only the customize choice needs a prefix; a blank or whitespace-only
                        // entry shows a toast and returns, leaving the dialog open.
                        if(Integer.parseInt(callingSiteSharedPreference.getCallingSitePosition()) == SystemConstant.CUSTOMIZEPOSITION) {
                            String customizePrefix = editText.getText().toString();
                            if(customizePrefix.trim().length() == 0){
                                Toast.makeText(context, SystemConstant.INPUT_PREFIX, Toast.LENGTH_LONG).show();
                                return;
                            }else{
                                // The prefix is stored untrimmed, exactly as typed.
                                callingSiteSharedPreference.setCustomizePrefix(customizePrefix);
                            }
                        }
                        new CallingSiteManager(context).setTxtCallingSite();
                        dialog.dismiss();
                    }
                }
        );

        // Applied last, this replaces the full-screen setLayout above with full width, the
        // computed height and bottom gravity.
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCancelable(false);
        dialog.show();
    }

}
