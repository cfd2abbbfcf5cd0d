/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralvadex.dm.lib.features.telematics.ui.empty;

public class EmptyPlaceholder {
    
}
