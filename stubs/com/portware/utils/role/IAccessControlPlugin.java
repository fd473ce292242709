// Stand-in for the Portware IAccessControlPlugin: a plug-in whose settings each role may see or change at a level.
package com.portware.utils.role;

import java.util.Map;

public interface IAccessControlPlugin
{
	Map<Role, PluginAccessManager.Permission> getDefaultAccessLevels();
}
