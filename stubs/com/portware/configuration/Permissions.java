// Stand-in for the Portware Permissions: access levels a description grants to a group or user.
package com.portware.configuration;

public class Permissions
{
	public enum PERMISSION
	{
		NO_ACCESS, READ_ONLY, ALL_ACCESS
	}
}
