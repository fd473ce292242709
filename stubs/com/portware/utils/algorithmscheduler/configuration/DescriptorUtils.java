// Stand-in for the Portware agent scheduler DescriptorUtils: builds a schedule column's description from its constant.
package com.portware.utils.algorithmscheduler.configuration;

import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptionFactory;
import com.portware.configuration.EditorProperty;
import com.portware.configuration.data.ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS;
import com.portware.utils.algorithmscheduler.configuration.ConfigConstants.AlgorithmSchedulerConfig;

public class DescriptorUtils
{
	public static ConfigDescription getCD(AlgorithmSchedulerConfig column)
	{
		return ConfigDescriptionFactory.createConfigDescription(column.getLabel(), column.getType(), null, column.getDefaultValue(), column.getDescription(), column.isRequired(), column.getChoices());
	}

	public static ConfigDescription getListCD(AlgorithmSchedulerConfig column)
	{
		ConfigDescription cd = getCD(column);
		cd.setSelectMultiple(true);
		cd.setEditableValues(true);
		return cd;
	}

	public static ConfigDescription getCustomEditorCD(AlgorithmSchedulerConfig column)
	{
		return ConfigDescriptionFactory.createCustomEditorConfigDescription(column.getLabel(), new EditorProperty(column.name()), column.getType(), column.getDefaultValue(), null, column.getDescription(), column.isRequired(), CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
	}
}
