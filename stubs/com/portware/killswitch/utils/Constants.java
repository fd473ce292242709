// Stand-in for the Portware kill switch Constants.
package com.portware.killswitch.utils;

public class Constants
{
	public static final String TAG_FOR_SETTING_DESTINATIONS_TO_IGNORE = "Destinations To Ignore";
}
