/*
 * Declares an empty class with no fields or methods.
 */
package com.ralvadex.dm.lib.photo;

public class TimeSlotsPlaceholder {

}
