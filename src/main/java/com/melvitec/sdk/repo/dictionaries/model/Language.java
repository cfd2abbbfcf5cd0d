/*
 * Seven language constants; their ordinal values follow this declaration order, starting with EN
 * at zero.
 */
package com.melvitec.sdk.repo.dictionaries.model;

/**
 * Language's constants.
 */
public enum Language {
    EN,
    AR,
    DE,
    ES,
    FR,
    IT,
    RU
}
