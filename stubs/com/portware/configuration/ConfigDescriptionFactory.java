// Stand-in for the Portware ConfigDescriptionFactory: builds the common kinds of ConfigDescription.
package com.portware.configuration;

import com.portware.configuration.data.ConfigConstants;

import java.util.List;

public class ConfigDescriptionFactory
{
	public static ConfigDescription createConfigDescription(String key, Class<?> type, String category, Object defaultValue, String description, boolean required, String[] possibleValues)
	{
		ConfigDescription cd = new ConfigDescription();
		cd.setKey(key);
		cd.setType(type);
		cd.setCategory(category);
		cd.setDefaultValue(defaultValue);
		cd.setDescription(description);
		cd.setRequired(required);
		cd.setPossibleValues(possibleValues);
		return cd;
	}

	public static ConfigDescription createComboBoxConfigDescription(String key, Class<?> type, ValueProvider valueProvider, String category, String description, boolean required, boolean selectMultiple)
	{
		ConfigDescription cd = createConfigDescription(key, type, category, null, description, required, null);
		cd.setValueProvider(valueProvider);
		cd.setSelectMultiple(selectMultiple);
		return cd;
	}

	public static ConfigDescription createBooleanConfigDescription(String key, String category, boolean defaultValue, String description, boolean required)
	{
		return createConfigDescription(key, Boolean.class, category, defaultValue, description, required, null);
	}

	public static ConfigDescription createCustomEditorConfigDescription(String key, EditorProperty editorProperty, Class<?> type, Object defaultValue, String category, String description, boolean required, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS displayOption)
	{
		ConfigDescription cd = createConfigDescription(key, type, category, defaultValue, description, required, null);
		cd.setEditorProperty(editorProperty);
		cd.addCustomProperty(ConfigDescription.CUSTOM_PROPERTY.DISPLAY_CUSTOM_EDITOR_AS_POP_UP.getKey(), displayOption == ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.DIALOG);
		return cd;
	}

	public static ConfigDescription createTableConfigDescription(String key, List<ConfigDescription> columns, String[] keyColumns)
	{
		ConfigDescription cd = createConfigDescription(key, Config.class, null, null, null, false, null);
		for (ConfigDescription column : columns)
		{
			cd.addChild(column);
		}
		cd.addCustomProperty(ConfigDescription.CUSTOM_PROPERTY.IS_TABLE_CONFIG_DESCRIPTION.getKey(), true);
		return cd;
	}
}
