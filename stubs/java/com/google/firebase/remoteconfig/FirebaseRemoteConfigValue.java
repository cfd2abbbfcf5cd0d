package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's value: a missing key reads as an empty string. */
public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value == null ? "" : value;
    }
}
