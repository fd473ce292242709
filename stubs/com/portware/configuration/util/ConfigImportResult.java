// Stand-in for the Portware ConfigImportResult: the configs imported and what failed.
package com.portware.configuration.util;

import com.portware.configuration.Config;

import java.util.Set;

public class ConfigImportResult
{
	private final Set<Config> configs;
	private final Set<?> failures;

	public ConfigImportResult(Set<Config> configs, Set<?> failures)
	{
		this.configs = configs;
		this.failures = failures;
	}

	public Set<Config> getConfigs()
	{
		return configs;
	}

	public Set<?> getFailures()
	{
		return failures;
	}
}
