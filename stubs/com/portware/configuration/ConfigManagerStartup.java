// Stand-in for the Portware ConfigManagerStartup: the same configuration manager, reached the way the client does.
package com.portware.configuration;

public class ConfigManagerStartup
{
	private static final ConfigManagerStartup INSTANCE = new ConfigManagerStartup();

	public static ConfigManagerStartup getInstance()
	{
		return INSTANCE;
	}

	public IConfigManager getConfigManager()
	{
		return ConfigManager.STORE;
	}
}
