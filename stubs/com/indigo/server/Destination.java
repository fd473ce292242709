// Stand-in for the Indigo Destination: the attributes of a destination, keyed by their FIX field names or labels.
package com.indigo.server;

public class Destination
{
	public enum DestinationAttribute
	{
		SENDER_COMP_ID("SenderCompID"),
		TARGET_COMP_ID("TargetCompID"),
		ORDER_DIRECTION("Order Direction"),
		QUEUE_IN_FIX_ENGINE("Queue In Fix Engine"),
		HIDE("Hide"),
		REPEATING_GROUPS("Repeating Groups"),
		GROUP_NAME("Group Name"),
		SENDER_SUB_ID("SenderSubID"),
		TARGET_SUB_ID("TargetSubID"),
		ACCOUNT("Account"),
		EX_DESTINATION("ExDestination"),
		TRANSLATOR_CLASSES("Translator Classes"),
		ON_BEHALF_OF_COMP_ID("OnBehalfOfCompID"),
		ON_BEHALF_OF_SUB_ID("OnBehalfOfSubID"),
		DELIVER_TO_COMP_ID("DeliverToCompID"),
		DELIVER_TO_SUB_ID("DeliverToSubID"),
		SENDER_LOCATION_ID("SenderLocationID"),
		TARGET_LOCATION_ID("TargetLocationID"),
		ON_BEHALF_OF_LOCATION_ID("OnBehalfOfLocationID"),
		DELIVER_TO_LOCATION_ID("DeliverToLocationID"),
		CLIENT_ID("ClientID"),
		EXEC_INST("ExecInst"),
		HANDLING_INSTRUCTIONS("HandlInst"),
		REPORT_TO_EXCHANGE("ReportToExch"),
		LOCATE_REQUIRED("LocateReqd"),
		SECURITY_ID_SOURCE("SecurityIDSource"),
		SECURITY_ID("SecurityID"),
		SECURITY_TYPE("SecurityType"),
		SECURITY_EXCHANGE("SecurityExchange"),
		PRODUCT("Product"),
		CFI_CODE("CFICode"),
		SUPPORTS_ORDER_REPLACE("Supports Order Replace"),
		SUPPORTS_DK_TRADE("Supports DK Trade");

		private final String key;

		DestinationAttribute(String key)
		{
			this.key = key;
		}

		public String getKey()
		{
			return key;
		}
	}
}
