/*
 * Common view of a personal or special deal, so callers can read title, date, image, contacts and
 * request info without knowing which SDK type lies beneath. Image and request info come as
 * Optional because either may be missing.
 */
package com.ralvadex.dm.lib.feed.model;

import com.melvitec.sdk.model.CallContact;
import com.melvitec.sdk.model.DealRequestInfo;
import com.melvitec.sdk.model.ImageInfo;
import com.ralvadex.dm.lib.functional.Optional;

import org.threeten.bp.Instant;

import java.io.Serializable;
import java.util.List;

public interface FeedDeal extends Serializable {

    boolean isSpecial();

    boolean isPersonal();

    Optional<DealRequestInfo> getDealRequestInfo();

    Instant getPublishDate();

    String getId();

    String getTitle();

    String getSubtitle();

    Integer getDaysLeft();

    Optional<ImageInfo> getImage();

    String getDealerName();

    String getSource();

    List<CallContact> getContacts();

    DealRequest toDealRequest(String dealerId);
}
