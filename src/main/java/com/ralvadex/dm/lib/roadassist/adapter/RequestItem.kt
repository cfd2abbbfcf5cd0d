/*
 * Empty model. Each instance in the adapter yields one request row.
 */
package com.ralvadex.dm.lib.roadassist.adapter

class RequestItem
