// Stand-in for the Portware GlobalPropertiesManager: saves a user's or group's own value of one child of a global setting.
package com.portware.configuration.global;

import com.portware.configuration.Config;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.IConfigManager;
import com.portware.configuration.data.OverrideDetails;

public class GlobalPropertiesManager
{
	public static void overrideConfig(String key, OverrideDetails details, String childKey, Object value) throws Exception
	{
		IConfigManager configManager = ConfigManagerFactory.getInstance().getConfigManager();
		String prefix = details.getType() == OverrideDetails.OvverideType.USER ? "/Users/" : "/Groups/";
		for (String name : details.getNames())
		{
			Config own = null;
			for (Config config : configManager.loadConfigs(key))
			{
				if ((prefix + name).equals(config.getId()))
				{
					own = config;
				}
			}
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
