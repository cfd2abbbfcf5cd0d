/*
 * Mutable holder for one membership detail: a text value, a count, a label and an enabled flag,
 * each set through a setter with no checks.
 */
package com.ralvadex.dm.lib.membership.status.detail;

public class MembershipDetail
{

	/**
	 * Until set, the fields keep the Java defaults of null, 0 and false.
	 */
	private String value;
	private int count;
	private String label;
	private boolean enabled;

	public String getValue()
	{
		return value;
	}

	public int getCount()
	{
		return count;
	}

	public String getLabel()
	{
		return label;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	/** The same flag under the property name the Kotlin screens use. */
	public boolean getEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}
}
