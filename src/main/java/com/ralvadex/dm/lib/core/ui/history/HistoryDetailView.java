package com.ralvadex.dm.lib.core.ui.history;

/**
 * Marks the view model behind a history item's detail screen (map path, header, addresses and
 * events).
 */
public interface HistoryDetailView {
}
