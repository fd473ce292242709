// Stand-in for the Portware RolesManager: the roles that must always exist.
package com.portware.utils.role;

import java.util.List;

public class RolesManager
{
	public static List<Role> getDefaultRoles()
	{
		return PluginAccessManager.getPluginDefaultRoles();
	}
}
