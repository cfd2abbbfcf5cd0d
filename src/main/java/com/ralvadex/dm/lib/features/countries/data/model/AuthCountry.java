/*
 * Serializable country record holding a code, a dial code and one display-name field per supported
 * language, so it can travel between screens as an Intent extra.
 */
package com.ralvadex.dm.lib.features.countries.data.model;

import java.io.Serializable;

public class AuthCountry implements Serializable {
    public String code;
    public String dialCode;
    public String nl;
    public String en_GB;
    public String en_US;
    public String uk;
    public String de;
    public String it;
    public String fr;
    public String ru;
    public String es;
    public String ar;
}
