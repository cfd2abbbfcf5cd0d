/*
 * Holds one entered value of a loyalty card along with the parameter it belongs to, and copies
 * that value into the matching setter of a card request. hasValue treats null and empty text alike
 * as unset.
 */
package com.ralvadex.dm.lib.loyalty.model;

import android.text.TextUtils;

import com.melvitec.sdk.model.BonusCardItemRequest;
import com.melvitec.sdk.model.LoyaltyProgramCardParams;

public class CardField
{
    /**
     * Null until assigned, and writeTo passes whatever it holds, null included, to the setter.
     */
    public String value;
    public LoyaltyProgramCardParams paramType;
    
    public CardField(final LoyaltyProgramCardParams paramType) {
        this.paramType = paramType;
    }
    
    public void writeTo(final BonusCardItemRequest bonusCardItemRequest) {
        // Each parameter maps to exactly one request setter. For example, a PIN field holding
        // "1234" calls only setPin("1234") and leaves the other request values untouched.
        switch (this.paramType) {
            case PIN:
                bonusCardItemRequest.setPin(this.value);
                break;
            case NUMBER:
                bonusCardItemRequest.setNumber(this.value);
                break;
            case OWNER_FIRST_NAME:
                bonusCardItemRequest.setOwnerFirstName(this.value);
                break;
            case OWNER_MIDDLE_NAME:
                bonusCardItemRequest.setOwnerMiddleName(this.value);
                break;
            case OWNER_SURNAME:
                bonusCardItemRequest.setOwnerSurname(this.value);
                break;
            default:
                // An unrecognised parameter leaves the request unchanged and only logs a warning.
                timber.log.Timber.w("Unknown field %s; nothing to write to request", this.paramType);
        }
    }
    
    public boolean hasValue() {
        return !TextUtils.isEmpty((CharSequence)this.value);
    }
}
