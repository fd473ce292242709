// Stand-in for the Portware PluginsImportHandler: named by the roles plug-in; the admin client is not rebuilt here.
package com.portware.utils.role.ui;

public class PluginsImportHandler
{
}
