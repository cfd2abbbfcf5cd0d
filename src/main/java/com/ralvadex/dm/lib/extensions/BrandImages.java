/*
 * Picks a brand's image, preferring the main image and falling back to the small one, and exposes
 * its URL; a null brand, or a brand with neither image, yields null.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.ImageInfo;

import org.jetbrains.annotations.Nullable;

public class BrandImages {
  public static ImageInfo getBrandImageInfo(@Nullable Brand brand) {
    if (brand == null) return null;
    ImageInfo image = brand.getImage();
    if (image != null) return image;
    return brand.getSmallImage();
  }

  public static String getBrandImageUrl(@Nullable Brand brand) {
    ImageInfo image = getBrandImageInfo(brand);
    if (image != null) {
      return image.getUrl();
    }
    return null;
  }
}
