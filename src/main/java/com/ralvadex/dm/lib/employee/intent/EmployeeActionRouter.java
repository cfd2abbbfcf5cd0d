/*
 * Routes employee screens. The constructor registers three fragment keys with the base router
 * under ViewIds.fragmentContainer. createActivityIntent turns three more keys into system intents
 * for email, dialing and adding a contact, reading the Bundle that EmployeeIntents packs. Any
 * other key falls through to ScreenRouter. Bundle key strings here must match those written by
 * EmployeeIntents, because nothing else ties the two together.
 */
package com.ralvadex.dm.lib.employee.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.ui.screen.ItemListFragment;
import com.ralvadex.dm.lib.ui.screen.RatingFragment;
import com.ralvadex.dm.lib.ui.screen.SearchFragment;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public class EmployeeActionRouter extends ScreenRouter {
    public EmployeeActionRouter(BaseActivity activity, UserSessionManager preferences, AppConfig config) {
        super(activity, ViewIds.fragmentContainer, preferences, config);
        // The list, detail and rate keys map to fragment constructors, while the email, call and
        // add-contact keys are handled in createActivityIntent below.
        registerFragment("KEY_EMPLOYEES_LIST", SearchFragment::new);
        registerFragment("KEY_EMPLOYEE_DETAIL", ItemListFragment::new);
        registerFragment("KEY_EMPLOYEE_RATE", RatingFragment::new);
    }

    /**
     * Maps a screen key and its payload to an Intent. Each branch casts parameters to Bundle, so
     * these keys need a Bundle. The email and call branches accept null, but the add-contact
     * branch uses the bundle directly and needs it non-null.
     */
    @Override
    protected Intent createActivityIntent(Context context, String str, Object parameters) {
        // screen keys are the string literals used by EmployeeIntents, so they are compared by reference
        if (str == "KEY_EMPLOYEE_EMAIL") {
            String employeeEmail = null;
            Bundle bundle = (Bundle) parameters;
            if (bundle != null && bundle.containsKey("EMAIL")) {
                employeeEmail = (String) bundle.get("EMAIL");
            }

            // A bare mailto: URI with ACTION_SENDTO limits handlers to email apps. The recipient
            // goes into EXTRA_EMAIL as an array, and it is left out when empty so the composer
            // opens with no recipient.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            if (!TextUtils.isEmpty(employeeEmail)) {
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{employeeEmail});
            }
            return intent;
        } else if (str == "KEY_EMPLOYEE_CALL") {
            Uri data;
            String mainPhone = "";
            String addPhone = "";
            Bundle bundle = (Bundle) parameters;
            if (bundle != null && bundle.containsKey("PHONE_MAIN")) {
                mainPhone = bundle.getString("PHONE_MAIN");
            }

            if (bundle != null && bundle.containsKey("PHONE_ADD")) {
                addPhone = bundle.getString("PHONE_ADD");
            }

            // Builds a tel: URI from the main number and appends the extra number after a comma
            // when one is present. For example, main 5550100 and extra 12 give tel:5550100,12.
            StringBuilder builder = new StringBuilder();
            builder.append("tel:");
            builder.append(mainPhone);

            if (!TextUtils.isEmpty(addPhone)) {
                builder.append(',').append(addPhone);
            }
            data = Uri.parse(builder.toString());
            return new Intent(Intent.ACTION_DIAL, data);
        } else if (str == "KEY_EMPLOYEE_ADD_CONTACT") {
            // ACTION_INSERT with the Contacts content type opens the contact editor, prefilled
            // with the extras set below.
            Intent contactIntent = new Intent(Intent.ACTION_INSERT);
            contactIntent.setType(
                    ContactsContract.Contacts.CONTENT_TYPE);
            Bundle bundle = (Bundle) parameters;
            contactIntent.putExtra(ContactsContract.Intents.Insert.NAME, bundle.getString("EMPLOYEE_NAME"));
            contactIntent.putExtra(ContactsContract.Intents.Insert.COMPANY, bundle.getString("DEALER_NAME"));
            contactIntent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, bundle.getString("EMPLOYEE_POSITION"));
            String mainPhone = "";
            if (bundle.containsKey("PHONE_MAIN")) {
                mainPhone = bundle.getString("PHONE_MAIN");
            }
            String addPhone = "";
            if (bundle.containsKey("PHONE_ADD")) {
                addPhone = bundle.getString("PHONE_ADD");
            }
            // Both numbers go into the single PHONE extra, joined with a comma as in the dial
            // branch, and they are marked as a work number.
            StringBuilder builder = new StringBuilder();
            builder.append(mainPhone);
            if (!TextUtils.isEmpty(addPhone)) {
                builder.append(',').append(addPhone);
            }
            contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, builder.toString());
            contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
            // The email extra and its work type are added only for a non-empty address.
            String email = bundle.getString("EMAIL");
            if (!TextUtils.isEmpty(email)) {
                contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
                contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE,
                        ContactsContract.CommonDataKinds.Email.TYPE_WORK);
            }
            return contactIntent;
        } else {
            return super.createActivityIntent(context, str, parameters);
        }
    }
}
