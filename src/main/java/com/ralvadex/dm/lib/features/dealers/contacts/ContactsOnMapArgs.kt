/*
 * Serializable intent payload with an optional dealer that ContactsOnMapFlow passes on.
 */
package com.ralvadex.dm.lib.features.dealers.contacts

import com.melvitec.sdk.model.Dealer
import java.io.Serializable

class ContactsOnMapArgs(val dealer: Dealer? = null) : Serializable
{
}
