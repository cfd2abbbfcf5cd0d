package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Class describes location of device with its direction
 */
public class DirectionLocation extends Location {

    //******** MEMBERS **********

    @SerializedName(value = "heading")
    private Integer heading;

    //******** METHODS **********

    /**
     * Returns heading of location
     * @return heading
     */
    public Integer getHeading() {
        // Heading is a boxed Integer and stays null when the server does not send a direction.
        return heading;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Only the heading is printed; the coordinates inherited from Location do not appear in
        // this string.
        return "DirectionLocation {" +
                "heading='" + getHeading() + '\'' +
                '}';
    }
}
