/*
 * Carries an integer status and an optional UploadImage. UploadPresenter posts status 0 for errors
 * and empty selections, and status 2 for finished uploads.
 */
package com.ralvadex.dm.lib.upload.model;

public class ImageEvent {

  private int status;
  private UploadImage image;

  public ImageEvent(int status) {
    this.status = status;
  }

  public int getStatus() {
    return status;
  }

  public UploadImage getImage() {
    return image;
  }

  public void setImage(UploadImage image) {
    this.image = image;
  }
}
