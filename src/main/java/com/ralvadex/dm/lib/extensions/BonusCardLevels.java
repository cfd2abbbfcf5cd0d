/*
 * Reads display fields from a bonus card's level by walking card, then level, then field through
 * an Optional chain, so a null card gives an empty result instead of needing a null check at each
 * step. Each getter is static and independent.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.BonusCard;
import com.melvitec.sdk.model.BonusCardLevel;
import com.melvitec.sdk.model.ImageInfo;
import com.ralvadex.dm.lib.functional.Optional;

import org.jetbrains.annotations.Nullable;

public final class BonusCardLevels {

  /**
   * Uses Optional.ofNullable rather than of, so a null card is turned into an empty result
   * here.
   */
  public static Optional<String> getBonusCardLevelImageUrl(@Nullable BonusCard bonusCard) {
    return Optional.ofNullable(bonusCard)
      .map(BonusCard::getLevel)
      .map(BonusCardLevel::getImage)
      .map(ImageInfo::getUrl);
  }

  /**
   * The name comes from the level's description field.
   */
  public static Optional<String> getBonusCardLevelName(@Nullable BonusCard bonusCard) {
    return Optional.ofNullable(bonusCard)
      .map(BonusCard::getLevel)
      .map(BonusCardLevel::getDescription);
  }

  /**
   * The subtitle is read from the level object's own getLevel value.
   */
  public static Optional<String> getBonusCardLevelSubtitle(@Nullable BonusCard bonusCard) {
    return Optional.ofNullable(bonusCard)
      .map(BonusCard::getLevel)
      .map(BonusCardLevel::getLevel);
  }
}
