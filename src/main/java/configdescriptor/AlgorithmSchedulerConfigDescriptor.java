/*
 * Builds the single global configuration description for the agent scheduler, keyed under
 * /Agents/Utility/Agent Scheduler, whose main content is an inline Schedules table.
 * getConfigDescriptions wraps the one description made by the private builder in a list. The
 * builder creates eleven column descriptions through DescriptorUtils, links some of them as
 * dependents of Repeats and Schedule Frequency, then adds them all as table columns. Default
 * access levels come from a shared admin template.
 */
package configdescriptor;

import com.indigo.utils.Log;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptor;
import com.portware.utils.PortwareAnnotation;
import com.portware.utils.algorithmscheduler.configuration.ConfigConstants.AlgorithmSchedulerConfig;
import com.portware.utils.algorithmscheduler.configuration.DescriptorUtils;
import com.portware.utils.role.IAccessControlPlugin;
import com.portware.utils.role.PluginAccessManager;
import com.portware.utils.role.PluginAccessTemplateUtil;
import com.portware.utils.role.Role;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@PortwareAnnotation(version="2013031545",description="Algorithm Scheduler ConfigDescriptor",nameToDisplay="Agent Scheduler Configuration")
public class AlgorithmSchedulerConfigDescriptor implements ConfigDescriptor, IAccessControlPlugin
{
	private static final long serialVersionUID = 1L;

	@Override
	public List<ConfigDescription> getConfigDescriptions()
	{
		List<ConfigDescription> cds = new ArrayList<>();
		// If building fails, the builder returns null, so the list then holds one null element
		// rather than being empty.
		cds.add(getConfigDescription());
		return cds;
	}

	private ConfigDescription getConfigDescription()
	{
		try
		{
			ConfigDescription algoSchedulerCd = new  ConfigDescription();
			algoSchedulerCd.setGlobal(true);
			algoSchedulerCd.setKey("/Agents/Utility/Agent Scheduler");
			algoSchedulerCd.setMultipleInstances(true);
			algoSchedulerCd.setSupportUDFs(false);

			// each of the parent and its children will form a table
			List<ConfigDescription> schedulerTableCols = new ArrayList<>();
			ConfigDescription algoNamesCD = DescriptorUtils.getListCD(AlgorithmSchedulerConfig.SCHEDULES_COLUMN_ALGO_NAME);			
			ConfigDescription disableCD = DescriptorUtils.getCD( AlgorithmSchedulerConfig.SCHEDULES_COLUMN_DISABLE);
			ConfigDescription actionCD = DescriptorUtils.getCD( AlgorithmSchedulerConfig.SCHEDULES_COLUMN_ACTION);
			ConfigDescription agentConfigsCD = DescriptorUtils.getListCD(AlgorithmSchedulerConfig.SCHEDULES_COLUMN_CONFIG);
			ConfigDescription repeatsCD = DescriptorUtils.getCD( AlgorithmSchedulerConfig.SCHEDULES_COLUMN_REPEATS);
			ConfigDescription scheduleFrequencyCD = DescriptorUtils.getCD( AlgorithmSchedulerConfig.SCHEDULES_COLUMN_SCHEDULE_FREQUENCY);
			ConfigDescription repetitionIntervalCD = DescriptorUtils.getCustomEditorCD( AlgorithmSchedulerConfig.SCHEDULES_COLUMN_REPETITION_INTERVAL);
			// The pop-up flag is set on this one object, which is then reused in both dependency
			// lists and in the columns, so every reference sees it.
			repetitionIntervalCD.addCustomProperty(ConfigDescription.CUSTOM_PROPERTY.DISPLAY_CUSTOM_EDITOR_AS_POP_UP.getKey(), true);
			ConfigDescription startTimeCD = DescriptorUtils.getCD( AlgorithmSchedulerConfig.SCHEDULES_COLUMN_START_TIME);
			ConfigDescription endTimeCD = DescriptorUtils.getCD( AlgorithmSchedulerConfig.SCHEDULES_COLUMN_END_TIME);
			ConfigDescription exclusionDaysCD = DescriptorUtils.getCustomEditorCD( AlgorithmSchedulerConfig.SCHEDULES_COLUMN_EXCLUSION_DAYS);
			ConfigDescription timeZoneCD = DescriptorUtils.getCD( AlgorithmSchedulerConfig.SCHEDULES_COLUMN_TIME_ZONE);

			// End time and repetition interval are the same instances later added as columns; the
			// dependency lists hold references, not copies.
			List<ConfigDescription> cdsForDailyMoreThanOnce = new ArrayList<>();
			cdsForDailyMoreThanOnce.add(endTimeCD);
			cdsForDailyMoreThanOnce.add(repetitionIntervalCD);

			List<ConfigDescription> cdsForRepeats = new ArrayList<>();
			cdsForRepeats.add(endTimeCD);
			cdsForRepeats.add(repetitionIntervalCD);
			cdsForRepeats.add(exclusionDaysCD);
			cdsForRepeats.add(scheduleFrequencyCD);

			Map<String, List<ConfigDescription>> repeatsDepMap = new HashMap<>();
			// Dependency maps are keyed by the parent's value as a string, so the Repeats value
			// must equal exactly "true" to select these four descriptions.
			repeatsDepMap.put("true", cdsForRepeats);
			repeatsCD.setDependencies(repeatsDepMap);

			Map<String, List<ConfigDescription>> scheduleFreqDepMap = new HashMap<>();
			// Only the frequency value "Daily more than once" has dependents here; any other
			// frequency maps to nothing.
			scheduleFreqDepMap.put("Daily more than once", cdsForDailyMoreThanOnce);
			scheduleFrequencyCD.setDependencies(scheduleFreqDepMap);

			// Columns are passed in this add order, with each dependency parent placed before the
			// columns that depend on it.
			schedulerTableCols.add(algoNamesCD);
			schedulerTableCols.add(disableCD);
			schedulerTableCols.add(actionCD);
			schedulerTableCols.add(agentConfigsCD);
			schedulerTableCols.add(repeatsCD);
			schedulerTableCols.add(scheduleFrequencyCD);
			schedulerTableCols.add(repetitionIntervalCD);
			schedulerTableCols.add(startTimeCD);
			schedulerTableCols.add(endTimeCD);
			schedulerTableCols.add(exclusionDaysCD);
			schedulerTableCols.add(timeZoneCD);

			// The returned table description, not the root, receives the required flag and
			// description from the SCHEDULES constant below.
			ConfigDescription schedulesTable = algoSchedulerCd.addTableConfigDescription("Schedules", schedulerTableCols,  new String[0]);

			schedulesTable.setRequired(AlgorithmSchedulerConfig.SCHEDULES.isRequired());
			schedulesTable.setDescription(AlgorithmSchedulerConfig.SCHEDULES.getDescription());
			schedulesTable.setIsInlineComponent(true);
			return algoSchedulerCd;
		}
		catch(Throwable t)
		{
			// Any Throwable, including errors from DescriptorUtils, is logged and swallowed, and
			// control falls through to return null.
			Log.error("AlgorithmSchedulerConfigDescription", "getConfigDescriptions", "Error getting Algo Scheduler CD", t);
		}
		return null;
	}

	@Override
	public Map<Role, PluginAccessManager.Permission>  getDefaultAccessLevels()
	{
		return PluginAccessTemplateUtil.getAdimPluginTemplate();
	}
}
