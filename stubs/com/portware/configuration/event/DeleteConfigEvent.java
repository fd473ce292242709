// Stand-in for the Portware DeleteConfigEvent: the paths of the configs just deleted.
package com.portware.configuration.event;

import com.portware.configuration.ConfigPath;

import java.util.Set;

public class DeleteConfigEvent
{
	private final Set<ConfigPath> configPaths;

	public DeleteConfigEvent(Set<ConfigPath> configPaths)
	{
		this.configPaths = configPaths;
	}

	public Set<ConfigPath> getConfigPaths()
	{
		return configPaths;
	}
}
