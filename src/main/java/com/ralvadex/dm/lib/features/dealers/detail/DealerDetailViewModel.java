/*
 * Exposes one dealer's data to a detail screen as display-ready values: a formatted distance, the
 * image, a cleaned-up name and a styled work-hours text. The constructor only stores its
 * arguments. Each getter derives its value from the stored dealer when it is called, using the
 * injected formatters and resources.
 */
package com.ralvadex.dm.lib.features.dealers.detail;

import android.content.res.Resources;
import android.text.SpannableString;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.ImageInfo;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.dealers.WorkScheduleFormatter;

import org.threeten.bp.ZonedDateTime;

public class DealerDetailViewModel {

    private ZonedDateTime zoneId;
    private Dealer dealer;
    private ValueFormatter valueFormatter;
    private DateTextFormatter dateFormatter;
    private Resources resources;

    public DealerDetailViewModel(Resources resources, ValueFormatter valueFormatter, DateTextFormatter dateFormatter, Dealer dealer, ZonedDateTime zoneId, boolean loadingStates) {
        this.resources = resources;
        this.valueFormatter = valueFormatter;
        this.dealer = dealer;
        this.zoneId = zoneId;
        this.dateFormatter = dateFormatter;
    }

    /**
     * Returns the dealer's distance, formatted and rounded by the value formatter, or null when
     * the dealer has no distance, so callers must handle null.
     */
    public String getPhone() {
        if (dealer.getDistance() != null) {
            return valueFormatter.formatDistanceRounded(dealer.getDistance());
        }
        return null;
    }

    public ImageInfo getImage() {
        return dealer.getImage();
    }

    /**
     * Trims the dealer name and then drops one trailing period, e.g. " Main Motors. " becomes
     * "Main Motors" and "Corp.." becomes "Corp.".
     */
    public String getDescription() {
        String description = dealer.getName().trim();
        if (description.endsWith(".")) {
            description = description.substring(0, description.length() - 1);
        }
        return description;
    }

    /**
     * Builds the styled work-hours text by passing the stored date-time, resources, date formatter
     * and dealer to WorkScheduleFormatter.
     */
    public SpannableString getStyledDescription() {
        return WorkScheduleFormatter.formatWorkHours(zoneId, resources, dateFormatter, dealer);
    }
}
