// Stand-in for the Portware ConfigDescriptor: the plug-in interface the configuration manager loads.
package com.portware.configuration;

import java.io.Serializable;
import java.util.List;

public interface ConfigDescriptor extends Serializable
{
	List<ConfigDescription> getConfigDescriptions();
}
