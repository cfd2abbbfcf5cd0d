/*
 * Lists the request categories. Each category maps to an icon drawable and a description string
 * through exhaustive when blocks, so adding a constant forces new branches in both.
 */
package com.ralvadex.dm.lib.w.w.a.requesttypes

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralvadex.dm.lib.R

enum class RequestCategory {
    TestDrive,
    Loan,
    Lifestyle,
    Repair,
    Maintenance,
    Insurance,
    PartsAndAccessories;

    /**
     * Despite its name, this returns a drawable resource (the category icon), not a string.
     */
    @DrawableRes
    fun getLabelResId(): Int {
        return when (this) {
            TestDrive -> R.drawable.ic_request_test_drive
            Loan -> R.drawable.ic_request_loan
            Lifestyle -> R.drawable.ic_request_lifestyle
            Repair -> R.drawable.ic_request_repair
            Maintenance -> R.drawable.ic_request_maintenance
            Insurance -> R.drawable.ic_request_insurance
            PartsAndAccessories -> R.drawable.ic_request_parts_and_accessories
        }
    }

    @StringRes
    fun getDescriptionResId(): Int {
        return when (this) {
            TestDrive -> R.string.request_category_test_drive
            Loan -> R.string.request_category_loan
            Lifestyle -> R.string.request_category_lifestyle
            Repair -> R.string.request_category_repair
            Maintenance -> R.string.request_category_maintenance
            Insurance -> R.string.request_category_insurance
            PartsAndAccessories -> R.string.request_category_parts_and_accessories
        }
    }

    /**
     * The empty companion object lets other code declare extension functions on
     * RequestCategory.Companion.
     */
    companion object
}
