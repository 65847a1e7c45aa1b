package com.zalnezo.rcaknx221578;

/**
 * An ad as the SDK fetched it: its markup.
 */
public class AdData
{
	private final String value;

	public AdData(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
