/*
 * Turns a contact search response into a list of Contact objects. getJSONWithoutXml cuts the JSON
 * array out of any surrounding text and wraps it as an object under the key "Contact". parseJson
 * reads the array back through SystemConstant.CONTACT, so the two keys must match. For each entry,
 * parseJson takes the display name and splits the tel and mvpn strings into lists on
 * SystemConstant.CONTACT_SPLIT_STRING.
 */
package com.zenrito.pega37777.manager;

import android.util.Log;

import com.zenrito.pega37777.constant.SystemConstant;
import com.zenrito.pega37777.model.Contact;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchContactParsingManager {

    public ArrayList<Contact> parseJson(String response) {
        ArrayList<Contact> arrayList = new ArrayList<Contact>();

        // A malformed body or a failing entry ends the loop, and the method returns the contacts
        // parsed before it, or an empty list.
        try {
            String json = getJSONWithoutXml(response);
            JSONObject rootJsonObject = new JSONObject(json);

            JSONArray jsonArray = rootJsonObject.getJSONArray(SystemConstant.CONTACT);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String displayName = getDisplayName(jsonObject);
                ArrayList<String> telList = getTel(jsonObject);
                ArrayList<String> mvpnList = getMvpn(jsonObject);
                // An entry with no tel or no mvpn value is dropped. A missing display name only
                // becomes "".
                if (telList.size() != 0 && mvpnList.size() != 0) {
                    arrayList.add(new Contact(displayName, telList, mvpnList));
                }
            }
        } catch (Exception e) {
        }

        return arrayList;
    }

    public String getJSONWithoutXml(String response) {
        try {
            // "<x>[{...}]</x>" becomes {"Contact":[{...}]}. With no "[" or no "]" the substring
            // call throws, so the response comes back unchanged and parseJson then fails quietly.
            response = response.substring(response.indexOf("["), response.lastIndexOf("]") + 1);
            response = "{\"Contact\":" + response + "}";
        } catch (Exception e) {
            Log.v("getJSONWithoutXmlLog", "Get JSON Without Xml Error");
        }
        return response;
    }

    private String getDisplayName(JSONObject jsonObject) {
        String displayName = "";
        try {
            displayName = jsonObject.getString(SystemConstant.CONTACT_DISPLAYNAME);
        } catch (Exception e) {

        }
        return displayName;
    }

    private ArrayList<String>  getTel(JSONObject jsonObject) {
        ArrayList<String> tel = new ArrayList<String>();
        try {
            String telString = jsonObject.getString(SystemConstant.CONTACT_TEL);
            // A value that is empty or only whitespace gives an empty list, which makes parseJson
            // skip the contact.
            if (telString.trim().length() != 0) {
                // split reads the separator constant as a regex, not as literal text.
                tel = new ArrayList<>(Arrays.asList(telString.split(SystemConstant.CONTACT_SPLIT_STRING)));
            }
        } catch (Exception e) {

        }
        return tel;
    }

    private ArrayList<String>  getMvpn(JSONObject jsonObject) {
        ArrayList<String> mvpn  = new ArrayList<String>();
        try {
            String mvpnString = jsonObject.getString(SystemConstant.CONTACT_MVPN);
            if (mvpnString.trim().length() != 0) {
                mvpn = new ArrayList<String>(Arrays.asList(mvpnString.split(SystemConstant.CONTACT_SPLIT_STRING)));
            }
        } catch (Exception e) {

        }
        return mvpn;
    }

}
