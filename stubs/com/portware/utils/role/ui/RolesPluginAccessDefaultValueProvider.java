// Stand-in for the Portware RolesPluginAccessDefaultValueProvider: named by the roles plug-in; the admin client is not rebuilt here.
package com.portware.utils.role.ui;

public class RolesPluginAccessDefaultValueProvider
{
}
