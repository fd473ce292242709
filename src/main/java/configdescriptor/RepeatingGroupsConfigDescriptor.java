/*
 * Declares the configuration schema for FIX repeating group definitions and migrates stored data
 * into it until one migration attempt completes without an exception. getConfigDescriptions builds
 * one description rooted at the repeating group path. Its single child holds the whole group tree,
 * with an inline editor, a validator that reports empty groups, and a default tree. Migration
 * either adds any missing supported message types to each stored instance, or, when nothing is
 * stored, converts a stored XML spec or falls back to defaults and saves the result under the
 * Global id. A static flag shared by every instance stops later calls from migrating again.
 */
package configdescriptor;

import com.indigo.utils.Log;
import com.indigo.utils.properties.ConfigUtilFactory;
import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptor;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.ConfigPath;
import com.portware.configuration.EditorProperty;
import com.portware.configuration.IPropertyValidator;
import com.portware.configuration.Permissions;
import com.portware.message.repeatinggroups.controller.RepeatingGroupDataMigration;
import com.portware.message.repeatinggroups.controller.RepeatingGroupTagFieldManager;
import com.portware.message.repeatinggroups.controller.RepeatingGroupUtility;
import com.portware.message.repeatinggroups.controller.StaticFixDataManager;
import com.portware.message.repeatinggroups.data.SupportedMessageType;
import com.portware.message.repeatinggroups.ui.RepeatingGroupEditor;
import com.portware.message.spec.MessageField;
import com.portware.utils.PortwareAnnotation;
import com.portware.utils.role.IAccessControlPlugin;
import com.portware.utils.role.PluginAccessManager;
import com.portware.utils.role.PluginAccessTemplateUtil;
import com.portware.utils.role.Role;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This plugin is to configure the repeating group FIX messages for different message type
 */
@PortwareAnnotation(version = "v2.0_08-09-2016", description = "This plugin is to configure the repeating group FIX messages for different message type", nameToDisplay = "Repeating Group Configuration")
public class RepeatingGroupsConfigDescriptor implements ConfigDescriptor, IAccessControlPlugin
{
    private static final long serialVersionUID = 1L;

    /**
     * Path under which every repeating group instance is stored and loaded; it is also the key of
     * the root description.
     */
    public static final String REPEATING_GROUPS_PATH = "/System Settings/General/RepeatingGroups";
    /**
     * Key of the single child setting whose value is the whole repeating group tree.
     */
    public static final String REPEATING_GROUPS_KEY = "RepeatingGroups";
    /**
     * Instance id that migration saves to; a lone instance stored under any other id is moved to
     * this id.
     */
    public static final String REPEATING_GROUPS_GLOBAL  = "Global";
    /**
     * Static, so shared by every instance of this class. It is set only after migration finishes
     * without an exception, so a failed attempt is retried on the next getConfigDescriptions call.
     */
    private static boolean isMigrationDone = false;

    /**
     * Type and name passed to loadBytes, together with GLOBAL, to fetch the stored XML spec that
     * migrateXmlToConfig converts.
     */
    public static final String FIX_SPEC_TYPE = "FIX_SPEC_TYPE";
    public static final String FIX_SPEC_NAME = "FIX_SPEC_NAME";

    public static final String REPEATING_GROUP_CONFIGURATION_DESCRIPTION =
            "Provides the ability to create, modify, and delete repeating groups defined within Portware.  The message types are based on FIX 4.2 and are the only modifiable message types." +
            "  The repeating group definitions will only effect the inbound message processing,  configured in each Destination based on compID pair.The messages going through outbound destinations " +
            "(leaving Portware)do not use these repeating group definitions.";

    /**
     * The description is built before migrating, so the list is returned even when migration
     * fails; migration errors are logged inside migrateConfig and never thrown from here.
     */
    @Override
    public List<ConfigDescription> getConfigDescriptions()
    {
        List<ConfigDescription> configDescriptions = new ArrayList<>();
        configDescriptions.add(getConfigParamsConfigDescriptor());

        if(!isMigrationDone)
        {
            migrateConfig();
        }

        return configDescriptions;
    }

    /**
     * Loads every stored instance at the repeating group path. With none stored, it seeds the
     * Global instance from XML or from defaults. Otherwise each instance's tree gains any missing
     * message types and is saved only if something was added.
     */
    private void migrateConfig()
    {
        try
        {
            Set<Config> configs = ConfigManagerFactory.getInstance().getConfigManager().loadConfigs(REPEATING_GROUPS_PATH);
            if(configs != null && configs.size() > 0)
            {
                // A lone instance with a non-Global id is resaved as Global and then deleted, and
                // the loop stops there.
                boolean onlyOneConfig = configs.size() == 1;
                for (Config repeatingGroupConfig : configs)
                {
                    Config childConfig = repeatingGroupConfig.getChild(REPEATING_GROUPS_KEY);
                    if(childConfig != null && childConfig.getValue() != null)
                    {
                        // The child's value is itself a Config holding one child per message type,
                        // which is how updateConfig and the validator read it.
                        Config config = (Config) childConfig.getValue();
                        // Runs before the move below, so a relocated instance also gains any
                        // missing message types.
                        boolean isConfigUpdated = updateConfig(config);

                        if(onlyOneConfig && !repeatingGroupConfig.getId().equals(REPEATING_GROUPS_GLOBAL))
                        {
                            // The Global copy is saved before the old instance is deleted, so if
                            // the save throws, the old instance stays, the flag stays false, and
                            // the move is retried on the next call.
                            saveConfigGlobal(config);
                            ConfigManagerFactory.getInstance().getConfigManager().deleteConfig(new ConfigPath(REPEATING_GROUPS_PATH, repeatingGroupConfig.getId()));
                            Log.notice(RepeatingGroupDataMigration.class.getSimpleName(), "migrateConfig()", "Deleted old repeating group config description.");
                            break;
                        }

                        // Instances that already list every supported message type are not
                        // rewritten.
                        if(isConfigUpdated)
                        {
                            saveConfig(config, repeatingGroupConfig.getId());
                        }
                    }
                }
            }
            else
            {
                migrateXmlToConfig();
            }

            // Reached only when nothing above threw.
            isMigrationDone = true;
        }
        catch (Exception ex)
        {
            Log.error(RepeatingGroupsConfigDescriptor.class.getName(), "migrateConfig()", "Failed to migrate repeating group config description", ex);
        }
    }

    /**
     * Collects the keys of the existing children and appends a default-filled child for each
     * supported message type whose name is not among them. Example: with three supported types and
     * children named for two of them, one child is added and true is returned. With all three
     * present, it returns false and leaves config unchanged.
     */
    private boolean updateConfig(Config config)
    {
        boolean isUpdated = false;
        List<Config> childList = config.getChildren();
        List<String> messageNames = new ArrayList<>();
        for (Config childConfig : childList)
        {
            messageNames.add(childConfig.getKey());
        }

        List<SupportedMessageType> supportedMessageTypes = StaticFixDataManager.getInstance().getSupportedMessageTypes();
        for (SupportedMessageType messageType : supportedMessageTypes)
        {
            if(!messageNames.contains(messageType.name))
            {
                // Default repeating group fields for this message type, looked up by the type
                // object rather than by its name.
                List<MessageField> repeatingGroupDataList = StaticFixDataManager.getInstance().getMessageToDefaultRepeatingGroup().get(messageType);
                config.addChild(RepeatingGroupUtility.createConfig(messageType, repeatingGroupDataList));
                isUpdated = true;
            }
        }

        return isUpdated;
    }

    /**
     * Tries to convert the stored XML spec; any read or conversion failure is logged at notice
     * level and falls through to the default tree. Only the save can throw out of this method. If
     * both sources fail, nothing is saved, yet migrateConfig still marks migration done.
     */
    private void migrateXmlToConfig() throws Exception
    {
        byte[] fileBytes = null;
        Config migratedConfig = null;
        try
        {
            fileBytes = ConfigUtilFactory.getDefaultInstance().loadBytes("GLOBAL", FIX_SPEC_TYPE, FIX_SPEC_NAME);
            // An absent or empty stored spec skips conversion and goes straight to the defaults.
            if(fileBytes != null && fileBytes.length > 0)
            {
                Log.notice(RepeatingGroupDataMigration.class.getSimpleName(), "migrateXmlToConfig()", "About to convert the old xml");
                migratedConfig = RepeatingGroupDataMigration.convertOldXMLSettingToConfig(fileBytes);
                if(migratedConfig != null)
                {
                    Log.notice(RepeatingGroupDataMigration.class.getSimpleName(), "migrateXmlToConfig()", "XML conversion is complete.");
                }
                else
                {
                    Log.notice(RepeatingGroupDataMigration.class.getSimpleName(), "migrateXmlToConfig()", "Failed to convert xml configuration to config.");
                }
            }
        }
        catch (Exception e)
        {
            Log.notice(RepeatingGroupDataMigration.class.getSimpleName(), "migrateXmlToConfig()", e.getMessage(), e);
        }

        if(migratedConfig == null)
        {
            try
            {
                migratedConfig = RepeatingGroupUtility.loadDefaultConfig();
            }
            catch (Exception e)
            {
                Log.notice(RepeatingGroupDataMigration.class.getSimpleName(), "migrateXmlToConfig()", e.getMessage(), e);
            }
        }

        if(migratedConfig != null)
        {
            saveConfigGlobal(migratedConfig);
        }
    }

    private void saveConfigGlobal(Config migratedConfig) throws Exception
    {
        saveConfig(migratedConfig, REPEATING_GROUPS_GLOBAL);
    }

    /**
     * Assigns new keys through setNewKey, then wraps the tree in the outer config and saves it
     * under the given id. It serves both to create the Global instance and to resave an updated
     * instance under its own id.
     */
    private void saveConfig(Config migratedConfig, String id) throws Exception
    {
        RepeatingGroupUtility.setNewKey(migratedConfig);
        Config config = RepeatingGroupDataMigration.createWrapperForConfigManually(migratedConfig);
        config.setId(id);
        ConfigManagerFactory.getInstance().getConfigManager().saveConfig(config);
        Log.notice(RepeatingGroupDataMigration.class.getSimpleName(), "saveConfig()", "Saved repeating group config description.");
    }

    /**
     * Adds the RepeatingGroups child to the root description. Its value is a whole Config tree,
     * edited inline by the named editor class and checked by the validator below.
     */
    private void populateTree(ConfigDescription configDescriptor)
    {
        ConfigDescription repeatingGroupsConfigDescription = new ConfigDescription();
        repeatingGroupsConfigDescription.setKey(REPEATING_GROUPS_KEY);
        repeatingGroupsConfigDescription.setType(Config.class);
        repeatingGroupsConfigDescription.setDescription(REPEATING_GROUP_CONFIGURATION_DESCRIPTION);
        repeatingGroupsConfigDescription.setEditableValues(true);
        repeatingGroupsConfigDescription.setIsInlineComponent(true);

        EditorProperty repeatingGroupEditorProperty = new EditorProperty(RepeatingGroupEditor.class.getName());
        repeatingGroupsConfigDescription.setEditorProperty(repeatingGroupEditorProperty);
        repeatingGroupsConfigDescription.setPropertyValidator(new IPropertyValidator()
        {
            private static final long serialVersionUID = 1L;

            @Override
            public String validate(Config config)
            {
                if(config == null)
                {
                    return null;
                }
                // The outer config's value holds the tree, with one child per message type.
                Config childConfig = (Config)config.getValue();

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("<html>");

                boolean isThereValidationContent = false;
                for(Config messageConfig: childConfig.getChildren())
                {
                    List<Config> groupsWithoutChildrenConfigList = getGroupsWithoutChildrenUnderMessage(messageConfig);
                    if(!groupsWithoutChildrenConfigList.isEmpty())
                    {
                        isThereValidationContent = true;
                        stringBuilder.append("Group");
                        // Noun and verb agree with the count: one group gives Group: and is, while
                        // more give Groups: and are.
                        if (groupsWithoutChildrenConfigList.size() > 1) stringBuilder.append("s");
                        stringBuilder.append(": ");

                        boolean firstAppearance = true;
                        for (Config groupsWithoutChildrenConfig : groupsWithoutChildrenConfigList)
                        {
                            String name = RepeatingGroupTagFieldManager.getNameFromConfig(groupsWithoutChildrenConfig);
                            if(firstAppearance)
                            {
                                firstAppearance = false;
                                stringBuilder.append(name);
                            }
                            else
                            {
                                stringBuilder.append(" ,");
                                stringBuilder.append(name);
                            }
                        }

                        stringBuilder.append(" under ");
                        stringBuilder.append(RepeatingGroupTagFieldManager.getMessageTypeFromConfig(messageConfig));
                        stringBuilder.append(" (");
                        stringBuilder.append(RepeatingGroupTagFieldManager.getNameFromConfig(messageConfig));
                        stringBuilder.append(')');
                        if (groupsWithoutChildrenConfigList.size() > 1)
                        {
                            stringBuilder.append(" are ");
                        }
                        else
                        {
                            stringBuilder.append(" is ");
                        }
                        stringBuilder.append("empty. ");
                        stringBuilder.append("<br/>");
                    }
                }

                stringBuilder.append("</html>");

                // The html wrapper alone does not count as content, so null is returned.
                if(!isThereValidationContent) return null;

                return stringBuilder.toString();
            }

            // Depth-first search. An empty group node is returned and not descended; any other
            // node, including a group that has children, is searched through all its children. A
            // null node yields an empty list.
            private List<Config> getGroupsWithoutChildrenUnderMessage(Config parentConfig)
            {
                List<Config> returnConfigList = new ArrayList<>();
                if(parentConfig == null) return returnConfigList;

                if(isGroupConfigWithoutChildren(parentConfig))
                {
                    returnConfigList.add(parentConfig);
                    return returnConfigList;
                }

                List<Config> configChildren = parentConfig.getChildren();
                for(Config configChild: configChildren)
                {
                    List<Config> groupWithoutChilrenUnderMessageList = getGroupsWithoutChildrenUnderMessage(configChild);
                    returnConfigList.addAll(groupWithoutChilrenUnderMessageList);
                }

                return returnConfigList;
            }

            // A node qualifies only if it is a group node and has zero children; empty non-group
            // nodes are ignored.
            private boolean isGroupConfigWithoutChildren(Config config)
            {
                return isGroupConfig(config) && isConfigWithoutChildren(config);
            }

            private boolean isGroupConfig(Config config)
            {
                return RepeatingGroupUtility.isGroupTypeNode(config);
            }

            private boolean isConfigWithoutChildren(Config config)
            {
                return config.getChildCount() == 0;
            }
        });

        // The default tree gets fresh keys before it becomes the setting's default, just as saved
        // trees do in saveConfig.
        Config defaultConfig = RepeatingGroupUtility.loadDefaultConfig();
        RepeatingGroupUtility.setNewKey(defaultConfig);
        repeatingGroupsConfigDescription.setDefaultValue(defaultConfig);

        configDescriptor.addChild(repeatingGroupsConfigDescription);
    }

    /**
     * Root description keyed by the storage path. It allows multiple instances, is UN_ASSIGNABLE,
     * and grants the ADMIN group ALL_ACCESS after the child tree is added.
     */
    private ConfigDescription getConfigParamsConfigDescriptor()
    {
        ConfigDescription configDescriptor = new ConfigDescription();
        configDescriptor.setKey(REPEATING_GROUPS_PATH);
        configDescriptor.setMultipleInstances(true);
        configDescriptor.setAssignability(ConfigDescription.USER_ASSINABILITY.UN_ASSIGNABLE);

        populateTree(configDescriptor);
        configDescriptor.addGroupPermissions("ADMIN", new Permissions.PERMISSION[]{Permissions.PERMISSION.ALL_ACCESS});

        return configDescriptor;
    }

    /**
     * Default access comes from the shared template utility rather than from a per-role map built
     * here.
     */
    @Override
    public Map<Role, PluginAccessManager.Permission> getDefaultAccessLevels()
    {
        return PluginAccessTemplateUtil.getAdimOnlyPluginTemplate();
    }
}
