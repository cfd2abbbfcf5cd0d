/*
 * Flips a feed item's like flag in place and moves its likes count with it. Only an explicit FALSE
 * counts as not liked, so FALSE with 4 likes becomes TRUE with 5; a null count starts from 0.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.NewsFeedItem;

public class NewsFeedLikes {
  public static void toggleLike(NewsFeedItem item) {
    boolean isLiked = Boolean.FALSE.equals(item.getIsLikedByCurrentUser());
    int likesCount = item.getLikesCount() == null ? 0 : item.getLikesCount();
    item.setIsLikedByCurrentUser(isLiked);
    item.setLikesCount(isLiked ? likesCount + 1 : likesCount - 1);
  }
}
