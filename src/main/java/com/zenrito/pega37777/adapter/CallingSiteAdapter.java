/*
 * Shows the fixed list of calling sites in a RecyclerView, highlights the one whose index is
 * stored in preferences, and lets a tap store a new choice. The selection lives only in
 * CallingSiteSharedPreference, not in the adapter, so each bind reads it again through
 * getSelectedPosition, and each click writes it and then rebinds every row. The EditText handed in
 * by the dialog is shown only while the customize entry is selected, and it is filled with the
 * saved custom prefix when it is shown empty.
 */
package com.zenrito.pega37777.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrito.pega37777.R;
import com.zenrito.pega37777.constant.SystemConstant;
import com.zenrito.pega37777.listener.HideKeyboardTouchListener;
import com.zenrito.pega37777.manager.SharedPreferencesManager;
import com.zenrito.pega37777.model.CallingSite;
import com.zenrito.pega37777.shared_preferences.CallingSiteSharedPreference;

import java.util.List;

public class CallingSiteAdapter extends RecyclerView.Adapter<CallingSiteAdapter.ViewHolder>{
    Context context;
    private List<CallingSite> callingSites;
    EditText editText;
    CallingSiteSharedPreference callingSiteSharedPreference;

    /**
     * The editText belongs to the enclosing dialog; this adapter only toggles its visibility and
     * may set its text.
     */
    public CallingSiteAdapter(Context context, List<CallingSite> callingSites, EditText editText) {
        this.context = context;
        this.callingSites = callingSites;
        this.editText = editText;
        this.callingSiteSharedPreference = new CallingSiteSharedPreference(context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView callingSiteText;
        ImageView image;
        LinearLayout linearLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            callingSiteText = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            linearLayout = itemView.findViewById(R.id.site);

        }
    }

    @Override
    public CallingSiteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_calling_site, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        CallingSite callingSite = callingSites.get(position);
        holder.callingSiteText.setText(callingSite.getCallingSite());

        // getSelectedPosition runs once per bound row, so the preference is read again for every
        // row and its EditText side effects run on each bind.
        if(getSelectedPosition() == position){
            holder.callingSiteText.setTextColor(context.getResources().getColor(R.color.colorWhite, null));
            holder.image.setBackgroundResource(R.drawable.ic_done_black_24dp);
            holder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary,null));
        }else{
            holder.callingSiteText.setTextColor(context.getResources().getColor(R.color.colorGrey, null));
            holder.image.setBackgroundResource(0);
            holder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.colorWhite,null));
        }

        // The cast requires the context passed in to be an Activity; any other Context throws
        // ClassCastException here.
        holder.itemView.setOnTouchListener(new HideKeyboardTouchListener((Activity) context));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label comes from SystemConstant.callingSites by row index, not from the
                // bound CallingSite, so the adapter list and that array must keep the same order.
                callingSiteSharedPreference.setCallingSite(SystemConstant.callingSites[position]);
                callingSiteSharedPreference.setCallingSitePosition(String.valueOf(position));

                // With CUSTOMIZEPOSITION at 7, tapping the eighth row reveals the prefix field and
                // any other row hides it.
                if(position == SystemConstant.CUSTOMIZEPOSITION){
                    editText.setVisibility(View.VISIBLE);
                }else{
                    editText.setVisibility(View.GONE);
                }

                // A full rebind is needed because the previously selected row must lose its
                // highlight, and notifying every row is what reaches it.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return callingSites.size();
    }

    /**
     * Returns the stored index, or 0 when no position has been saved, so the first site appears
     * selected by default. The stored string goes through Integer.parseInt, which throws
     * NumberFormatException if it is not a number. When the stored index is the customize entry,
     * it also makes the prefix field visible and fills it with the saved prefix only if the field
     * is empty, so text being typed is not overwritten on a rebind.
     */
    private int getSelectedPosition() {
        if(new SharedPreferencesManager(context).isCallingSitePositionSharedPreferencesExist()) {
            if(Integer.parseInt(callingSiteSharedPreference.getCallingSitePosition()) == SystemConstant.CUSTOMIZEPOSITION) {
                editText.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(editText.getText().toString())) {
                    editText.setText(callingSiteSharedPreference.getCustomizePrefix());
                }
            }
            return Integer.parseInt(callingSiteSharedPreference.getCallingSitePosition());
        }
        return 0;
    }
}
