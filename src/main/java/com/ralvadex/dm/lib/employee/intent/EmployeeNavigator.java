/*
 * Turns employee actions into Navigator calls, taking each ScreenStruct from the EmployeeIntents
 * held in ServiceLocator.documentsHolder. Dialing and email go through navigateForResult with the
 * fixed request codes 1113 and 1112. The detail, rate and add-contact screens open with
 * navigateTo.
 */
package com.ralvadex.dm.lib.employee.intent;

import android.os.Bundle;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;

public class EmployeeNavigator {
    private final Navigator navigator;

    public EmployeeNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    public void close() {
        navigator.finish();
    }

    public void callEmployee(String number, String addNumber) {
        navigator.navigateForResult(ServiceLocator.documentsHolder.callIntent(number, addNumber), 1113);
    }

    public void openDetail() {
        navigator.navigateTo(ServiceLocator.documentsHolder.employeeDetailIntent());
    }

    public void emailEmployee(String email) {
        navigator.navigateForResult(ServiceLocator.documentsHolder.emailIntent(email), 1112);
    }

    public void openRate() {
        navigator.navigateTo(ServiceLocator.documentsHolder.rateIntent());
    }

    public void addToContacts(String employee, String dealerName, String position,
                              String phone, String addPhone, String email) {
        navigator.navigateTo(ServiceLocator.documentsHolder.addContactIntent(employee, dealerName, position,
                phone, addPhone, email));
    }

    /**
     * Chooses the next screen from a KEY_EMPLOYEES payload. A DEALER entry replaces the current
     * screen with the employee list, an EMPLOYEE_DETAIL entry replaces it with the detail screen,
     * and a bundle with neither does nothing. DEALER is checked first, so it wins when both are
     * present. data must be non-null.
     */
    public void onResult(Bundle data) {
        EmployeeIntents documentIntents = ServiceLocator.documentsHolder;
        if (data.containsKey("DEALER")) {
            navigator.replaceWith(documentIntents.employeesListIntent());
        } else if (data.containsKey("EMPLOYEE_DETAIL")) {
            // a rate request opens the rate screen on top of the employee detail
            if (data.containsKey("BUNDLE_EMPLOYEE_RATE")) {
                navigator.replaceWith(documentIntents.employeeDetailIntent());
                openRate();
            } else {
                navigator.replaceWith(documentIntents.employeeDetailIntent());
            }
        }
    }
}
