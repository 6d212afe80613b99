/*
 * Lists a contact's phone numbers, one row each, and starts a call through CallingManager when a
 * row is tapped. The list is held by reference, and its size sets the row count.
 */
package com.zenrito.pega37777.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrito.pega37777.R;
import com.zenrito.pega37777.manager.CallingManager;

import java.util.ArrayList;

public class ContactDetailAdapter extends RecyclerView.Adapter<ContactDetailAdapter.ViewHolder>{
    Context context;
    private ArrayList<String> phoneNumberList;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewPhoneNumber;
        ImageView iconCall;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewPhoneNumber = itemView.findViewById(R.id.phoneNumber);
            // The call icon is looked up by the iconPerson id inside adapter_contact_detail.
            iconCall = itemView.findViewById(R.id.iconPerson);
        }
    }

    public ContactDetailAdapter(Context context, ArrayList<String> phoneNumberList) {
        this.context = context;
        this.phoneNumberList = phoneNumberList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contact_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final so the click listener dials the number of the row it was bound for;
        // the listener is replaced on each bind, so a reused holder never dials a stale number.
        final String phoneNumber = phoneNumberList.get(position);
        holder.textViewPhoneNumber.setText(phoneNumber);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new CallingManager is built on each tap with the adapter's context, and how
                // the number is dialed is left to handleCalling.
                CallingManager callingManager = new CallingManager(context);
                callingManager.handleCalling(phoneNumber);
            }
        });
    }

    @Override
    public int getItemCount() {
        return phoneNumberList.size();
    }

}
