package com.ralvadex.dm.lib.modules.profile.extensions

import com.melvitec.sdk.model.BonusCard
import com.melvitec.sdk.model.User
import com.ralvadex.dm.lib.extensions.BonusCardLevels
import com.ralvadex.dm.lib.functional.Optional

/**
 * The user's loyalty card: the first of their cards, empty when they have none.
 */
fun getFirstBonusCard(user: User): Optional<BonusCard> =
    Optional.ofNullable(user.cards?.firstOrNull())

/**
 * The name of the card's level, which names the program page that describes it.
 */
fun getDescription(card: BonusCard): Optional<String> = BonusCardLevels.getBonusCardLevelName(card)

/**
 * The card's level as the card screen shows it under the number.
 */
val BonusCard.bonusCardLevelSubtitle: Optional<String>
    get() = BonusCardLevels.getBonusCardLevelSubtitle(this)
