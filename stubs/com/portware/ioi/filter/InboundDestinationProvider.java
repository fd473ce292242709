// Stand-in for the Portware InboundDestinationProvider: the saved destinations whose orders come in.
package com.portware.ioi.filter;

import com.portware.configuration.Config;
import com.portware.configuration.ConfigManagerFactory;

import java.util.ArrayList;
import java.util.List;

public class InboundDestinationProvider
{
	private static final InboundDestinationProvider INSTANCE = new InboundDestinationProvider();

	public static InboundDestinationProvider getInstance()
	{
		return INSTANCE;
	}

	public List<String> getInboundDestinationsList()
	{
		List<String> inbound = new ArrayList<>();
		for (Config destination : ConfigManagerFactory.getInstance().getConfigManager().loadConfigs("/Destination"))
		{
			Config direction = destination.getChild("Order Direction");
			if (direction != null && "IN".equals(direction.getValue()))
			{
				inbound.add(destination.getId());
			}
		}
		return inbound;
	}
}
