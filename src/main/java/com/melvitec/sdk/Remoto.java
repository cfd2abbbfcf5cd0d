/*
 * Declares a class holding one private static RemotoSdk slot.
 */
package com.melvitec.sdk;

public class Remoto {
    private static RemotoSdk sdk;
}
