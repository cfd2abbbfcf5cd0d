/*
 * Holds one image in an upload list: the local file, an optional name, the server ImageInfo once
 * known, and a LoadState. The presenters set the state to LOADING before an upload, then to LOADED
 * or ERROR when it ends. ImageInfo is attached only on success.
 */
package com.ralvadex.dm.lib.upload.model;

import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.NamedImageInfo;

import java.io.File;

public class UploadImage {

  public enum LoadState {
    NOT_LOADED, LOADING, LOADED, ERROR
  }
  private ImageInfo imageInfo;

  private String name;
  private File file;
  /**
   * Starts as NOT_LOADED, so a new image reports false from both isLoaded and isLoading.
   */
  private LoadState state = LoadState.NOT_LOADED;

  public UploadImage(File file) {
    this.file = file;
  }

  public File getFile() {
    return file;
  }

  public ImageInfo getImageInfo() {
    return imageInfo;
  }

  /**
   * Picks the first source available. A NamedImageInfo file name beats an explicit name, which
   * beats the file name. For example, a camera photo named through setName shows that name until a
   * NamedImageInfo arrives, then shows the server file name. Null is returned only when none of
   * the three exists.
   */
  public String getDisplayName() {
    if (imageInfo instanceof NamedImageInfo) {
      return ((NamedImageInfo) imageInfo).getFileName();
    } else if (name != null) {
      return name;
    } else if (file != null) {
      return file.getName();
    } else {
      return null;
    }
  }

  public boolean isLoaded() {
    return state == LoadState.LOADED;
  }

  public boolean isLoading() {
    return state == LoadState.LOADING;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null){
      return false;
    }

    if (!(o instanceof UploadImage)) {
      return false;
    }

    UploadImage obj = (UploadImage)o;

    // Two images are equal if they share a non-null file or a non-null equal ImageInfo. For
    // example, two objects with different files but equal ImageInfo compare equal, while two with
    // null file and null ImageInfo compare unequal.
    return (file != null && file.equals(obj.file)) || (imageInfo != null && imageInfo.equals(obj.imageInfo));
  }

  public void setImageInfo(ImageInfo imageInfo) {
    this.imageInfo = imageInfo;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setState(LoadState state) {
    this.state = state;
  }
}
