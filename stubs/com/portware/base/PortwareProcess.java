// Stand-in for the Portware PortwareProcess: tells whether this process is the Portware client (setting portware.client).
package com.portware.base;

public class PortwareProcess
{
	private static final PortwareProcess INSTANCE = new PortwareProcess();

	public static PortwareProcess getInstance()
	{
		return INSTANCE;
	}

	public boolean isClient()
	{
		return Boolean.getBoolean("portware.client");
	}
}
