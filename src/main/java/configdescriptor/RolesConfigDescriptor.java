/*
 * Describes one "/Roles" configuration node with two inline children: an editable list of role
 * names and a plugin access table. Every call to getConfigDescriptions also seeds the stored
 * default config through saveInitialConfig. That step merges stored role names with the default
 * roles, refreshes the plugin access rows for those roles, and saves only when an update reports a
 * change. The role list validator rejects, in this order, an empty list, duplicate names, missing
 * default roles and roles still assigned to users but absent from the list.
 */
package configdescriptor;

import com.indigo.utils.Log;
import com.indigo.utils.StringUtils;
import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptor;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.EditorProperty;
import com.portware.configuration.IPropertyValidator;
import com.portware.configuration.Permissions;
import com.portware.configuration.util.GenericPluginUtils;
import com.portware.utils.PortwareAnnotation;
import com.portware.utils.role.PluginAccess;
import com.portware.utils.role.PluginAccessManager;
import com.portware.utils.role.PluginAccessTemplateUtil;
import com.portware.utils.role.Role;
import com.portware.utils.role.RolesManager;
import com.portware.utils.role.ui.PluginAccessTableEditor;
import com.portware.utils.role.ui.PluginsImportHandler;
import com.portware.utils.role.ui.RolesImportHandler;
import com.portware.utils.role.ui.RolesListEditor;
import com.portware.utils.role.ui.RolesPluginAccessDefaultValueProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

@PortwareAnnotation(
          version = "12/18/12",
          description = "Configuration of Roles/Plugin Access Level",
          nameToDisplay = "Roles/Plugin Access Level Configuration")
public class RolesConfigDescriptor implements ConfigDescriptor
{
          private static final long serialVersionUID = 1L;
          /**
           * Category label for the role list child only.
           */
          private static final String ROLES_CONFIG_CATEGORY = "Roles Configuration";
          /**
           * Serves as both the key and the category of the table child; saveInitialConfig finds
           * that child by comparing this key case-insensitively.
           */
          private static final String PLUGIN_ACCESS_TABLE_CATEGORY = "Plugin Access Configuration";
          public static final String CONFIG_ID_SEPARATOR = "|";
          /**
           * Passed as the source name in log calls.
           */
          private static final String CLASS_NAME = RolesConfigDescriptor.class.getName();

          /**
           * Returns a one-element list, but it also writes to the config store as a side effect,
           * so callers that only want the description still trigger saveInitialConfig.
           */
          public List<ConfigDescription> getConfigDescriptions()
          {
                    List<ConfigDescription> configDescriptions = new ArrayList<ConfigDescription>();
                    configDescriptions.add(getConfigParamsConfigDescriptor());

                    // Index 0 is the single description added just above.
                    saveInitialConfig(configDescriptions.get(0));

                    return configDescriptions;
          }

          /**
           * getConfigDescriptions already runs saveInitialConfig on the description it builds, so
           * this public call runs the merge-and-save logic twice on two freshly built
           * descriptions.
           */
          public void saveInitialConfig()
          {
                    saveInitialConfig(getConfigDescriptions().get(0));
          }

          /**
           * Walks the child descriptions and updates the matching children of the default config
           * in place. Children with keys other than "Roles" or the table key are left untouched.
           * At most one save is made, and only if some update returned true.
           */
          private void saveInitialConfig(ConfigDescription cd)
          {
                    Config defaultConfig = cd.getDefaultConfig();

                    boolean updateFlag = false;
                    for (ConfigDescription childCD : cd.getChildren())
                    {
                              String childKey = childCD.getKey();
                              Config childConfig = defaultConfig.getChild(childKey);
                              if (childKey.equals("Roles"))
                              {
                                        boolean localupdateFlag = updateRolesChildConfig(childConfig);
                                        // Once set, the flag stays true. Because the update call
                                        // sits on the line before this, each child is still
                                        // updated even after an earlier child has already reported
                                        // a change.
                                        updateFlag = updateFlag ? updateFlag : localupdateFlag;
                              }
                              else if (childKey.equalsIgnoreCase(PLUGIN_ACCESS_TABLE_CATEGORY))
                              {
                                        boolean localupdateFlag = updatePluginAccessTableChildConfig(childConfig);
                                        updateFlag = updateFlag ? updateFlag : localupdateFlag;
                              }
                    }
                    if (updateFlag)
                    {
                              try
                              {
                                        // Saves the whole default config. A failure is logged and
                                        // swallowed, so callers get no signal that nothing was
                                        // saved.
                                        ConfigManagerFactory.getInstance().getConfigManager().saveConfig(defaultConfig);
                              }
                              catch (Exception e)
                              {
                                        Log.error(CLASS_NAME, "saveInitialConfig", e);
                              }
                    }
          }

          /**
           * Builds the role set for the access table: plugin default roles first, then each stored
           * role name that is not already present. Presence is decided by Role.equals through
           * contains. The boolean from GenericPluginUtils.updatePluginConfig becomes this child's
           * changed flag.
           */
          private boolean updatePluginAccessTableChildConfig(Config childConfig)
          {
                    Map<String, PluginAccess> pluginAccessMap = GenericPluginUtils.getPluginAccessMapFromConfig();
                    // Wrapped in a new ArrayList so that adding stored roles below extends a local
                    // list rather than the collection the manager returned.
                    List<Role> defaultRoles = new ArrayList<Role>(PluginAccessManager.getPluginDefaultRoles());
                    List<String> rolesFromDB = getRolesFromDB();
                    for (String role : rolesFromDB)
                    {
                              Role newRole = new Role(role);
                              if (!defaultRoles.contains(newRole))
                              {
                                        defaultRoles.add(newRole);
                              }
                    }
                    return GenericPluginUtils.updatePluginConfig(defaultRoles, pluginAccessMap, childConfig);
          }

          /**
           * Appends each default role name absent from the stored list, keeping stored order
           * first. For example, stored [TRADER] with defaults ADMIN and TRADER gives [TRADER,
           * ADMIN] and returns true. If every default is already present, it returns false.
           */
          private boolean updateRolesChildConfig(Config childConfig)
          {
                    boolean updateFlag = false;
                    List<String> rolesFromDB = getRolesFromDB();
                    List<Role> defaultRoles = RolesManager.getDefaultRoles();
                    for (Role defaultRole : defaultRoles)
                    {
                              if (!rolesFromDB.contains(defaultRole.getName()))
                              {
                                        rolesFromDB.add(defaultRole.getName());
                                        updateFlag = true;
                              }
                    }
                    // The value is written even when nothing was appended; only the returned flag
                    // decides whether saveInitialConfig saves.
                    childConfig.setValue(rolesFromDB);
                    return updateFlag;
          }

          /**
           * Returns the "Roles" value of the first stored "/Roles" config, or a new empty list
           * when there is none or loading fails. Any exception, including a missing "Roles" child,
           * is logged and treated as no stored roles.
           */
          @SuppressWarnings("unchecked")
          private List<String> getRolesFromDB()
          {
                    List<String> rolesNameList = null;
                    try
                    {
                              Set<Config> configs = ConfigManagerFactory.getInstance().getConfigManager().loadConfigs("/Roles");
                              if (configs.size() > 0)
                              {
                                        // The set is converted to an array only to reach one
                                        // element. With several stored configs, which one is read
                                        // depends on the set's iteration order.
                                        Config[] config = configs.toArray(new Config[configs.size()]);
                                        Config childConfig = config[0].getChild("Roles");
                                        rolesNameList = (List<String>) childConfig.getValue();
                              }
                    }
                    catch (Exception e)
                    {
                              Log.error(this.getClass().getName(), "getRolesFromDB", e);
                    }

                    if (rolesNameList == null)
                    {
                              rolesNameList = new ArrayList<String>();
                    }
                    return rolesNameList;
          }

          /**
           * CollectionUtils.subtract removes one occurrence per distinct name and leaves only the
           * extra copies. For example, [A, B, A, A] minus {A, B} gives [A, A]. The result is empty
           * when every name is unique.
           */
          private Collection<String> getDuplicateRoles(List<String> rolesList)
          {
                    Set<String> rolesSet = new HashSet<String>(rolesList);
                    return CollectionUtils.subtract(rolesList, rolesSet);
          }

          /**
           * Uses an exact, case-sensitive match on the names, and returns the missing default
           * names in the order the defaults are listed.
           */
          private List<String> getMissingDefaultRoles(final List<String> rolesList)
          {
                    List<String> returnValue = new ArrayList<String>();
                    List<Role> defaultRoles = RolesManager.getDefaultRoles();
                    for (Role role : defaultRoles)
                    {
                              if (!rolesList.contains(role.getName()))
                              {
                                        returnValue.add(role.getName());
                              }
                    }
                    return returnValue;
          }

          /**
           * Collects every non-empty role name assigned to any user that the list lacks. User role
           * names are trimmed before comparison, but list entries are not, so " A" in the list
           * does not cover a user's "A". Exceptions from loading users propagate to the validator,
           * which turns them into a message.
           */
          private Set<String> getMissingAssignedRoles(final List<String> rolesList) throws Exception
          {
                    Set<String> returnVaue = new HashSet<String>();

                    Set<Config> userConfigs = ConfigManagerFactory.getInstance().getConfigManager().getUsers();
                    for (final Config userConfig : userConfigs)
                    {
                              Config rolesConfig = userConfig.getChild("Roles");
                              if (rolesConfig != null)
                              {
                                        List<String> userRoles = (List<String>) rolesConfig.getValue();
                                        for (String userRole : userRoles)
                                        {
                                                  if (!StringUtils.isNullOrEmpty(userRole) && !rolesList.contains(userRole.trim()))
                                                  {
                                                            returnVaue.add(userRole.trim());
                                                  }
                                        }

                              }
                    }
                    return returnVaue;
          }


          /**
           * Attaches two child descriptions to the given parent: the role list with its validator,
           * and the plugin access table.
           */
          private void addRoleGroup(ConfigDescription configDescriptor)
          {
                    ConfigDescription roleConfigDescription = new ConfigDescription();
                    roleConfigDescription.setKey("Roles");
                    roleConfigDescription.setType(List.class);
                    roleConfigDescription.setDescription("Set different roles");
                    roleConfigDescription.setEditableValues(true);
                    roleConfigDescription.setCategory(ROLES_CONFIG_CATEGORY);
                    roleConfigDescription.setIsInlineComponent(true);

                    EditorProperty rolesEditorProperty = new EditorProperty(RolesListEditor.class.getName());
                    roleConfigDescription.setEditorProperty(rolesEditorProperty);
                    // The import handler is given as a class object under the custom property key.
                    roleConfigDescription.addCustomProperty(ConfigDescription.CUSTOM_PROPERTY.CONFIG_IMPORT_HANDLER_IMPL.getKey(), RolesImportHandler.class);
                    configDescriptor.addChild(roleConfigDescription);
                    // Returns null when the list is acceptable. Otherwise it returns the message
                    // for the first failing check and never reports more than one problem.
                    roleConfigDescription.setPropertyValidator(new IPropertyValidator()
                    {
                              private static final long serialVersionUID = 1L;

                              public String validate(Config config)
                              {
                                        try
                                        {
                                                  @SuppressWarnings("unchecked")
                                                  List<String> rolesList = (List<String>) config.getValue();
                                                  // A null or empty list fails immediately with "
                                                  // Roles missing".
                                                  if (rolesList != null && rolesList.size() > 0)
                                                  {
                                                            //check duplicates
                                                            Collection<String> duplicates = getDuplicateRoles(rolesList);
                                                            // The default-role and assigned-role checks run only
                                                            // when there are no duplicates, so a list with both
                                                            // problems reports only the duplicates.
                                                            if (duplicates == null || duplicates.size() <= 0)
                                                            {
                                                                      //check default and user assigned roles missing
                                                                      List<String> missingDefaultRoles = getMissingDefaultRoles(rolesList);
                                                                      if (missingDefaultRoles != null && missingDefaultRoles.size() > 0)
                                                                      {
                                                                                return " Default Roles " + missingDefaultRoles + " missing";
                                                                      }

                                                                      Set<String> missingAssignedRoles = getMissingAssignedRoles(rolesList);
                                                                      if (missingAssignedRoles != null && missingAssignedRoles.size() > 0)
                                                                      {
                                                                                return " Assigned Roles " + missingAssignedRoles + " missing";
                                                                      }
                                                            } else {
                                                                      return " Duplicate entries for Roles " + duplicates;
                                                            }
                                                  } else {
                                                            return " Roles missing";
                                                  }

                                        }
                                        catch (Exception e)
                                        {
                                                  Log.error("RolesConfigDescriptor", "validate(Config config)", e);
                                                  // Any exception, such as one from loading users in
                                                  // getMissingAssignedRoles, becomes a validation
                                                  // message instead of propagating to the editor.
                                                  return e.getMessage() + "\n Please see logs for details";
                                        }
                                        // Reached only when all three checks pass.
                                        return null;
                              }
                    });
                    // The key here must equal PLUGIN_ACCESS_TABLE_CATEGORY, or saveInitialConfig
                    // will not refresh this child.
                    ConfigDescription pluginAccessTableConfigDescription = new ConfigDescription();
                    pluginAccessTableConfigDescription.setKey(PLUGIN_ACCESS_TABLE_CATEGORY);
                    pluginAccessTableConfigDescription.setType(Config.class);
                    pluginAccessTableConfigDescription.setDescription("Control the access level for each plugin's configurations node for each role.");
                    pluginAccessTableConfigDescription.setEditableValues(true);
                    pluginAccessTableConfigDescription.setCategory(PLUGIN_ACCESS_TABLE_CATEGORY);
                    pluginAccessTableConfigDescription.setIsInlineComponent(true);
                    pluginAccessTableConfigDescription.setDisplayName("Plugin Configuration Access Control");

                    EditorProperty pluginAccessTableEditorProperty = new EditorProperty(PluginAccessTableEditor.class.getName());
                    pluginAccessTableConfigDescription.setEditorProperty(pluginAccessTableEditorProperty);
                    // Flags this description as a table, alongside its table editor.
                    pluginAccessTableConfigDescription.addCustomProperty(ConfigDescription.CUSTOM_PROPERTY.IS_TABLE_CONFIG_DESCRIPTION.getKey(), true);
                    pluginAccessTableConfigDescription.addCustomProperty(ConfigDescription.CUSTOM_PROPERTY.CONFIG_IMPORT_HANDLER_IMPL.getKey(), PluginsImportHandler.class);
                    configDescriptor.addChild(pluginAccessTableConfigDescription);
          }

          /**
           * Builds the root description. Its "/Roles" key is the same path getRolesFromDB loads
           * from. It allows a single instance, is not assignable to users, grants the ADMIN group
           * full access and names a provider class for default values.
           */
          private ConfigDescription getConfigParamsConfigDescriptor()
          {
                    ConfigDescription configDescriptor = new ConfigDescription();
                    configDescriptor.setKey("/Roles");
                    configDescriptor.setDisplayName("/Administration/Roles");
                    configDescriptor.setMultipleInstances(false);
                    configDescriptor.setAssignability(ConfigDescription.USER_ASSINABILITY.UN_ASSIGNABLE);
                    addRoleGroup(configDescriptor);
                    configDescriptor.addGroupPermissions("ADMIN", new Permissions.PERMISSION[] { Permissions.PERMISSION.ALL_ACCESS });
                    configDescriptor.addCustomProperty(ConfigDescription.CUSTOM_PROPERTY.DEFAULT_CONFIG_PROVIDER_IMPL.getKey(), RolesPluginAccessDefaultValueProvider.class);
                    return configDescriptor;
          }

          /**
           * Delegates entirely to PluginAccessTemplateUtil.
           */
          public Map<Role, PluginAccessManager.Permission> getDefaultAccessLevels()
          {
                    return PluginAccessTemplateUtil.getAdimOnlyPluginTemplate();
          }
}
