/*
 * An empty abstract base type with no members.
 */
package com.ralvadex.dm.lib.app;

public abstract class BaseModel {
}
