/*
 * Holds the settings-screen section lists for any user, each a SectionItem list that Gson fills
 * from its own key and leaves null when that key is absent. The alias getters hand back the same
 * list objects as the plain getters.
 */
package com.ralvadex.dm.lib.appconfig.model.features.settings.mainsettings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AnyUser implements Serializable {

    @SerializedName("generalSection")
    private List<SectionItem> generalSection;

    @SerializedName("countrySection")
    private List<SectionItem> countrySection;

    @SerializedName("feedbackSection")
    private List<SectionItem> feedbackSection;

    @SerializedName("userSection")
    private List<SectionItem> userSection;

    public List<SectionItem> getGeneralSection() {
        return generalSection;
    }

    public List<SectionItem> getCountrySection() {
        return countrySection;
    }

    public List<SectionItem> getFeedbackSection() {
        return feedbackSection;
    }

    /** The sections under the names AppConfigLookup reads them by. */
    public List<SectionItem> getPrimarySections() {
        // Primary is the country list, secondary the general list and tertiary the feedback list.
        return countrySection;
    }

    public List<SectionItem> getSecondarySections() {
        return generalSection;
    }

    public List<SectionItem> getTertiarySections() {
        return feedbackSection;
    }
}
