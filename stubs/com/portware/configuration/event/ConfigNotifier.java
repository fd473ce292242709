// Stand-in for the Portware ConfigNotifier: one registry of listeners per key, shared by all instances.
package com.portware.configuration.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigNotifier
{
	private static final Map<String, List<ConfigListener>> LISTENERS = new ConcurrentHashMap<>();

	public void addConfigListener(String key, ConfigListener listener)
	{
		LISTENERS.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
	}

	/** Hands the event to the listeners of the key (called by the configuration manager). */
	public static void fire(String key, Object event)
	{
		for (ConfigListener listener : LISTENERS.getOrDefault(key, List.of()))
		{
			if (event instanceof SaveConfigEvent)
			{
				listener.configSaved((SaveConfigEvent) event);
			}
			else if (event instanceof DeleteConfigEvent)
			{
				listener.configDeleted((DeleteConfigEvent) event);
			}
			else
			{
				listener.configRenamed((RenameConfigEvent) event);
			}
		}
	}
}
