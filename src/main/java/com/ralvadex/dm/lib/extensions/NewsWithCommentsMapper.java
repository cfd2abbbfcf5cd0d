package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.NewsFeedItem;
import com.melvitec.sdk.repo.news.NewsWithComments;
import com.ralvadex.dm.lib.functional.Optional;

public class NewsWithCommentsMapper {
  /**
   * Reads isCommentable, and null input gives false.
   */
  public static boolean isCommentable(NewsWithComments newsWithComments) {
    return Optional.ofNullable(newsWithComments)
      .map(NewsWithComments::isCommentable)
      .orElse(false);
  }

  /**
   * Reads isHighlighted, and null input gives false.
   */
  public static boolean isLiked(NewsWithComments newsWithComments) {
    return Optional.ofNullable(newsWithComments)
      .map(NewsWithComments::isHighlighted)
      .orElse(false);
  }

  /**
   * Field mapping pairs unlike names: the reply count becomes the likes count and the sort order
   * becomes the comments count. Keep the pairs in step with toggleCommentLike.
   */
  public static NewsFeedItem toNewsFeedItem(NewsWithComments newsWithComments) {
    NewsFeedItem newsFeedItem = new NewsFeedItem();
    newsFeedItem.setLikesCount(newsWithComments.getReplyCount());
    newsFeedItem.setIsLikedByCurrentUser(newsWithComments.isHighlighted());
    newsFeedItem.setId(newsWithComments.getId());
    newsFeedItem.setThumbnail(newsWithComments.getThumbnail());
    newsFeedItem.setType(newsWithComments.getFeedItemType());
    newsFeedItem.setTitle(newsWithComments.getTitle());
    newsFeedItem.setRequestType(newsWithComments.getRequestType());
    newsFeedItem.setDate(newsWithComments.getPublishDate());
    newsFeedItem.setContent(newsWithComments.getSummary());
    newsFeedItem.setCommentsEnabled(newsWithComments.isCommentable());
    newsFeedItem.setImagesCount(newsWithComments.getViewCount());
    newsFeedItem.setDateEnd(newsWithComments.getExpiryDate());
    newsFeedItem.setVideoUrl(newsWithComments.getCategory());
    newsFeedItem.setCommentsCount(newsWithComments.getSortOrder());
    newsFeedItem.setIsTitleVisibleInFeed(newsWithComments.isVisible());
    newsFeedItem.setSource(newsWithComments.getUrl());
    return newsFeedItem;
  }

  /**
   * Reads the highlighted flag and reply count, then writes the pinned flag and sort order.
   */
  public static void toggleCommentLike(NewsWithComments newsWithComments) {
    boolean isLiked = Boolean.FALSE.equals(newsWithComments.isHighlighted());
    int likesCount = newsWithComments.getReplyCount() == null ? 0 : newsWithComments.getReplyCount();

    newsWithComments.setPinned(isLiked);
    newsWithComments.setSortOrder(isLiked ? likesCount + 1 : likesCount - 1);
  }
}
