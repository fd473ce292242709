// Stand-in for the Indigo ConfigUtilFactory: hands out the process's ConfigUtil.
package com.indigo.utils.properties;

public class ConfigUtilFactory
{
	private static final IConfigUtil INSTANCE = new ConfigUtil();

	public static IConfigUtil getInstance()
	{
		return INSTANCE;
	}

	public static IConfigUtil getDefaultInstance()
	{
		return INSTANCE;
	}
}
