/*
 * Reads flags from a NewsWithComments, converts it into a NewsFeedItem, and toggles its like state
 * in place. The two boolean readers treat a null object as false, while toNewsFeedItem and
 * toggleCommentLike need a non-null argument.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.NewsFeedItem;
import com.melvitec.sdk.repo.news.NewsWithComments;
import com.ralvadex.dm.lib.functional.Optional;

public class NewsWithCommentsMapper {
  public static boolean isCommentable(NewsWithComments newsWithComments) {
    return Optional.ofNullable(newsWithComments)
      .map(NewsWithComments::isCommentable)
      .orElse(false);
  }

  /**
   * Reads isLikedByCurrentUser, and null input gives false.
   */
  public static boolean isLiked(NewsWithComments newsWithComments) {
    return Optional.ofNullable(newsWithComments)
      .map(NewsWithComments::isLikedByCurrentUser)
      .orElse(false);
  }

  /**
   * Builds a new item field by field. Several fields change name on the way: publish date becomes
   * date, summary becomes content, expiry date becomes date end, url becomes source, and
   * isCommentable becomes comments enabled. A new field must be copied here by hand.
   */
  public static NewsFeedItem toNewsFeedItem(NewsWithComments newsWithComments) {
    NewsFeedItem newsFeedItem = new NewsFeedItem();
    newsFeedItem.setLikesCount(newsWithComments.getLikesCount());
    newsFeedItem.setIsLikedByCurrentUser(newsWithComments.isLikedByCurrentUser());
    newsFeedItem.setId(newsWithComments.getId());
    newsFeedItem.setThumbnail(newsWithComments.getThumbnail());
    newsFeedItem.setType(newsWithComments.getFeedItemType());
    newsFeedItem.setTitle(newsWithComments.getTitle());
    newsFeedItem.setRequestType(newsWithComments.getRequestType());
    newsFeedItem.setDate(newsWithComments.getPublishDate());
    newsFeedItem.setContent(newsWithComments.getSummary());
    newsFeedItem.setCommentsEnabled(newsWithComments.isCommentable());
    newsFeedItem.setImagesCount(newsWithComments.getImagesCount());
    newsFeedItem.setDateEnd(newsWithComments.getExpiryDate());
    newsFeedItem.setVideoUrl(newsWithComments.getVideoUrl());
    newsFeedItem.setCommentsCount(newsWithComments.getCommentsCount());
    newsFeedItem.setIsTitleVisibleInFeed(newsWithComments.isTitleVisibleInFeed());
    newsFeedItem.setSource(newsWithComments.getUrl());
    return newsFeedItem;
  }

  /**
   * Flips the like state and moves the likes count by one with it.
   */
  public static void toggleCommentLike(NewsWithComments newsWithComments) {
    // Only an explicit FALSE counts as not liked, so FALSE with 2 likes becomes TRUE with 3. TRUE
    // or null becomes FALSE and the count drops by one, counting from 0 when the count is null.
    boolean isLiked = Boolean.FALSE.equals(newsWithComments.isLikedByCurrentUser());
    int likesCount = newsWithComments.getLikesCount() == null ? 0 : newsWithComments.getLikesCount();

    newsWithComments.setLikedByCurrentUser(isLiked);
    newsWithComments.setLikesCount(isLiked ? likesCount + 1 : likesCount - 1);
  }
}
