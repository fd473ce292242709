// Stand-in for the Portware configuration manager: one in-memory store per process that keeps copies, as a database would.
package com.portware.configuration;

import com.portware.configuration.event.ConfigNotifier;
import com.portware.configuration.event.DeleteConfigEvent;
import com.portware.configuration.event.RenameConfigEvent;
import com.portware.configuration.event.SaveConfigEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

class ConfigManager implements IConfigManager
{
	static final ConfigManager STORE = new ConfigManager();

	private static final String USERS_KEY = "/Users";

	private final Map<String, Map<String, Config>> configsByKey = new LinkedHashMap<>();

	@Override
	public synchronized Set<Config> loadConfigs(String key)
	{
		Set<Config> configs = new LinkedHashSet<>();
		for (Config config : configsByKey.getOrDefault(key, Collections.emptyMap()).values())
		{
			configs.add(copy(config));
		}
		return configs;
	}

	@Override
	public synchronized Config loadGlobalConfig(String key)
	{
		for (Config config : loadConfigs(key))
		{
			if (config.isGlobal())
			{
				return config;
			}
		}
		return null;
	}

	/** A copy of the global config with the user's own children laid over it. */
	@Override
	public synchronized Config loadEffectiveConfig(String user, String key)
	{
		Config effective = loadGlobalConfig(key);
		Config own = configsByKey.getOrDefault(key, Collections.emptyMap()).get(USERS_KEY + "/" + user);
		if (effective == null)
		{
			return own == null ? null : copy(own);
		}
		if (own != null)
		{
			for (Config child : copy(own).getChildren().toArray(new Config[0]))
			{
				effective.addChild(child);
			}
		}
		return effective;
	}

	@Override
	public void saveConfig(Config config)
	{
		saveConfig(Collections.singleton(config));
	}

	@Override
	public void saveConfig(Set<Config> configs)
	{
		Set<Config> saved = new LinkedHashSet<>();
		synchronized (this)
		{
			for (Config config : configs)
			{
				Config stored = copy(config);
				configsByKey.computeIfAbsent(config.getKey(), k -> new LinkedHashMap<>()).put(config.getId(), stored);
				saved.add(copy(stored));
			}
		}
		for (Config config : saved)
		{
			ConfigNotifier.fire(config.getKey(), new SaveConfigEvent(Collections.singleton(config)));
		}
	}

	@Override
	public void deleteConfig(ConfigPath path)
	{
		synchronized (this)
		{
			Map<String, Config> configs = configsByKey.get(path.getConfigDescriptionPath());
			if (configs == null || configs.remove(path.getInstanceName()) == null)
			{
				return;
			}
		}
		ConfigNotifier.fire(path.getConfigDescriptionPath(), new DeleteConfigEvent(Collections.singleton(path)));
	}

	@Override
	public void renameConfig(ConfigPath oldPath, String newId)
	{
		String key = oldPath.getConfigDescriptionPath();
		synchronized (this)
		{
			Map<String, Config> configs = configsByKey.get(key);
			Config config = configs == null ? null : configs.remove(oldPath.getInstanceName());
			if (config == null)
			{
				return;
			}
			config.setId(newId);
			configs.put(newId, config);
		}
		ConfigNotifier.fire(key, new RenameConfigEvent(key, oldPath, new ConfigPath(key, newId)));
	}

	@Override
	public Set<Config> getUsers()
	{
		return loadConfigs(USERS_KEY);
	}

	@Override
	public Set<String> getAllUsers()
	{
		Set<String> users = new HashSet<>();
		for (Config user : getUsers())
		{
			users.add(user.getId());
		}
		return users;
	}

	private static Config copy(Config config)
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes))
			{
				out.writeObject(config);
			}
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
			{
				return (Config) in.readObject();
			}
		}
		catch (IOException | ClassNotFoundException e)
		{
			throw new IllegalStateException("Cannot copy config " + config.getKey(), e);
		}
	}
}
