package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import org.threeten.bp.Instant;

/**
 * A comment on a news item, with who wrote it.
 */
public class Comment implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("text")
    private String text;

    @SerializedName("date")
    private Instant date;

    @SerializedName("author")
    private Author author;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public Instant getDate() {
        return date;
    }

    public Author getAuthor() {
        return author;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(id, ((Comment) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "Comment {id='" + id + "', text='" + text + "', date='" + date + "', author='" + author + "'}";
    }

    /**
     * The writer of a comment: a user, or a dealer's employee with their position as subtitle.
     */
    public static class Author implements Serializable {

        @SerializedName("name")
        private String name;

        @SerializedName("subtitle")
        private String subtitle;

        @SerializedName("avatar")
        private ImageInfo avatar;

        public String getName() {
            return name;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public ImageInfo getAvatar() {
            return avatar;
        }

        @Override
        public String toString() {
            return "Author {name='" + name + "', subtitle='" + subtitle + "'}";
        }
    }
}
