/*
 * Empty CommonSearchItem subclass that adds nothing of its own.
 */
package com.ralvadex.dm.lib.features.dealers.model;

import com.melvitec.sdk.model.CommonSearchItem;

public class DealerSearchItem extends CommonSearchItem {
}
