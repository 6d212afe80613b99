/*
 * Holds the app-wide constants: request codes, user-facing messages, service endpoints, contact
 * field keys and the calling site labels. The callingSites array and CUSTOMIZEPOSITION together
 * define the site picker. Adapters and dialogs index the array by list position and compare that
 * position with CUSTOMIZEPOSITION.
 */
package com.zenrito.pega37777.constant;

import android.Manifest;

public class SystemConstant {
    public static final int PERMISSIONS_REQUEST_CODE = 100;
    public static final String CUSTOMIZE = "Customize-自訂";

    public static final String CREDENTIAL_FAILED_MESSAGE = "Invalid Credintial.Please Check Your Credential.";
    public static final String INVALID_FORMAT_MESSAGE = "Invalid Account Format";
    public static final String INPUT_NUMBER = "Please Input Phone Number";
    public static final String INPUT_PREFIX = "Please Input Custom Prefix";

    public static final String MAIL_SUBJECT = "PEGA37777 User Feedback";

    public static final String PHQ = "PHQ-中華電信";
    public static final String PSH = "PSH-中國移動";
    public static final String PSZ = "PSZ-中國移動";
    public static final String PCQ = "PCQ-中國聯通";
    public static final String PKS = "PKS-中國移動";
    public static final String USA = "USA-美國地區";
    public static final String PCJ = "PCJ-日本";

    public static final String SEARCH_EXCHANGE_URI = "https://webapp.corp.example/PEGAContactWebService/PEGA37777Service.asmx/getContactList";
    public static final String CREDENTIAL_URI = "https://webapp.corp.example/PEGAApp/api/CredentialValidator/isValidCredential";
    public static final String URL_APP_VERSION = "https://webapp.corp.example/PEGAApp/api/AndroidAppVersion/PEGA37777";

    public static final String CALL_INTENT = "android.intent.action.CALL";

    /**
     * CALL_PHONE is a runtime permission on current Android versions, and firing an ACTION_CALL
     * intent without it throws SecurityException.
     */
    public static final String PERMISSION_CALLING = Manifest.permission.CALL_PHONE;

    public static final String CONTACT_SPLIT_STRING = ";";
    public static final String CONTACT = "Contact";
    public static final String CONTACT_DISPLAYNAME = "DisplayName";
    public static final String CONTACT_TEL = "Tel";
    public static final String CONTACT_MVPN = "Mvpn";

    public static final String AES_KEY = "AES_KEY_16_CHARS";
    public static final String AES_IV = "AES_IV_16_CHARS_";

    /**
     * Order matters here. The picker rows are built from this array in order, and a stored index
     * is turned back into a label with it, so inserting or reordering entries changes which site a
     * saved index points to.
     */
    public static final String[] callingSites = {PHQ,PSH,PSZ,PCQ,PKS,USA,PCJ,CUSTOMIZE};

    /**
     * Must equal the index of CUSTOMIZE in callingSites; with eight entries, that is the last one,
     * index 7.
     */
    public static final int CUSTOMIZEPOSITION = 7;

    public static final String APP_SERVICE_MAILADDRESS = "support1@mail.example;support2@mail.example";

    public static final String CHROME_PACKAGE_NAME = "com.android.chrome";
}
