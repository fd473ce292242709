// Stand-in for the Portware GenericPluginUtils: reads and fills the table of each access-controlled plug-in's level per role.
package com.portware.configuration.util;

import com.portware.configuration.Config;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.utils.ClassInfo;
import com.portware.utils.IsAssignableFromUtils;
import com.portware.utils.role.IAccessControlPlugin;
import com.portware.utils.role.PluginAccess;
import com.portware.utils.role.PluginAccessManager;
import com.portware.utils.role.Role;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericPluginUtils
{
	private static final String TABLE_KEY = "Plugin Access Configuration";

	/** The saved plug-in access table: plug-in class name to its level per role. */
	public static Map<String, PluginAccess> getPluginAccessMapFromConfig()
	{
		Map<String, PluginAccess> accessMap = new HashMap<>();
		for (Config roles : ConfigManagerFactory.getInstance().getConfigManager().loadConfigs("/Roles"))
		{
			Config table = roles.getChild(TABLE_KEY);
			if (table == null || !(table.getValue() instanceof Config))
			{
				continue;
			}
			for (Config row : ((Config) table.getValue()).getChildren())
			{
				PluginAccess access = new PluginAccess();
				for (Config role : row.getChildren())
				{
					access.getAccessLevels().put(role.getKey(), (PluginAccessManager.Permission) role.getValue());
				}
				accessMap.put(row.getKey(), access);
			}
		}
		return accessMap;
	}

	/**
	 * Sets a table with a row for every access-controlled plug-in on the class path as tableConfig's value.
	 * @return true when a row or a role's entry was not saved before
	 */
	public static boolean updatePluginConfig(List<Role> roles, Map<String, PluginAccess> saved, Config tableConfig)
	{
		boolean updated = false;
		Config table = new Config(TABLE_KEY, null);
		for (ClassInfo plugin : IsAssignableFromUtils.getInstance().getSubclassInfo(IAccessControlPlugin.class.getName()))
		{
			String pluginName = plugin.getQualifiedClassName();
			Map<Role, PluginAccessManager.Permission> defaults = defaultAccessLevels(pluginName);
			PluginAccess savedAccess = saved.get(pluginName);
			Config row = new Config(pluginName, null);
			for (Role role : roles)
			{
				PluginAccessManager.Permission permission = savedAccess == null ? null : savedAccess.getAccessLevels().get(role.getName());
				if (permission == null)
				{
					updated = true;
					permission = defaults.get(role);
					if (permission == null)
					{
						permission = defaults.getOrDefault(PluginAccessManager.PluginDefaultRoles.DEFAULT_PLUGIN_ROLE, PluginAccessManager.Permission.NO_ACCESS);
					}
				}
				row.addChild(new Config(role.getName(), permission));
			}
			table.addChild(row);
		}
		tableConfig.setValue(table);
		return updated;
	}

	private static Map<Role, PluginAccessManager.Permission> defaultAccessLevels(String pluginName)
	{
		try
		{
			return ((IAccessControlPlugin) Class.forName(pluginName).getDeclaredConstructor().newInstance()).getDefaultAccessLevels();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Cannot create plugin " + pluginName, e);
		}
	}
}
