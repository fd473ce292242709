// Stand-in for the Portware Role: a role name; roles are equal by name.
package com.portware.utils.role;

import java.io.Serializable;

public class Role implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String name;

	public Role(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof Role && name.equals(((Role) other).name);
	}

	@Override
	public int hashCode()
	{
		return name.hashCode();
	}

	@Override
	public String toString()
	{
		return name;
	}
}
