// Stand-in for the Portware MigrateableConfigDescriptor: a plug-in that migrates old settings once.
package com.portware.configuration;

import java.util.List;

public interface MigrateableConfigDescriptor
{
	List<Config> getMigratedConfigList(List<ConfigDescription> configDescriptionList);

	boolean isMigrationDone();
}
