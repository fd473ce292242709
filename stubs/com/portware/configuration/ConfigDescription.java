// Stand-in for the Portware ConfigDescription: keeps what the plug-ins describe of a setting and builds its default Config.
package com.portware.configuration;

import com.portware.configuration.data.ConfigConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigDescription implements Serializable
{
	private static final long serialVersionUID = 1L;

	public enum USER_ASSINABILITY
	{
		UN_ASSIGNABLE, SINGLE_ASSIGNABLE, MULTI_ASSIGNABLE
	}

	public enum CUSTOM_PROPERTY
	{
		DISPLAY_CUSTOM_EDITOR_AS_POP_UP, DEFAULT_CONFIG_PROVIDER_IMPL, CONFIG_IMPORT_HANDLER_IMPL, IS_TABLE_CONFIG_DESCRIPTION;

		public String getKey()
		{
			return name();
		}
	}

	private String key;
	private String displayName;
	private String description;
	private String category;
	private Class<?> type;
	private Object defaultValue;
	private boolean required;
	private boolean global;
	private boolean multipleInstances;
	private boolean supportUDFs = true;
	private boolean editableValues;
	private boolean selectMultiple;
	private boolean allowOnlyProviderValues;
	private boolean inlineComponent;
	private boolean page;
	private String[] possibleValues;
	private ValueProvider valueProvider;
	private IPropertyValidator propertyValidator;
	private USER_ASSINABILITY assignability;
	private String editorClassName;
	private EditorProperty editorProperty;
	private Class<?> configImporterClass;
	private Map<String, List<ConfigDescription>> dependencies;
	private final Map<String, Object> customProperties = new HashMap<>();
	private final Map<String, Permissions.PERMISSION[]> groupPermissions = new HashMap<>();
	private final Map<String, Permissions.PERMISSION[]> userPermissions = new HashMap<>();
	private final List<ConfigDescription> children = new ArrayList<>();

	/** A new Config of this description's key holding each child's default (tables are not expanded). */
	public Config getDefaultConfig()
	{
		Config config = new Config(key, null);
		for (ConfigDescription child : children)
		{
			Config childConfig = child.children.isEmpty() || Boolean.TRUE.equals(child.getCustomProperty(CUSTOM_PROPERTY.IS_TABLE_CONFIG_DESCRIPTION.getKey()))
					? new Config(child.key, null) : child.getDefaultConfig();
			childConfig.setValue(child.defaultValue);
			config.addChild(childConfig);
		}
		return config;
	}

	public ConfigDescription addComboBoxFieldDescription(String key, ValueProvider valueProvider, Class<?> type, String category, String description, boolean required, boolean selectMultiple, Object defaultValue)
	{
		return addComboBoxFieldDescription(key, null, valueProvider, type, category, description, required, selectMultiple, defaultValue);
	}

	public ConfigDescription addComboBoxFieldDescription(String key, String displayName, ValueProvider valueProvider, Class<?> type, String category, String description, boolean required, boolean selectMultiple, Object defaultValue)
	{
		ConfigDescription child = ConfigDescriptionFactory.createComboBoxConfigDescription(key, type, valueProvider, category, description, required, selectMultiple);
		child.setDisplayName(displayName);
		child.setDefaultValue(defaultValue);
		addChild(child);
		return child;
	}

	public ConfigDescription addStringFieldConfigDescription(String key, String displayName, String category, String defaultValue, String description, boolean required, String[] possibleValues, boolean editableValues)
	{
		ConfigDescription child = ConfigDescriptionFactory.createConfigDescription(key, String.class, category, defaultValue, description, required, possibleValues);
		child.setDisplayName(displayName);
		child.setEditableValues(editableValues);
		addChild(child);
		return child;
	}

	public ConfigDescription addBooleanConfigDescription(String key, boolean defaultValue, String description, String category, boolean required)
	{
		ConfigDescription child = ConfigDescriptionFactory.createBooleanConfigDescription(key, category, defaultValue, description, required);
		addChild(child);
		return child;
	}

	public ConfigDescription addCustomEditorConfigDescription(String key, EditorProperty editorProperty, Class<?> type, Object defaultValue, String category, String description, boolean required, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS displayOption)
	{
		ConfigDescription child = ConfigDescriptionFactory.createCustomEditorConfigDescription(key, editorProperty, type, defaultValue, category, description, required, displayOption);
		addChild(child);
		return child;
	}

	public ConfigDescription addTableConfigDescription(String key, List<ConfigDescription> columns, String[] keyColumns)
	{
		ConfigDescription child = ConfigDescriptionFactory.createTableConfigDescription(key, columns, keyColumns);
		addChild(child);
		return child;
	}

	public void addChild(ConfigDescription child)
	{
		children.add(child);
	}

	public List<ConfigDescription> getChildren()
	{
		return children;
	}

	public ConfigDescription getChild(String childKey)
	{
		for (ConfigDescription child : children)
		{
			if (child.key.equals(childKey))
			{
				return child;
			}
		}
		return null;
	}

	public int getChildCount()
	{
		return children.size();
	}

	public void addCustomProperty(String propertyKey, Object propertyValue)
	{
		customProperties.put(propertyKey, propertyValue);
	}

	public Object getCustomProperty(String propertyKey)
	{
		return customProperties.get(propertyKey);
	}

	public void addGroupPermissions(String group, Permissions.PERMISSION[] permissions)
	{
		groupPermissions.put(group, permissions);
	}

	public Map<String, Permissions.PERMISSION[]> getGroupPermissions()
	{
		return groupPermissions;
	}

	public void addUserPermissions(String user, Permissions.PERMISSION[] permissions)
	{
		userPermissions.put(user, permissions);
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public Class<?> getType()
	{
		return type;
	}

	public void setType(Class<?> type)
	{
		this.type = type;
	}

	public Object getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	public boolean isRequired()
	{
		return required;
	}

	public void setRequired(boolean required)
	{
		this.required = required;
	}

	public boolean isGlobal()
	{
		return global;
	}

	public void setGlobal(boolean global)
	{
		this.global = global;
	}

	public boolean isMultipleInstances()
	{
		return multipleInstances;
	}

	public void setMultipleInstances(boolean multipleInstances)
	{
		this.multipleInstances = multipleInstances;
	}

	public void setSupportUDFs(boolean supportUDFs)
	{
		this.supportUDFs = supportUDFs;
	}

	public boolean isEditableValues()
	{
		return editableValues;
	}

	public void setEditableValues(boolean editableValues)
	{
		this.editableValues = editableValues;
	}

	public boolean isSelectMultiple()
	{
		return selectMultiple;
	}

	public void setSelectMultiple(boolean selectMultiple)
	{
		this.selectMultiple = selectMultiple;
	}

	public boolean isAllowOnlyProviderValues()
	{
		return allowOnlyProviderValues;
	}

	public void setAllowOnlyProviderValues(boolean allowOnlyProviderValues)
	{
		this.allowOnlyProviderValues = allowOnlyProviderValues;
	}

	public boolean isInlineComponent()
	{
		return inlineComponent;
	}

	public void setIsInlineComponent(boolean inlineComponent)
	{
		this.inlineComponent = inlineComponent;
	}

	public boolean isPage()
	{
		return page;
	}

	public void setPage(boolean page)
	{
		this.page = page;
	}

	public String[] getPossibleValues()
	{
		return possibleValues;
	}

	public void setPossibleValues(String[] possibleValues)
	{
		this.possibleValues = possibleValues;
	}

	public ValueProvider getValueProvider()
	{
		return valueProvider;
	}

	public void setValueProvider(ValueProvider valueProvider)
	{
		this.valueProvider = valueProvider;
	}

	public IPropertyValidator getPropertyValidator()
	{
		return propertyValidator;
	}

	public void setPropertyValidator(IPropertyValidator propertyValidator)
	{
		this.propertyValidator = propertyValidator;
	}

	public USER_ASSINABILITY getAssignability()
	{
		return assignability;
	}

	public void setAssignability(USER_ASSINABILITY assignability)
	{
		this.assignability = assignability;
	}

	public String getEditorClassName()
	{
		return editorClassName;
	}

	public void setEditorClassName(String editorClassName)
	{
		this.editorClassName = editorClassName;
	}

	public EditorProperty getEditorProperty()
	{
		return editorProperty;
	}

	public void setEditorProperty(EditorProperty editorProperty)
	{
		this.editorProperty = editorProperty;
	}

	public Class<?> getConfigImporterClass()
	{
		return configImporterClass;
	}

	public void setConfigImporerClass(Class<?> configImporterClass)
	{
		this.configImporterClass = configImporterClass;
	}

	public Map<String, List<ConfigDescription>> getDependencies()
	{
		return dependencies;
	}

	public void setDependencies(Map<String, List<ConfigDescription>> dependencies)
	{
		this.dependencies = dependencies;
	}
}
