package com.ralvadex.dm.lib.history.filter;

import com.melvitec.sdk.model.HistoryItemCategory;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.LocalDate;

import java.util.Arrays;
import java.util.Objects;

/**
 * Gson-serialized filter for the history list; null categories and type 0 both mean "no
 * restriction".
 */
public class HistoryFilter {
    public static final HistoryItemCategory[] ALL_CATEGORIES = new HistoryItemCategory[]{
        HistoryItemCategory.PRIVATE,
        HistoryItemCategory.BUSINESS
    };

    @SerializedName(value = "type") private int type;

    @SerializedName(value = "dateFrom") private LocalDate dateFrom;

    @SerializedName(value = "dateTill") private LocalDate dateTill;

    @SerializedName(value = "categories") private HistoryItemCategory[] categories;

    public HistoryFilter() {

    }

    public HistoryItemCategory[] getCategories() {
        return categories;
    }

    public LocalDate getDateFrom() {
        return dateFrom;
    }

    public LocalDate getDateTill() {
        return dateTill;
    }

    public int getType() {
        return type;
    }

    public boolean hasAllCategories() {
        // A null array counts as all categories, as does an array equal in order to
        // ALL_CATEGORIES; the same two values listed in reverse order do not.
        return categories == null || Arrays.equals(categories, ALL_CATEGORIES);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HistoryFilter filter = (HistoryFilter) o;
        // Categories are compared element by element, so two filters holding separate arrays with
        // the same contents are equal.
        return type == filter.type && Objects.equals(dateFrom, filter.dateFrom) && Objects.equals(dateTill, filter.dateTill) && Arrays.equals(
            categories, filter.categories);
    }

    /**
     * True only when the type is 0, neither date is set and the categories are null or match
     * ALL_CATEGORIES.
     */
    public boolean isDefault() {
        return isAllTypes() && hasNoDates() && hasAllCategories();
    }

    /** Whether any filter is set: the opposite of isDefault. */
    public boolean hasFilters() {
        return !isDefault();
    }

    public boolean hasNoDates() {
        return dateFrom == null && dateTill == null;
    }

    /**
     * Either argument may be null; null matches only an unset date on this filter.
     */
    public boolean matchesDates(LocalDate from, LocalDate till) {
        return Objects.equals(dateFrom, from) && Objects.equals(dateTill, till);
    }

    /**
     * The categories array is hashed by contents, matching equals, so equal filters with distinct
     * category arrays hash the same.
     */
    @Override public int hashCode() {
        return Objects.hash(type, dateFrom, dateTill, Arrays.hashCode(categories));
    }

    public boolean isAllTypes() {
        return type == 0;
    }

    public void setCategories(HistoryItemCategory[] categories) {
        this.categories = categories;
    }

    public void setDateFrom(LocalDate dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTill(LocalDate dateTill) {
        this.dateTill = dateTill;
    }

    @Override public String toString() {
        return "HistoryFilter{"
            + "type="
            + type
            + ", dateFrom="
            + dateFrom
            + ", dateTill="
            + dateTill
            + ", categories="
            + Arrays.toString(categories)
            + '}';
    }

    /**
     * Copy constructor; the categories array reference is shared with the source, so changing its
     * elements affects both filters.
     */
    public HistoryFilter(HistoryFilter filter) {
        this.type = filter.getType();
        this.dateFrom = filter.getDateFrom();
        this.dateTill = filter.getDateTill();
        this.categories = filter.getCategories();
    }
}
