/*
 * Wraps one service history attribute with its row type and a label, giving the attribute
 * description as the row text and pairing its sum with the label for price display.
 */
package com.ralvadex.dm.lib.servicehistory.ui;

import com.melvitec.sdk.model.ServiceHistoryItemAttribute;
import com.ralvadex.dm.lib.servicehistory2.ServiceHistoryItemViewModel;

public class ServiceHistoryRowItem {
    private final ServiceHistoryItemAttribute attribute;
    private final ServiceHistoryItemType type;
    private final String label;

    public ServiceHistoryRowItem(ServiceHistoryItemAttribute attribute, ServiceHistoryItemType type, String label) {
        this.attribute = attribute;
        this.type = type;
        this.label = label;
    }

    public String getValue() {
        return attribute.getDescription();
    }

    /**
     * The label fills the PriceAndDate date slot, which ServiceItemAdapter passes to
     * formatCurrencyOrLabel alongside the sum.
     */
    public ServiceHistoryItemViewModel.PriceAndDate toRowItem() {
        return new ServiceHistoryItemViewModel.PriceAndDate(attribute.getSum(), label);
    }

    public ServiceHistoryItemType getType() {
        return type;
    }
}
