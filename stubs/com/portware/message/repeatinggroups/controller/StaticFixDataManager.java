// Stand-in for the Portware StaticFixDataManager: the FIX 4.2 message types that carry repeating groups and their standard groups.
package com.portware.message.repeatinggroups.controller;

import com.portware.message.repeatinggroups.data.SupportedMessageType;
import com.portware.message.spec.MessageField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StaticFixDataManager
{
	private static final StaticFixDataManager INSTANCE = new StaticFixDataManager();

	private final Map<SupportedMessageType, List<MessageField>> messageToDefaultRepeatingGroup = new LinkedHashMap<>();

	private StaticFixDataManager()
	{
		List<MessageField> orderGroups = Arrays.asList(
				new MessageField(78, "NoAllocs", new MessageField(79, "AllocAccount"), new MessageField(80, "AllocShares")),
				new MessageField(386, "NoTradingSessions", new MessageField(336, "TradingSessionID")));
		messageToDefaultRepeatingGroup.put(new SupportedMessageType("NewOrderSingle", "D"), orderGroups);
		messageToDefaultRepeatingGroup.put(new SupportedMessageType("OrderCancelReplaceRequest", "G"), orderGroups);
		messageToDefaultRepeatingGroup.put(new SupportedMessageType("ExecutionReport", "8"), Arrays.asList(
				new MessageField(382, "NoContraBrokers", new MessageField(375, "ContraBroker"), new MessageField(337, "ContraTrader"),
						new MessageField(437, "ContraTradeQty"), new MessageField(438, "ContraTradeTime"))));
		messageToDefaultRepeatingGroup.put(new SupportedMessageType("IndicationOfInterest", "6"), Arrays.asList(
				new MessageField(199, "NoIOIQualifiers", new MessageField(104, "IOIQualifier")),
				new MessageField(215, "NoRoutingIDs", new MessageField(216, "RoutingType"), new MessageField(217, "RoutingID"))));
	}

	public static StaticFixDataManager getInstance()
	{
		return INSTANCE;
	}

	public List<SupportedMessageType> getSupportedMessageTypes()
	{
		return new ArrayList<>(messageToDefaultRepeatingGroup.keySet());
	}

	public Map<SupportedMessageType, List<MessageField>> getMessageToDefaultRepeatingGroup()
	{
		return messageToDefaultRepeatingGroup;
	}
}
