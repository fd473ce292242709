// Stand-in for the Portware ConfigConstants: setting categories and custom editor display options.
package com.portware.configuration.data;

public class ConfigConstants
{
	public enum Category
	{
		Required, Optional
	}

	public enum CUSTOM_EDITOR_DISPLAY_OPTIONS
	{
		NONE, DIALOG
	}
}
