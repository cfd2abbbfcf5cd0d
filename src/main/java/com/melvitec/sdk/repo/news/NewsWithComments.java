/*
 * Wraps a News model together with a separately loaded comment list, exposing the news fields
 * through delegating getters. Some getters use different names, such as getBody for the text and
 * getImages for the gallery. The like setters write through to the wrapped News instead of keeping
 * a copy.
 */
package com.melvitec.sdk.repo.news;

import com.melvitec.sdk.model.Comment;
import com.melvitec.sdk.model.FeedItemType;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.News;
import com.melvitec.sdk.model.RequestType;
import com.melvitec.sdk.utils.Utils;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.Instant;

/**
 * Wraps a <code>News</code> together with its comments
 */
public class NewsWithComments {
	/**
	 * Starts as an empty list so getComments never returns null when comments were not loaded, as
	 * with non-commentable news.
	 */
	private List<Comment> comments = Collections.emptyList();
	private final News news;

	public NewsWithComments(News news) {
		this.news = news;
	}

	public List<Comment> getComments() {
		return comments;
	}

	/**
	 * Comes from the news data, not from the comment list. It can therefore differ from
	 * getComments().size(): for example, 5 here while the list stays empty because comments were
	 * never loaded.
	 */
	public Integer getCommentsCount() {
		return news.getCommentsCount();
	}

	public String getSummary() {
		return news.getSummary();
	}

	public Instant getPublishDate() {
		return news.getPublishDate();
	}

	public Instant getExpiryDate() {
		return news.getExpiryDate();
	}

	public List<ImageInfo> getImages() {
		return news.getGallery();
	}

	public String getId() {
		return news.getId();
	}

	public Integer getImagesCount() {
		return news.getImagesCount();
	}

	public Integer getLikesCount() {
		return news.getLikesCount();
	}

	public RequestType getRequestType() {
		return news.getRequestType();
	}

	public String getUrl() {
		return news.getUrl();
	}

	public String getBody() {
		return news.getText();
	}

	public ImageInfo getThumbnail() {
		return news.getThumbnail();
	}

	public String getTitle() {
		return news.getTitle();
	}

	public FeedItemType getFeedItemType() {
		return news.getFeedItemType();
	}

	public String getVideoUrl() {
		return news.getVideoUrl();
	}

	public Boolean isCommentable() {
		return news.isCommentable();
	}

	public Boolean isLikedByCurrentUser() {
		return news.getIsLikedByCurrentUser();
	}

	public Boolean isTitleVisibleInFeed() {
		return news.getIsTitleVisibleInFeed();
	}

	public void setComments(List<Comment> comments) {
		// A null list is refused, which keeps getComments from ever returning null.
		Utils.requireNotNull(comments, "comments is null");
		this.comments = comments;
	}

	public void setLikedByCurrentUser(Boolean liked) {
		// Changes the wrapped News itself, so any other holder of that News object sees the new
		// like state and count.
		news.setIsLikedByCurrentUser(liked);
	}

	public void setLikesCount(Integer likesCount) {
		news.setLikesCount(likesCount);
	}
}
