/*
 * Runs a live contact search as the user types. An empty box clears the list without a request.
 * When the network is down, the no-internet label shows. Otherwise a GET is sent with the trimmed
 * text, the reply is parsed, and the adapter is updated on the UI thread. This only happens if the
 * reply matches the text still in the box, so slow replies for older keystrokes are dropped.
 */
package com.zenrito.pega37777.listener;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrito.pega37777.R;
import com.zenrito.pega37777.Util.IOkCallBack;
import com.zenrito.pega37777.Util.OkHttpUtil;
import com.zenrito.pega37777.adapter.ContactAdapter;
import com.zenrito.pega37777.manager.NetworkManager;
import com.zenrito.pega37777.manager.SearchContactParsingManager;
import com.zenrito.pega37777.manager.UrlManager;
import com.zenrito.pega37777.model.Contact;

import java.io.IOException;
import java.util.ArrayList;

public class SearchKeywordChangeListener implements TextWatcher {
    private ContactAdapter contactAdapter;
    private Activity activity;
    /**
     * The most recent text seen, written on every change and read by the response callbacks to
     * spot stale replies.
     */
    private String keyword;

    public SearchKeywordChangeListener(Activity activity, ContactAdapter contactAdapter) {
        this.activity = activity;
        this.contactAdapter = contactAdapter;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
        final TextView txtNoContact = activity.findViewById(R.id.txtNoContact);
        final TextView txtNoInternet = activity.findViewById(R.id.txtNoInternet);
        // Each request captures its own copy. If "ab" is typed and then "abc", keyword becomes
        // "abc" and the late reply for "ab" no longer matches. The comparison uses the untrimmed
        // text while the URL uses the trimmed one.
        final String requestKeyword = keyword = String.valueOf(charSequence);
        if (charSequence == null || charSequence.length() == 0) {
            // Clearing leaves the no-contact and no-internet labels as they were.
            contactAdapter.update(new ArrayList<Contact>());
        }else {
            if (new NetworkManager(activity).isNetworkAvailable()) {
                txtNoInternet.setVisibility(View.GONE);
                OkHttpUtil.httpGet(new UrlManager().getSearchContactUrl(charSequence.toString().trim()), new IOkCallBack<String>() {
                    @Override
                    public Class<String> getClassType() {
                        return String.class;
                    }

                    @Override
                    public void onSuccess(String responseBody) {
                        SearchContactParsingManager searchContactParsingManager = new SearchContactParsingManager();

                        // Parsing happens in the callback, before anything is posted to the UI
                        // thread.
                        final ArrayList<Contact> contacts = searchContactParsingManager.parseJson(responseBody);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An answer for a keyword that is no longer in the box is dropped.
                                if (!requestKeyword.equals(keyword)) {
                                    return;
                                }
                                // An empty result shows the no-contact label, and the adapter is
                                // still updated so the old rows are cleared.
                                if (contacts.size() == 0) {
                                    txtNoContact.setVisibility(View.VISIBLE);
                                }else {
                                    txtNoContact.setVisibility(TextView.GONE);
                                }
                                contactAdapter.update(contacts);
                            }
                        });
                    }

                    @Override
                    public void onException(final IOException e) {
                        // OkHttpUtil calls this on the main thread, so the Toast is shown directly.
                        Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
                    }
                });
            } else{
                // The no-contact label is hidden here so it does not appear together with the
                // no-internet label.
                txtNoContact.setVisibility(View.GONE);
                txtNoInternet.setVisibility(View.VISIBLE);
                Toast.makeText(activity, activity.getString(R.string.no_network), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
