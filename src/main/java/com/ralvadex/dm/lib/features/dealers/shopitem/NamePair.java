/*
 * Holds two strings as an ordered pair that is set at construction and read back by position.
 * Neither value is checked, so either may be null.
 */
package com.ralvadex.dm.lib.features.dealers.shopitem;

public class NamePair {
    private String first;
    private String second;

    public NamePair(String first, String second){

        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
