/*
 * Provides an observable list of UploadImage with a lookup by local file.
 */
package com.ralvadex.dm.lib.upload.model;

import com.ralvadex.dm.lib.core.collections.ObservableList;

public class UploadImageList extends ObservableList<UploadImage> {

  /**
   * Matches on getFile only, not on equals, so an entry is found only when it has a non-null file
   * equal to the given one. A null image, or no match, returns -1.
   */
  public int indexOfImage(UploadImage image) {
    if (image != null) {
      for (int i = 0; i < size(); i++) {
        UploadImage arrayImage = get(i);
        if (arrayImage.getFile() != null && arrayImage.getFile().equals(image.getFile())){
          return i;
        }
      }
    }
    return -1;
  }
}
