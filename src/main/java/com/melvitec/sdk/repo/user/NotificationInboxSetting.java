/*
 * Mutable holder for a notification inbox retention period, used inside UserSettings: the
 * package-private constructor reads the period from a NotificationInboxSettingsResponse and
 * toRequest copies it into a new NotificationInboxSettingsRequest, so a null period passes through
 * both unchanged.
 */
package com.melvitec.sdk.repo.user;

import com.melvitec.sdk.model.NotificationInboxSettingsRequest;
import com.melvitec.sdk.model.NotificationInboxSettingsResponse;
import com.melvitec.sdk.model.RetentionPeriod;

public class NotificationInboxSetting {
    private RetentionPeriod retentionPeriod;

    public NotificationInboxSetting() {
    }

    public RetentionPeriod getRetentionPeriod() {
        return retentionPeriod;
    }

    public void setRetentionPeriod(RetentionPeriod retentionPeriod) {
        this.retentionPeriod = retentionPeriod;
    }

    NotificationInboxSettingsRequest toRequest() {
        NotificationInboxSettingsRequest result = new NotificationInboxSettingsRequest();
        result.setRetentionPeriod(retentionPeriod);
        return result;
    }

    NotificationInboxSetting(NotificationInboxSettingsResponse response) {
        this.retentionPeriod = response.getRetentionPeriod();
    }
}
