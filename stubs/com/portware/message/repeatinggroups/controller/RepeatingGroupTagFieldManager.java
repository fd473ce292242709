// Stand-in for the Portware RepeatingGroupTagFieldManager: reads names and message types off repeating group nodes.
package com.portware.message.repeatinggroups.controller;

import com.portware.configuration.Config;

public class RepeatingGroupTagFieldManager
{
	/** The message's name, or the group's or field's FIX name. */
	public static String getNameFromConfig(Config config)
	{
		return RepeatingGroupUtility.MESSAGE.equals(config.getAttribute(RepeatingGroupUtility.NODE_TYPE)) ? config.getKey() : config.getStringValue();
	}

	/** The FIX MsgType of a message node. */
	public static String getMessageTypeFromConfig(Config config)
	{
		return config.getStringValue();
	}
}
