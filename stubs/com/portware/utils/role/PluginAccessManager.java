// Stand-in for the Portware PluginAccessManager: plug-in access levels and the roles every plug-in knows.
package com.portware.utils.role;

import java.util.Arrays;
import java.util.List;

public class PluginAccessManager
{
	public enum Permission
	{
		NO_ACCESS, READ, WRITE
	}

	public static class PluginDefaultRoles
	{
		public static final Role ADMIN_ROLE = new Role("ADMIN");
		public static final Role TRADER_ROLE = new Role("TRADER");
		public static final Role DEFAULT_PLUGIN_ROLE = new Role("DEFAULT");
	}

	public static List<Role> getPluginDefaultRoles()
	{
		return Arrays.asList(PluginDefaultRoles.ADMIN_ROLE, PluginDefaultRoles.TRADER_ROLE, PluginDefaultRoles.DEFAULT_PLUGIN_ROLE);
	}
}
