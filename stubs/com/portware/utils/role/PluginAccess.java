// Stand-in for the Portware PluginAccess: one plug-in's saved access level per role name.
package com.portware.utils.role;

import java.util.HashMap;
import java.util.Map;

public class PluginAccess
{
	private final Map<String, PluginAccessManager.Permission> accessLevels = new HashMap<>();

	public Map<String, PluginAccessManager.Permission> getAccessLevels()
	{
		return accessLevels;
	}
}
