/*
 * Holds two-letter lowercase country codes, in the ISO 3166-1 alpha-2 style, as public String
 * constants named by the English country name and listed in alphabetical order of constant name.
 * The class has no logic and no state: callers compare or send these values directly. Because they
 * are plain Strings, the compiler accepts any other String where one of these is expected. Several
 * codes come from a country's native or older name rather than its English initials, so pick the
 * constant instead of building a code from a name.
 */
package com.melvitec.sdk.repo.dictionaries.model;

/**
 * Only static constants live here, and a new entry belongs at its sorted place by name so the list
 * stays easy to scan.
 */
public class IsoCodeCountry {
    public static final String AFGHANISTAN = "af";
    public static final String ALBANIA = "al";
    /**
     * The code follows the country's own name, not the English one, so a first-letters guess of
     * "al" would select ALBANIA just above instead.
     */
    public static final String ALGERIA = "dz";
    public static final String ANDORRA = "ad";
    public static final String ANGOLA = "ao";
    public static final String ANGUILLA = "ai";
    public static final String ANTARCTICA = "aq";
    public static final String ANTIGUA_AND_BARBUDA = "ag";
    public static final String ARGENTINA = "ar";
    public static final String ARMENIA = "am";
    public static final String ARUBA = "aw";
    /**
     * AUSTRALIA and AUSTRIA differ only in the second letter of their codes, so a one-letter slip
     * silently selects the other country.
     */
    public static final String AUSTRALIA = "au";
    public static final String AUSTRIA = "at";
    public static final String AZERBAIJAN = "az";
    public static final String BAHAMAS = "bs";
    public static final String BAHRAIN = "bh";
    public static final String BANGLADESH = "bd";
    public static final String BARBADOS = "bb";
    public static final String BELARUS = "by";
    public static final String BELGIUM = "be";
    public static final String BELIZE = "bz";
    public static final String BENIN = "bj";
    public static final String BHUTAN = "bt";
    public static final String BOLIVIA_PLURINATIONAL_STATE = "bo";
    public static final String BOSNIA_AND_HERZEGOVINA = "ba";
    public static final String BOTSWANA = "bw";
    public static final String BRAZIL = "br";
    /**
     * Pairs with US_VIRGIN_ISLANDS further down; the two codes share their first letter and differ
     * only in the second.
     */
    public static final String BRITISH_VIRGIN_ISLANDS = "vg";
    public static final String BRUNEI_DARUSSALAM = "bn";
    public static final String BULGARIA = "bg";
    public static final String BURKINA_FASO = "bf";
    public static final String BURUNDI = "bi";
    /**
     * The code does not begin with the English initial, so deriving it from the name fails here.
     */
    public static final String CAMBODIA = "kh";
    public static final String CAMEROON = "cm";
    public static final String CANADA = "ca";
    public static final String CAPE_VERDE = "cv";
    public static final String CAYMAN_ISLANDS = "ky";
    public static final String CENTRAL_AFRICAN_REPUBLIC = "cf";
    public static final String CHAD = "td";
    public static final String CHILE = "cl";
    public static final String CHINA = "cn";
    public static final String CHRISTMAS_ISLAND = "cx";
    public static final String COCOS_ISLANDS = "cc";
    public static final String COLOMBIA = "co";
    public static final String COMOROS = "km";
    /**
     * CONGO and CONGO_THE_DEMOCRATIC_REPUBLIC are different countries with distinct codes; choose
     * by the full constant name, not by the shared prefix.
     */
    public static final String CONGO = "cg";
    public static final String CONGO_THE_DEMOCRATIC_REPUBLIC = "cd";
    public static final String COOK_ISLANDS = "ck";
    public static final String COSTA_RICA = "cr";
    public static final String COTE_DIVOIRE = "ci";
    /**
     * Like ALGERIA, this code follows the native name rather than the English initial.
     */
    public static final String CROATIA = "hr";
    public static final String CUBA = "cu";
    public static final String CYPRUS = "cy";
    public static final String CZECH_REPUBLIC = "cz";
    public static final String DENMARK = "dk";
    public static final String DJIBOUTI = "dj";
    /**
     * DOMINICA and DOMINICAN_REPUBLIC start alike but have unrelated second letters in their
     * codes, so they must not be mixed up.
     */
    public static final String DOMINICA = "dm";
    public static final String DOMINICAN_REPUBLIC = "do";
    public static final String ECUADOR = "ec";
    public static final String EGYPT = "eg";
    /**
     * Listed under E by constant name, but the code starts with a different letter, so sorting by
     * code and sorting by name give different orders.
     */
    public static final String EL_SALVADOR = "sv";
    public static final String EQUATORIAL_GUINEA = "gq";
    public static final String ERITREA = "er";
    public static final String ESTONIA = "ee";
    public static final String ETHIOPIA = "et";
    public static final String FALKLAND_ISLANDS = "fk";
    public static final String FAROE_ISLANDS = "fo";
    public static final String FIJI = "fj";
    public static final String FINLAND = "fi";
    public static final String FRANCE = "fr";
    public static final String FRENCH_GUYANA = "gf";
    public static final String FRENCH_POLYNESIA = "pf";
    public static final String GABON = "ga";
    public static final String GAMBIA = "gm";
    public static final String GEORGIA = "ge";
    /**
     * The code comes from the native name, so a guess built from the English name would not match.
     */
    public static final String GERMANY = "de";
    public static final String GHANA = "gh";
    public static final String GIBRALTAR = "gi";
    public static final String GREECE = "gr";
    public static final String GREENLAND = "gl";
    public static final String GRENADA = "gd";
    public static final String GUATEMALA = "gt";
    /**
     * This is one of four Guinea entries, with GUINEA_BISSAU, EQUATORIAL_GUINEA and
     * PAPUA_NEW_GUINEA, and each has its own code.
     */
    public static final String GUINEA = "gn";
    public static final String GUINEA_BISSAU = "gw";
    public static final String GUYANA = "gy";
    public static final String HAITI = "ht";
    /**
     * The code does not start with h, so this entry lands far from its name position when the list
     * is ordered by code.
     */
    public static final String HOLY_SEE = "va";
    public static final String HONDURAS = "hn";
    public static final String HONG_KONG = "hk";
    public static final String HUNGARY = "hu";
    public static final String INDIA = "in";
    public static final String INDONESIA = "id";
    public static final String IRAN_ISLAMIC_REPUBLIC = "ir";
    public static final String IRAQ = "iq";
    public static final String IRELAND = "ie";
    public static final String ISLE_OF_MAN = "im";
    public static final String ISRAEL = "il";
    public static final String ITALY = "it";
    public static final String JAMAICA = "jm";
    public static final String JAPAN = "jp";
    public static final String JORDAN = "jo";
    public static final String KAZAKHSTAN = "kz";
    public static final String KENYA = "ke";
    public static final String KIRIBATI = "ki";
    public static final String KUWAIT = "kw";
    public static final String KYRGYZSTAN = "kg";
    public static final String LAO_PEOPLES_DEMOCRATIC_REPUBLIC = "la";
    public static final String LATVIA = "lv";
    public static final String LEBANON = "lb";
    public static final String LESOTHO = "ls";
    public static final String LIBERIA = "lr";
    public static final String LIBYA = "ly";
    public static final String LIECHTENSTEIN = "li";
    public static final String LITHUANIA = "lt";
    public static final String LUXEMBOURG = "lu";
    /**
     * A guess of "ma" would select MOROCCO instead of this entry.
     */
    public static final String MACAO = "mo";
    public static final String MACEDONIA_THE_FORMER_YUGOSLAV_REPUBLIC = "mk";
    public static final String MADAGASCAR = "mg";
    public static final String MALAWI = "mw";
    public static final String MALAYSIA = "my";
    public static final String MALDIVES = "mv";
    public static final String MALI = "ml";
    public static final String MALTA = "mt";
    public static final String MARSHALL_ISLANDS = "mh";
    public static final String MARTINIQUE = "mq";
    public static final String MAURITANIA = "mr";
    public static final String MAURITIUS = "mu";
    /**
     * The code shares no letter with the English name.
     */
    public static final String MAYOTTE = "yt";
    public static final String MEXICO = "mx";
    public static final String MICRONESIA_FEDERATED_STATES = "fm";
    public static final String MOLDOVA_REPUBLIC_OF = "md";
    public static final String MONACO = "mc";
    public static final String MONGOLIA = "mn";
    public static final String MONTENEGRO = "me";
    public static final String MONTSERRAT = "ms";
    public static final String MOROCCO = "ma";
    public static final String MOZAMBIQUE = "mz";
    public static final String MYANMAR = "mm";
    public static final String NAMIBIA = "na";
    public static final String NAURU = "nr";
    public static final String NEPAL = "np";
    public static final String NETHERLANDS = "nl";
    public static final String NEW_CALEDONIA = "nc";
    public static final String NEW_ZEALAND = "nz";
    public static final String NICARAGUA = "ni";
    /**
     * NIGER and NIGERIA differ only in the second letter of their codes.
     */
    public static final String NIGER = "ne";
    public static final String NIGERIA = "ng";
    public static final String NIUE = "nu";
    /**
     * NORTH_KOREA and SOUTH_KOREA share the first letter and differ in the second, so check which
     * constant is used.
     */
    public static final String NORTH_KOREA = "kp";
    public static final String NORWAY = "no";
    public static final String OMAN = "om";
    public static final String PAKISTAN = "pk";
    public static final String PALAU = "pw";
    public static final String PALESTINE = "ps";
    public static final String PANAMA = "pa";
    public static final String PAPUA_NEW_GUINEA = "pg";
    public static final String PARAGUAY = "py";
    public static final String PERU = "pe";
    public static final String PHILIPPINES = "ph";
    public static final String PITCAIRN = "pn";
    public static final String POLAND = "pl";
    public static final String PORTUGAL = "pt";
    public static final String PUERTO_RICO = "pr";
    public static final String QATAR = "qa";
    public static final String REUNION = "re";
    public static final String ROMANIA = "ro";
    public static final String RUSSIAN_FEDERATION = "ru";
    public static final String RWANDA = "rw";
    /**
     * The code starts with b, from the saint's name rather than the "Saint" prefix.
     */
    public static final String SAINT_BARTHELEMY = "bl";
    public static final String SAINT_HELENA = "sh";
    public static final String SAINT_KITTS_AND_NEVIS = "kn";
    public static final String SAINT_LUCIA = "lc";
    public static final String SAINT_PIERRE_AND_MIQUELON = "pm";
    public static final String SAINT_VINCENT_AND_THE_GRENADINES = "vc";
    /**
     * The code does not start with s, so a name-based guess would miss it.
     */
    public static final String SAMOA = "ws";
    public static final String SAN_MARINO = "sm";
    public static final String SAO_TOME_AND_PRINCIPE = "st";
    public static final String SAUDI_ARABIA = "sa";
    public static final String SENEGAL = "sn";
    /**
     * A guess of "se" would select SWEDEN rather than this entry.
     */
    public static final String SERBIA = "rs";
    public static final String SEYCHELLES = "sc";
    public static final String SIERRA_LEONE = "sl";
    public static final String SINGAPORE = "sg";
    public static final String SINT_MAARTEN = "sx";
    /**
     * SLOVAKIA and SLOVENIA share the first letter and differ in the second, so a one-letter slip
     * swaps the countries.
     */
    public static final String SLOVAKIA = "sk";
    public static final String SLOVENIA = "si";
    public static final String SOLOMON_ISLANDS = "sb";
    public static final String SOMALIA = "so";
    /**
     * The code shares no letter with the English initials of the name.
     */
    public static final String SOUTH_AFRICA = "za";
    public static final String SOUTH_KOREA = "kr";
    /**
     * The value matches the Language.ES name in spelling, but the country constant and the
     * language enum are separate types and neither stands in for the other.
     */
    public static final String SPAIN = "es";
    public static final String SRI_LANKA = "lk";
    public static final String SUDAN = "sd";
    public static final String SURINAME = "sr";
    public static final String SWAZILAND = "sz";
    public static final String SWEDEN = "se";
    /**
     * The code comes from a non-English name, so it does not begin with s.
     */
    public static final String SWITZERLAND = "ch";
    public static final String SYRIAN_ARAB_REPUBLIC = "sy";
    public static final String TAIWAN_PROVINCE_OF_CHINA = "tw";
    public static final String TAJIKISTAN = "tj";
    public static final String TANZANIA_UNITED_REPUBLIC = "tz";
    public static final String THAILAND = "th";
    public static final String TIMOR_LESTE = "tl";
    public static final String TOGO = "tg";
    public static final String TOKELAU = "tk";
    public static final String TONGA = "to";
    public static final String TRINIDAD_AND_TOBAGO = "tt";
    public static final String TUNISIA = "tn";
    public static final String TURKEY = "tr";
    public static final String TURKMENISTAN = "tm";
    public static final String TURKS_AND_CAICOS_ISLANDS = "tc";
    public static final String TUVALU = "tv";
    public static final String UGANDA = "ug";
    public static final String UKRAINE = "ua";
    public static final String UNITED_ARAB_EMIRATES = "ae";
    /**
     * A guess of "uk" matches no constant in this class.
     */
    public static final String UNITED_KINGDOM = "gb";
    public static final String UNITED_STATES = "us";
    public static final String URUGUAY = "uy";
    /**
     * Pairs with BRITISH_VIRGIN_ISLANDS earlier in the list.
     */
    public static final String US_VIRGIN_ISLANDS = "vi";
    public static final String UZBEKISTAN = "uz";
    public static final String VANUATU = "vu";
    public static final String VENEZUELA_BOLIVARIAN_REPUBLIC = "ve";
    public static final String VIET_NAM = "vn";
    public static final String WALLIS_AND_FUTUNA = "wf";
    public static final String YEMEN = "ye";
    public static final String ZAMBIA = "zm";
    public static final String ZIMBABWE = "zw";
}
