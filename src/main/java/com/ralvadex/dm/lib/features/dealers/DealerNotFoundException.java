package com.ralvadex.dm.lib.features.dealers;

/**
 * The dealer that a message or a link points at is not known (any more).
 */
public class DealerNotFoundException extends Exception {
}
