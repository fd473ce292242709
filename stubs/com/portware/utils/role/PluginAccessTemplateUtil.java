// Stand-in for the Portware PluginAccessTemplateUtil: the usual default access levels of a plug-in.
package com.portware.utils.role;

import java.util.HashMap;
import java.util.Map;

public class PluginAccessTemplateUtil
{
	/** ADMIN may write, the other roles may read. */
	public static Map<Role, PluginAccessManager.Permission> getAdimPluginTemplate()
	{
		return template(PluginAccessManager.Permission.READ);
	}

	/** ADMIN may write, the other roles have no access. */
	public static Map<Role, PluginAccessManager.Permission> getAdimOnlyPluginTemplate()
	{
		return template(PluginAccessManager.Permission.NO_ACCESS);
	}

	private static Map<Role, PluginAccessManager.Permission> template(PluginAccessManager.Permission others)
	{
		Map<Role, PluginAccessManager.Permission> template = new HashMap<>();
		for (Role role : PluginAccessManager.getPluginDefaultRoles())
		{
			template.put(role, others);
		}
		template.put(PluginAccessManager.PluginDefaultRoles.ADMIN_ROLE, PluginAccessManager.Permission.WRITE);
		return template;
	}
}
