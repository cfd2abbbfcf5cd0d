/*
 * Builds the ScreenStruct values that EmployeeNavigator passes to its Navigator. Each method pairs
 * a screen key with an optional Bundle whose keys are read back by EmployeeActionRouter or by
 * EmployeeNavigator.onResult. The rate, dealer and employee-list structs all use KEY_EMPLOYEES and
 * differ only in their payload, and onResult uses that payload to pick the next screen.
 */
package com.ralvadex.dm.lib.employee.intent;

import android.os.Bundle;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.ralvadex.dm.lib.navigation.ScreenStruct;

public class EmployeeIntents {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String KEY_EMPLOYEES = "KEY_EMPLOYEES";

    public EmployeeIntents() {
    }

    /**
     * An alternate number that is null or empty is dropped when EmployeeActionRouter builds the
     * dial URI.
     */
    public ScreenStruct callIntent(String phoneMain, String phoneAlt) {
        Bundle data = new Bundle();
        data.putString("PHONE_MAIN", phoneMain);
        data.putString("PHONE_ADD", phoneAlt);
        return new ScreenStruct("KEY_EMPLOYEE_CALL", data);
    }

    public ScreenStruct employeeDetailIntent() {
        return new ScreenStruct("KEY_EMPLOYEE_DETAIL");
    }

    public ScreenStruct emailIntent(String email) {
        Bundle data = new Bundle();
        // Stored with putSerializable, but EmployeeActionRouter reads it back with get and a
        // String cast, so it must stay a plain String.
        data.putSerializable("EMAIL", email);
        return new ScreenStruct("KEY_EMPLOYEE_EMAIL", data);
    }

    public ScreenStruct rateEmployeeIntent(EmployeeSearchItem employee) {
        Bundle data = new Bundle();
        data.putSerializable("EMPLOYEE_DETAIL", employee);
        // The flag only needs to be present, because onResult checks containsKey and not its value
        // before opening the rate screen over the detail.
        data.putBoolean("BUNDLE_EMPLOYEE_RATE", true);
        return new ScreenStruct("KEY_EMPLOYEES", data);
    }

    public ScreenStruct dealerListIntent(Dealer dealer) {
        Bundle data = new Bundle();
        data.putSerializable("DEALER", dealer);
        return new ScreenStruct("KEY_EMPLOYEES", data);
    }

    public ScreenStruct employeeListIntent(EmployeeSearchItem employee) {
        Bundle data = new Bundle();
        data.putSerializable("EMPLOYEE_DETAIL", employee);
        return new ScreenStruct("KEY_EMPLOYEES", data);
    }

    /**
     * The employee's screen, under the name the dealer and news screens use.
     */
    public ScreenStruct employeeScreen(EmployeeSearchItem employee) {
        return employeeListIntent(employee);
    }

    public ScreenStruct employeesListIntent() {
        return new ScreenStruct("KEY_EMPLOYEES_LIST");
    }

    public ScreenStruct rateIntent() {
        return new ScreenStruct("KEY_EMPLOYEE_RATE");
    }

    /**
     * Packs the contact fields under the keys that the add-contact branch of EmployeeActionRouter
     * reads. When addPhone or email is empty, that branch leaves it out.
     */
    public ScreenStruct addContactIntent(String employee, String dealerName, String position,
                                         String phone, String addPhone, String email) {
        Bundle data = new Bundle();
        data.putString("EMPLOYEE_NAME", employee);
        data.putString("DEALER_NAME", dealerName);
        data.putString("EMPLOYEE_POSITION", position);
        data.putString("EMPLOYEE_NAME", employee);
        data.putString("PHONE_MAIN", phone);
        data.putString("PHONE_ADD", addPhone);
        data.putString("EMAIL", email);

        return new ScreenStruct("KEY_EMPLOYEE_ADD_CONTACT", data);
    }
}
