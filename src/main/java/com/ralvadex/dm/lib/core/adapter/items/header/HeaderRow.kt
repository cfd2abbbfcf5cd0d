package com.ralvadex.dm.lib.core.adapter.items.header

/**
 * The row at the top of a list, before the data rows. It holds no data; its renderer draws it.
 */
class HeaderRow
