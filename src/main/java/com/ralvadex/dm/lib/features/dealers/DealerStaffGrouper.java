package com.ralvadex.dm.lib.features.dealers;

import com.melvitec.sdk.model.DepartmentFull;
import com.melvitec.sdk.model.EmployeeSearchItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Puts a dealer's staff in one list, by role: the departments in the order of their type (sales,
 * service, the others), and within each department the employees by their sort priority. Missing
 * types and priorities come last.
 */
public final class DealerStaffGrouper {

    private DealerStaffGrouper() {
    }

    public static List<EmployeeSearchItem> groupStaffByRole(List<DepartmentFull> departments) {
        List<DepartmentFull> byRole = new ArrayList<>(departments);
        Collections.sort(byRole, Comparator.comparingInt(department ->
                department.getType() == null ? Integer.MAX_VALUE : department.getType().ordinal()));

        List<EmployeeSearchItem> staff = new ArrayList<>();
        for (DepartmentFull department : byRole) {
            if (department.getEmployees() == null) {
                continue;
            }
            List<EmployeeSearchItem> employees = new ArrayList<>(department.getEmployees());
            Collections.sort(employees, Comparator.comparingInt(employee ->
                    employee.getSortPriority() == null ? Integer.MAX_VALUE : employee.getSortPriority()));
            staff.addAll(employees);
        }
        return staff;
    }
}
