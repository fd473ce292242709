/*
 * Checks the scheduler plug-in's first description: a global, multi-instance setting whose
 * required inline Schedules table has eleven columns mirroring the AlgorithmSchedulerConfig
 * constants one for one. It also checks the dependencies that tie some columns to other columns'
 * values, and the default access level of each role.
 */
package configdescriptor;

import static com.portware.utils.role.PluginAccessManager.Permission.*;
import static com.portware.utils.role.PluginAccessManager.PluginDefaultRoles.*;
import static org.junit.jupiter.api.Assertions.*;

import com.portware.configuration.ConfigDescription;
import com.portware.utils.algorithmscheduler.configuration.ConfigConstants.AlgorithmSchedulerConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class AlgorithmSchedulerConfigDescriptorTest
{
	/**
	 * Reduces a dependency list to its keys so it can be compared with a plain list of names.
	 */
	private static List<String> keys(List<ConfigDescription> cds)
	{
		return cds.stream().map(ConfigDescription::getKey).toList();
	}

	@Test
	void describesTheAgentSchedulerAndItsSchedulesTable()
	{
		AlgorithmSchedulerConfigDescriptor plugin = new AlgorithmSchedulerConfigDescriptor();
		ConfigDescription cd = plugin.getConfigDescriptions().get(0);
		assertEquals("/Agents/Utility/Agent Scheduler", cd.getKey());
		assertTrue(cd.isGlobal() && cd.isMultipleInstances());
		ConfigDescription table = cd.getChild("Schedules");
		assertEquals(true, table.getCustomProperty("IS_TABLE_CONFIG_DESCRIPTION"));
		assertTrue(table.isInlineComponent() && table.isRequired());
		assertEquals(AlgorithmSchedulerConfig.SCHEDULES.getDescription(), table.getDescription());
		List<ConfigDescription> columns = table.getChildren();
		assertEquals(11, columns.size());
		for (int i = 0; i < 11; i++)
		{
			// The offset skips the first constant, so column 0 is compared with constant 1 and
			// column 10 with constant 11.
			AlgorithmSchedulerConfig c = AlgorithmSchedulerConfig.values()[i + 1];
			ConfigDescription col = columns.get(i);
			// Putting five attributes in one list gives a single failure that shows all of them;
			// the choices arrays are compared separately because a list compares arrays by
			// identity.
			assertEquals(Arrays.asList(c.getLabel(), c.getType(), c.isRequired(), c.getDescription(), c.getDefaultValue()),
					Arrays.asList(col.getKey(), col.getType(), col.isRequired(), col.getDescription(), col.getDefaultValue()));
			assertArrayEquals(c.getChoices(), col.getPossibleValues());
		}
		assertTrue(table.getChild("Agent Name").isSelectMultiple());
		assertEquals(List.of("End Time", "Repetition Interval", "Exclusion Days", "Schedule Frequency"),
				keys(table.getChild("Repeats").getDependencies().get("true")));
		assertEquals(List.of("End Time", "Repetition Interval"),
				keys(table.getChild("Schedule Frequency").getDependencies().get("Daily more than once")));
		assertEquals(true, table.getChild("Repetition Interval").getCustomProperty("DISPLAY_CUSTOM_EDITOR_AS_POP_UP"));
		// Every role maps to exactly one permission; the administrator alone may write.
		assertEquals(Map.of(ADMIN_ROLE, WRITE, TRADER_ROLE, READ, DEFAULT_PLUGIN_ROLE, READ), plugin.getDefaultAccessLevels());
	}
}
