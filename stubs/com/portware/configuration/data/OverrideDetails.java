// Stand-in for the Portware OverrideDetails: the users or groups a global setting is overridden for.
package com.portware.configuration.data;

import java.util.Set;

public class OverrideDetails
{
	public enum OvverideType
	{
		USER, GROUP
	}

	private final OvverideType type;
	private final Set<String> names;

	public OverrideDetails(OvverideType type, Set<String> names)
	{
		this.type = type;
		this.names = names;
	}

	public OvverideType getType()
	{
		return type;
	}

	public Set<String> getNames()
	{
		return names;
	}
}
