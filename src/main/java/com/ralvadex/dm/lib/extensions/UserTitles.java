/*
 * Provides helpers for a user's titles and bonus cards, built on Optional chains. getUserTitles
 * copies the title list and puts a placeholder named "-" with a null id first. filterTitleWithId
 * drops titles without an id, so the placeholder can be offered as a choice and then read back as
 * no title.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.BonusCard;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.model.UserTitle;
import com.ralvadex.dm.lib.functional.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class UserTitles {

  /**
   * Works on a copy, so the caller's list keeps its size; the placeholder always goes to index 0.
   */
  private static List<UserTitle> prependEmptyTitle(List<UserTitle> userTitles) {
    List<UserTitle> newTitles = new ArrayList<>(userTitles);
    UserTitle emptyUserTitle = new UserTitle();
    emptyUserTitle.setId(null);
    emptyUserTitle.setName("-");
    newTitles.add(0, emptyUserTitle);
    return newTitles;
  }

  /**
   * Built with Optional.ofNullable, so a null user is mapped to an empty result
   * here.
   */
  @Nullable
  public static Optional<BonusCard> getFirstBonusCard(@Nullable User user) {
    // An empty card list is treated like a missing one, so callers get either the first card or an
    // empty result.
    return Optional.ofNullable(user)
      .map(User::getCards)
      .filter(bonusCards -> !bonusCards.isEmpty())
      .map(bonusCards -> bonusCards.get(0));
  }

  @Nullable
  public static UserTitle getTitleOrNull(Optional<UserTitle> title) {
    return title.orElse(null);
  }

  @Nullable
  public static String getTitleName(Optional<UserTitle> title) {
    // An absent title gives an empty string rather than null.
    return title.map(UserTitle::getName).orElse("");
  }

  @Nullable
  public static Optional<List<UserTitle>> getUserTitles(@Nullable User user) {
    return Optional.ofNullable(user)
      .map(User::getTitles)
      .map(UserTitles::prependEmptyTitle);
  }

  @Nullable
  public static Optional<UserTitle> filterTitleWithId(@Nullable UserTitle title) {
    return Optional.ofNullable(title)
      .filter(userTitle -> userTitle.getId() != null);
  }

  public static boolean hasBonusCard(@Nullable User user) {
    return getFirstBonusCard(user).isPresent();
  }

  /**
   * Checks the raw title list, before any placeholder is added, so a null user or an empty list
   * gives false.
   */
  public static boolean hasUserTitles(@Nullable User user) {
    return Optional.ofNullable(user)
      .map(User::getTitles)
      .filter(list -> !list.isEmpty())
      .isPresent();
  }

  /**
   * Incomplete when either the EULA flag or the privacy policy flag is not accepted. Both Boolean
   * flags are unboxed, so they must be non-null.
   */
  public static boolean isProfileIncomplete(@NotNull User user) {
    return !user.getIsEulaAccepted() || !user.getIsPrivacyPolicyAccepted();
  }
}
