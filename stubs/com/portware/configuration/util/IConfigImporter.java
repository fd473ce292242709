// Stand-in for the Portware IConfigImporter: reads configs of a description from somewhere an admin picks.
package com.portware.configuration.util;

import com.portware.configuration.ConfigDescription;

public interface IConfigImporter
{
	ConfigImportResult importConfigs(ConfigDescription configDescription) throws Exception;
}
