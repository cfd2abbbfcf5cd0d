/*
 * Search categories that Gson writes using their annotated names and that pass between Android
 * components as a Parcelable holding only the ordinal.
 */
package com.ralvadex.dm.lib.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public enum SearchType implements Parcelable {

    @SerializedName("NewsAndSpecials")
    NewsAndSpecials,

    @SerializedName("Dealers")
    Dealers,

    @SerializedName("Employees")
    Employees;

    public static final Parcelable.Creator<SearchType> CREATOR = new Parcelable.Creator<SearchType>() {
        @Override
        public SearchType createFromParcel(Parcel source) {
            // Decodes the ordinal written by writeToParcel, so reordering the constants changes
            // what an existing parcel reads back as, and an out-of-range int throws
            // ArrayIndexOutOfBoundsException.
            return SearchType.values()[source.readInt()];
        }

        @Override
        public SearchType[] newArray(int size) {
            return new SearchType[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
