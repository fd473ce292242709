// Stand-in for the Portware RenameConfigEvent: a config renamed under its description path.
package com.portware.configuration.event;

import com.portware.configuration.ConfigPath;

public class RenameConfigEvent
{
	private final String path;
	private final ConfigPath oldPath;
	private final ConfigPath newPath;

	public RenameConfigEvent(String path, ConfigPath oldPath, ConfigPath newPath)
	{
		this.path = path;
		this.oldPath = oldPath;
		this.newPath = newPath;
	}

	public String getPath()
	{
		return path;
	}

	public ConfigPath getOldPath()
	{
		return oldPath;
	}

	public ConfigPath getNewPath()
	{
		return newPath;
	}
}
