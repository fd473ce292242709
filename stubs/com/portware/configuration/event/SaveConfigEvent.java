// Stand-in for the Portware SaveConfigEvent: the configs just saved.
package com.portware.configuration.event;

import com.portware.configuration.Config;

import java.util.Set;

public class SaveConfigEvent
{
	private final Set<Config> configs;

	public SaveConfigEvent(Set<Config> configs)
	{
		this.configs = configs;
	}

	public Set<Config> getConfigs()
	{
		return configs;
	}
}
