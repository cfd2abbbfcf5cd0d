/*
 * Turns the first membership status in a list into a title and message plus two formatted values,
 * all set on an Analytics object. The message depends on whether the plan is a trial and on the
 * status actuality: ACTIVE and PROLONGATION read as active, EXPIRED as expired, and any other
 * value as inactive. A null or empty item list gives the inactive message and null for both the
 * plan name and the finish date.
 */
package com.ralvadex.dm.lib.payment;

import com.melvitec.sdk.model.MembershipStatus;
import com.melvitec.sdk.model.MembershipStatusActuality;
import com.melvitec.sdk.model.MembershipStatusList;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;

public class MembershipStatusMessenger {

  public static void showMembershipStatus(Analytics messengerApi,
                                          MembershipStatusList statuses, DateTextFormatter dateFormatter) {
    if (statuses.getItems() != null && !statuses.getItems().isEmpty()) {
      // Only the first item is read, and any later statuses are ignored.
      MembershipStatus status = statuses.getItems().get(0);
      if (status.getPlan().getIsTrial()) {
        // PROLONGATION is handled like ACTIVE. For example, a trial plan in PROLONGATION gets
        // trialActiveMessage.
        if (status.getActuality() == MembershipStatusActuality.ACTIVE ||
                status.getActuality() == MembershipStatusActuality.PROLONGATION) {

          messengerApi.setTitleAndMessage(StringRes.membershipStatusTitle, StringRes.trialActiveMessage);
        } else if (status.getActuality() == MembershipStatusActuality.EXPIRED) {

          messengerApi.setTitleAndMessage(StringRes.membershipStatusTitle, StringRes.trialExpiredMessage);
        } else {

          // Any actuality other than ACTIVE, PROLONGATION or EXPIRED ends here, and trial and
          // non-trial plans get the same inactive message.
          messengerApi.setTitleAndMessage(StringRes.membershipStatusTitle, StringRes.inactiveMessage);
        }
      } else {
        if (status.getActuality() == MembershipStatusActuality.ACTIVE ||
                status.getActuality() == MembershipStatusActuality.PROLONGATION) {

          messengerApi.setTitleAndMessage(StringRes.membershipStatusTitle, StringRes.activeMessage);
        } else if (status.getActuality() == MembershipStatusActuality.EXPIRED) {

          messengerApi.setTitleAndMessage(StringRes.membershipStatusTitle, StringRes.expiredMessage);
        } else {

          messengerApi.setTitleAndMessage(StringRes.membershipStatusTitle, StringRes.inactiveMessage);
        }
      }

      messengerApi.setFormattedValue(StringRes.planNameFormat, status.getPlan().getName());

      // The raw finish date goes through toUserDateTime first, and the formatter renders the
      // result of that conversion.
      messengerApi.setFormattedValue(StringRes.finishDateFormat,
              dateFormatter.formatDate(DateTimeUtilsKt.toUserDateTime(status.getFinishDate())));
    } else {
      messengerApi.setTitleAndMessage(StringRes.membershipStatusTitle, StringRes.inactiveMessage);

      messengerApi.setFormattedValue(StringRes.planNameFormat, null);
      messengerApi.setFormattedValue(StringRes.finishDateFormat, null);
    }
  }
}
