/*
 * Turns an ArrayList of Contact into RecyclerView rows. Each view holder inflates adapter_contact
 * and keeps a reference to its name TextView. The Context given at construction is the one every
 * ContactDetailDialog is built with. update swaps in a new list and redraws every row.
 */
package com.zenrito.pega37777.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrito.pega37777.R;
import com.zenrito.pega37777.dialog.ContactDetailDialog;
import com.zenrito.pega37777.model.Contact;

import java.util.ArrayList;

/**
 * Lists the contacts a search returned by display name; tapping a row opens that contact's
 * details.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder>{
    /**
     * Used only to build detail dialogs; the row inflater uses the parent's context instead.
     */
    Context context;
    private ArrayList<Contact> contacts;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewDisplayName;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewDisplayName = itemView.findViewById(R.id.displayName);
        }
    }

    public ContactAdapter(Context context, ArrayList<Contact> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    /**
     * The field takes the given reference rather than a copy. notifyDataSetChanged then rebinds
     * every row, and getItemCount reads the new list's size.
     */
    public void update(ArrayList<Contact> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Contact contact = contacts.get(position);
        holder.textViewDisplayName.setText(contact.getDisplayName());

        // Holders are recycled, so the listener is set again on each bind. The final contact it
        // captures is the one bound at this position now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ContactDetailDialog(context).openDialog(contact);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}
