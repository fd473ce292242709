// Stand-in for the Portware IConfigManager: loads, saves, deletes and renames the saved settings.
package com.portware.configuration;

import java.util.Set;

public interface IConfigManager
{
	Set<Config> loadConfigs(String key);

	Config loadGlobalConfig(String key);

	Config loadEffectiveConfig(String user, String key);

	void saveConfig(Config config);

	void saveConfig(Set<Config> configs);

	void deleteConfig(ConfigPath path);

	void renameConfig(ConfigPath oldPath, String newId);

	Set<Config> getUsers();

	Set<String> getAllUsers();
}
