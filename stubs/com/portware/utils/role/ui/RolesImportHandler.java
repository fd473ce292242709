// Stand-in for the Portware RolesImportHandler: named by the roles plug-in; the admin client is not rebuilt here.
package com.portware.utils.role.ui;

public class RolesImportHandler
{
}
