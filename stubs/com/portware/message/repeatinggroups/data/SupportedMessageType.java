// Stand-in for the Portware SupportedMessageType: a FIX message type whose repeating groups can be configured.
package com.portware.message.repeatinggroups.data;

public class SupportedMessageType
{
	public final String name;
	public final String msgType;

	public SupportedMessageType(String name, String msgType)
	{
		this.name = name;
		this.msgType = msgType;
	}
}
