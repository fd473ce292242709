// Stand-in for the Portware agent scheduler ConfigConstants: the settings of a schedule and its table's columns.
package com.portware.utils.algorithmscheduler.configuration;

import com.portware.configuration.Config;

import java.util.List;

public class ConfigConstants
{
	public enum AlgorithmSchedulerConfig
	{
		SCHEDULES("Schedules", Config.class, true, "Agents to start or stop at the times given", null, null),
		SCHEDULES_COLUMN_ALGO_NAME("Agent Name", List.class, true, "The agents to start or stop", null, null),
		SCHEDULES_COLUMN_DISABLE("Disable", Boolean.class, false, "Turns the schedule off", null, false),
		SCHEDULES_COLUMN_ACTION("Action", String.class, true, "Start or stop the agents", new String[] { "Start", "Stop" }, "Start"),
		SCHEDULES_COLUMN_CONFIG("Agent Configuration", List.class, false, "The agent configurations to use", null, null),
		SCHEDULES_COLUMN_REPEATS("Repeats", Boolean.class, false, "Whether the schedule repeats", null, false),
		SCHEDULES_COLUMN_SCHEDULE_FREQUENCY("Schedule Frequency", String.class, false, "How often the schedule runs on a day", new String[] { "Daily", "Daily more than once" }, "Daily"),
		SCHEDULES_COLUMN_REPETITION_INTERVAL("Repetition Interval", String.class, false, "Time between two runs on a day", null, null),
		SCHEDULES_COLUMN_START_TIME("Start Time", String.class, true, "Time of the (first) run, HH:mm:ss", null, null),
		SCHEDULES_COLUMN_END_TIME("End Time", String.class, false, "Time after which the schedule does not run, HH:mm:ss", null, null),
		SCHEDULES_COLUMN_EXCLUSION_DAYS("Exclusion Days", List.class, false, "Days on which the schedule does not run", null, null),
		SCHEDULES_COLUMN_TIME_ZONE("Time Zone", String.class, false, "Time zone of the times given", null, null);

		private final String label;
		private final Class<?> type;
		private final boolean required;
		private final String description;
		private final String[] choices;
		private final Object defaultValue;

		AlgorithmSchedulerConfig(String label, Class<?> type, boolean required, String description, String[] choices, Object defaultValue)
		{
			this.label = label;
			this.type = type;
			this.required = required;
			this.description = description;
			this.choices = choices;
			this.defaultValue = defaultValue;
		}

		public String getLabel()
		{
			return label;
		}

		public Class<?> getType()
		{
			return type;
		}

		public boolean isRequired()
		{
			return required;
		}

		public String getDescription()
		{
			return description;
		}

		public String[] getChoices()
		{
			return choices;
		}

		public Object getDefaultValue()
		{
			return defaultValue;
		}
	}
}
