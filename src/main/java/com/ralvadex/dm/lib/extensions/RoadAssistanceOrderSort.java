/*
 * Gives each order type a sort key equal to its declaration index. The exception is OTHER, which
 * gets Integer.MAX_VALUE so that it sorts after every other type.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.RoadAssistanceOrderType;

public class RoadAssistanceOrderSort {
	
	public static int sortKey(RoadAssistanceOrderType orderType) {
		switch (orderType) {
			case OTHER:
				return Integer.MAX_VALUE;
			
			default:
				return orderType.ordinal();
		}
	}
}
