/*
 * Flattens the employees of all departments into one list: service staff, then sales staff, then
 * everyone else. Departments with null employees add nothing.
 */
package com.ralvadex.dm.lib.features.dealers

import com.melvitec.sdk.model.DepartmentFull
import com.melvitec.sdk.model.DepartmentType
import com.melvitec.sdk.model.EmployeeSearchItem

/**
 * Service staff first, then sales staff, then everyone else.
 */
fun groupStaffByRole(departments: List<DepartmentFull>): List<EmployeeSearchItem> {
    val serviceStaff = departments
        .filter { it.type == DepartmentType.SERVICEMAN }
        .flatMap { it.employees ?: emptyList() }
    val salesStaff = departments
        .filter { it.type == DepartmentType.SALESMAN }
        .flatMap { it.employees ?: emptyList() }
    val otherStaff = departments
        .filter { it.type != DepartmentType.SERVICEMAN && it.type != DepartmentType.SALESMAN }
        .flatMap { it.employees ?: emptyList() }

    // Each group keeps the input department order, and an empty input gives an empty list.
    return serviceStaff + salesStaff + otherStaff
}
