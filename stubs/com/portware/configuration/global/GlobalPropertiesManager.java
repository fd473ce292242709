// Stand-in for the Portware GlobalPropertiesManager: saves a user's or group's own value of one child of a global setting.
package com.portware.configuration.global;

import com.portware.configuration.Config;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.IConfigManager;
import com.portware.configuration.data.OverrideDetails;

import java.util.HashMap;
import java.util.Map;

public class GlobalPropertiesManager
{
	public static void overrideConfig(String key, OverrideDetails details, String childKey, Object value) throws Exception
	{
		IConfigManager configManager = ConfigManagerFactory.getInstance().getConfigManager();
		String prefix = details.getType() == OverrideDetails.OvverideType.USER ? "/Users/" : "/Groups/";
		Map<String, Config> saved = new HashMap<>();
		for (Config config : configManager.loadConfigs(key))
		{
			saved.put(config.getId(), config);
		}
		for (String name : details.getNames())
		{
			Config own = saved.get(prefix + name);
			if (own == null)
			{
				own = new Config(key, null);
				own.setId(prefix + name);
			}
			own.addChild(new Config(childKey, value));
			configManager.saveConfig(own);
		}
	}
}
