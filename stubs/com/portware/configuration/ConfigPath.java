// Stand-in for the Portware ConfigPath: a description path and an instance name.
package com.portware.configuration;

import java.io.Serializable;

public class ConfigPath implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String configDescriptionPath;
	private final String instanceName;

	public ConfigPath(String configDescriptionPath, String instanceName)
	{
		this.configDescriptionPath = configDescriptionPath;
		this.instanceName = instanceName;
	}

	public String getConfigDescriptionPath()
	{
		return configDescriptionPath;
	}

	public String getInstanceName()
	{
		return instanceName;
	}
}
