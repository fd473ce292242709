// Stand-in for the Portware ConfigDescriptorConstants: constants the plug-ins share with the platform.
package com.portware.config;

import com.portware.password.PasswordFormat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ConfigDescriptorConstants
{
	public static class GlobalFilterConfigDescriptor
	{
		public static final List<String> DEFAULT_RULES_BASKET = Collections.unmodifiableList(Arrays.asList("UserId", "SubId"));
	}

	public static class InboundIOIFilterConfigDescriptor
	{
		public enum AllowIOIType
		{
			All("All"), Natural("Natural"), None("None");

			private final String displayName;

			AllowIOIType(String displayName)
			{
				this.displayName = displayName;
			}

			public String getDisplayName()
			{
				return displayName;
			}
		}
	}

	public static class ExecutionReportConfigDescriptor
	{
		public enum OverFillOptions
		{
			DONOT_PROCESS("Do not process"), DONOT_PROCESS_AND_DK("Do not process and DK");

			private final String displayName;

			OverFillOptions(String displayName)
			{
				this.displayName = displayName;
			}

			public String getDisplayName()
			{
				return displayName;
			}
		}

		public enum PriceBreachOptions
		{
			PROCESS("Process"), DONOT_PROCESS("Do not process"), DONOT_PROCESS_AND_DK("Do not process and DK");

			private final String displayName;

			PriceBreachOptions(String displayName)
			{
				this.displayName = displayName;
			}

			public String getDisplayName()
			{
				return displayName;
			}
		}
	}

	public static class PasswordManagementConfigDescriptor
	{
		public static final PasswordFormat.SPECIAL_CHARACTER_OPTION DEFAULT_SPECIAL_CHARACTER_OPTION = PasswordFormat.SPECIAL_CHARACTER_OPTION.OR;
	}
}
