/*
 * Looks up an employee by id among departments of one type. It scans departments and their
 * employees in list order and returns the first match, or null if none matches.
 */
package com.ralvadex.dm.lib.features.dealers;

import com.melvitec.sdk.model.DepartmentFull;
import com.melvitec.sdk.model.DepartmentType;
import com.melvitec.sdk.model.EmployeeSearchItem;

import java.util.List;

public class EmployeeSearchHelper {
    public static EmployeeSearchItem defaultItem = new EmployeeSearchItem();

    public static EmployeeSearchItem findEmployee(List<DepartmentFull> departments, DepartmentType departmentType, String employeeId) {
        for (DepartmentFull departmentFull : departments) {
            // Departments whose employee list is null are skipped. The type check uses reference
            // equality (==), so it matches only the identical type instance.
            if (departmentFull.getType() == departmentType && departmentFull.getEmployees() != null) {
                for (EmployeeSearchItem item : departmentFull.getEmployees()) {
                    if (item.getId().equals(employeeId)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * True only when the id is null. An empty id counts as having one.
     */
    public static boolean hasNoId(EmployeeSearchItem employeeSearchItem) {
        return employeeSearchItem.getId() == null;
    }
}
