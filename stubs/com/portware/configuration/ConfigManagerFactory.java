// Stand-in for the Portware ConfigManagerFactory: hands out the process's configuration manager.
package com.portware.configuration;

public class ConfigManagerFactory
{
	private static final ConfigManagerFactory INSTANCE = new ConfigManagerFactory();

	public static ConfigManagerFactory getInstance()
	{
		return INSTANCE;
	}

	public IConfigManager getConfigManager()
	{
		return ConfigManager.STORE;
	}
}
