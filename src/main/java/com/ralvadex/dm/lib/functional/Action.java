package com.ralvadex.dm.lib.functional;

/**
 * Represents an action that can be run with no arguments and no result
 */
public interface Action {
	/**
	 * Takes nothing and returns nothing; only the side effect matters.
	 */
	void run ();
}
