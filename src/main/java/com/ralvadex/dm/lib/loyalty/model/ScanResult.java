/*
 * Pairs scanned text with how it was decoded. A result counts as valid only when the decode type
 * is not NONE and the text is neither null nor empty.
 */
package com.ralvadex.dm.lib.loyalty.model;

import android.text.TextUtils;

import com.melvitec.sdk.model.LoyaltyProgramDecodeType;

public class ScanResult
{
    public final String data;
    public final LoyaltyProgramDecodeType decodeType;
    
    public ScanResult(final String data, final LoyaltyProgramDecodeType decodeType) {
        this.data = data;
        this.decodeType = decodeType;
    }
    
    public boolean isValid() {
        return this.decodeType != LoyaltyProgramDecodeType.NONE && !TextUtils.isEmpty((CharSequence)this.data);
    }
}
