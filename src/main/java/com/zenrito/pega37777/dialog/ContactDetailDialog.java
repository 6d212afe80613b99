/*
 * Opens a dialog showing a contact's display name and two lists of numbers, Tel and Mvpn, each in
 * its own RecyclerView with a ContactDetailAdapter so that a tapped number is dialed. The window
 * is laid out like the calling site dialog but at 60 percent of the screen height. It closes on
 * back or on a touch outside.
 */
package com.zenrito.pega37777.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrito.pega37777.R;
import com.zenrito.pega37777.adapter.ContactDetailAdapter;
import com.zenrito.pega37777.model.Contact;

import java.util.ArrayList;

public class ContactDetailDialog {
    private Context context;

    public ContactDetailDialog(Context context) {
        this.context = context;
    }

    public void openDialog(Contact contact) {
        // A plain Dialog with the animation style, not BaseDialog, so touches here do not hide the
        // keyboard.
        final Dialog dialog = new Dialog(context, R.style.CustomDialogAnimation);
        dialog.setContentView(R.layout.dialog_contact_detail);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        // For example, a 2000 pixel tall screen gives a 1200 pixel dialog; the cast truncates any
        // fraction.
        int dialogWindowHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6);

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = dialogWindowHeight;
        layoutParams.gravity = Gravity.BOTTOM;

        TextView textViewDisplayName = dialog.findViewById(R.id.displayName);
        textViewDisplayName.setText(contact.getDisplayName());

        RecyclerView recyclerViewTel = dialog.findViewById(R.id.recyclerViewTel);
        setRecyclerView(recyclerViewTel, contact.getTel());

        RecyclerView recyclerViewMvpn = dialog.findViewById(R.id.recyclerViewMvpn);
        setRecyclerView(recyclerViewMvpn, contact.getMvpn());

        // The copied attributes, with full width, the computed height and bottom gravity, replace
        // the earlier full-screen setLayout here.
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Gives each list its own layout manager and adapter; the lists are passed by reference, and
     * an empty list shows no rows.
     */
    private void setRecyclerView(RecyclerView recyclerView, ArrayList<String> phoneNumberList){
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new ContactDetailAdapter(context, phoneNumberList));
    }
}
