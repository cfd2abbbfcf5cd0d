package com.ralvadex.dm.lib;

/** Quantity strings. */
public final class PluralsRes {

    private PluralsRes() {
    }

    public static final int days = R.plurals.days;
    public static final int due_period = R.plurals.due_period;
    public static final int duration_days = R.plurals.duration_days;
    public static final int duration_months = R.plurals.duration_months;
    public static final int duration_weeks = R.plurals.duration_weeks;
    public static final int duration_years = R.plurals.duration_years;
    public static final int insurance_period = R.plurals.insurance_period;
    public static final int itemCount = R.plurals.itemCount;
    public static final int membership_prolongation_period = R.plurals.membership_prolongation_period;
    public static final int quantity = R.plurals.quantity;
    public static final int years = R.plurals.years;
}
