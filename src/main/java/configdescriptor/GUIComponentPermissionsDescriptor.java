/*
 * Declares one global tree of boolean switches for client UI components, such as menu items, popup
 * items, buttons, tabs and panes, and migrates older per-user settings into that tree.
 * getConfigDescriptions builds a single global, unassignable parent whose children all default to
 * true and use a radio-button editor. getMigratedConfigList forces the permanently disabled keys
 * to false and tallies each other key's old stored value across users. It sets the global value to
 * the majority, issues per-user overrides for the minority, then saves the global config with a
 * done flag. isMigrationDone reads that flag back, and the migration must run in that order for
 * the flag to mean anything.
 */
package configdescriptor;

import com.indigo.utils.Log;
import com.indigo.utils.properties.ConfigUtilFactory;
import com.indigo.utils.properties.IConfigUtil;
import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptor;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.EditorProperty;
import com.portware.configuration.IConfigManager;
import com.portware.configuration.MigrateableConfigDescriptor;
import com.portware.configuration.data.ConfigConstants;
import com.portware.configuration.data.OverrideDetails;
import com.portware.configuration.global.GlobalPropertiesManager;
import com.portware.configuration.ui.editor.RadioButtonBooleanEditor;
import com.portware.utils.PortwareAnnotation;
import com.portware.utils.role.IAccessControlPlugin;
import com.portware.utils.role.PluginAccessManager;
import com.portware.utils.role.PluginAccessTemplateUtil;
import com.portware.utils.role.Role;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The annotation supplies the display name and description shown for this plugin. The class plays
 * three roles: it supplies the description tree, the default role permissions, and the migration
 * hooks getMigratedConfigList and isMigrationDone. Each instance holds only the unsupported-user
 * set and the shared editor property. The permanently-disabled lookup set is static, so every
 * instance shares it.
 */
@PortwareAnnotation(version = "v1.1_05-12-2017", description = "This plugin is used to enable/disable UI elements in the Portware client.", nameToDisplay = "GUI Component Permissions Configuration")
public class GUIComponentPermissionsDescriptor implements ConfigDescriptor, IAccessControlPlugin, MigrateableConfigDescriptor {
	private static final long serialVersionUID = 1L;

	/**
	 * One key ties together three things that must stay in step: the parent description's key, the
	 * global Config that migration loads and saves, and the target of every per-user override. If
	 * it changed, loadGlobalConfig here would look under the new key and no longer find a config
	 * stored under the old one.
	 */
	public static final String UI_COMPONENT_PERMISSIONS_CONFIG_KEY = "/Administration/Portware Client Components";
	/**
	 * Source tag passed to every log call in this class.
	 */
	private static final String CLASS_NAME = GUIComponentPermissionsDescriptor.class.getSimpleName();
	/**
	 * Component keys that migration forces to false in the global config and leaves out of the
	 * per-user tally. The listed key is not among the descriptions built below, so when the global
	 * config lacks it, migration adds it as a new false child.
	 */
	private static final String[] PERMANANTLY_DISABLED_COMP_KEYS = new String[] {
			"mainmenu.data.chart"
	};
	/**
	 * Lookup set filled from the array above by initializeMigration and read by the analysis and
	 * by updateGlobalConfig. Being static, it is shared across instances and stays empty until
	 * some instance starts a migration. Being a HashSet, repeated filling adds nothing new.
	 */
	private static final Set<String> permanentlyDisabledKeys = new HashSet<String>();
	/**
	 * User IDs that are never tallied or overridden; getValidUserIDs removes them from the
	 * manager's user list before any old data is loaded.
	 */
	private static final String[] UNSUPPORTED_USER_IDS = new String[] {
			"server",
			"portware",
			"guest",
			"algouser",
			"facelessclient"
	};
	/**
	 * Per-instance lookup form of the array above, filled by initializeMigration; until that runs
	 * it is empty and getValidUserIDs removes nobody.
	 */
	private final Set<String> unsupportedUserIDSet = new HashSet<String>();
	
	/**
	 * Attribute set to true on the global config just before the migration saves it;
	 * checkAttribute reads it back, and only a Boolean true counts as done.
	 */
	public static final String MIGRATION_DONE_KEY = "MIGRATION_DONE";
	/**
	 * Type and name passed together to IConfigUtil.loadObject to fetch each user's old feature
	 * map, which migration reads by component key.
	 */
	public static final String OLD_GUI_CONFIGURATION_TYPE = "GUI_CONFIGURATION_TYPE";
	public static final String OLD_GUI_CONFIGURATION_NAME = "GUI_CONFIGURATION_NAME";

	/**
	 * Default value passed for every description built below, so each component is declared as
	 * enabled.
	 */
	private final boolean DEFAULT_PROPERTY_VALUE = true;
	/**
	 * Passed as the required flag for every description, so none of these switches is marked
	 * required.
	 */
	private final boolean DEFAULT_REQUIRED_VALUE = false;
	/**
	 * A single editor property shared by every description, always paired with
	 * RadioButtonBooleanEditor as the editor class in the same call.
	 */
	private EditorProperty radioEditorProperty = new EditorProperty(RadioButtonBooleanEditor.class.getName());

	/**
	 * Puts exactly one entry, the parent built by createUIComponentPropertiesDescription, into the
	 * supplied list; migration later reads its argument list at index 0.
	 */
	private void createNodes(List<ConfigDescription> list) {
		ConfigDescription uiPermsParent = createUIComponentPropertiesDescription();
		list.add(uiPermsParent);
	}


	/**
	 * Builds a new list and a new description tree on each call, which also repeats the
	 * child-count log line each time.
	 */
	@Override
	public List<ConfigDescription> getConfigDescriptions() {
		List<ConfigDescription> list = new ArrayList<>();
		createNodes(list);
		return list;
	}
	
	/**
	 * Default role permissions come straight from
	 * PluginAccessTemplateUtil.getAdimOnlyPluginTemplate; no role is adjusted here.
	 */
	@Override
	public Map<Role, PluginAccessManager.Permission> getDefaultAccessLevels() {
		return PluginAccessTemplateUtil.getAdimOnlyPluginTemplate();
	}

	/**
	 * Runs the migration in a fixed order: fill the lookup sets, load the global config, force the
	 * disabled keys off, analyze old user values, then mark the config done and save it. The
	 * analysis sets majority values and issues user overrides along the way. Every path returns
	 * null, so the caller gets no Config list back; the work is done through the config manager
	 * and the override calls. Exceptions inside the try are logged and swallowed, which leaves the
	 * done flag unsaved.
	 */
	private List<Config> migrateOldUIComponentProperties(List<ConfigDescription> configDescriptionList) {
		final String method = "migrateOldUIComponentProperties";

		// This read sits before the try block, so an empty list throws IndexOutOfBoundsException
		// out to the caller instead of reaching the catch below.
		ConfigDescription uiPermsParent = configDescriptionList.get(0);

		try {
			
			// This manager supplies the user list and performs the final save; the global config
			// itself is fetched through a second factory lookup below.
			IConfigManager configManager = ConfigManagerFactory.getInstance().getConfigManager();

			Log.notice(CLASS_NAME, method, "Migration of old UI component configuration started ...");
			// Must run before the analysis. It fills the unsupported-user set used by
			// getValidUserIDs and the static disabled-key set used to skip keys. Without it every
			// user would be tallied and the disabled key would be treated like any other.
			initializeMigration();
			
			// Loaded under the same key the descriptions use; its children hold the per-component
			// boolean values that the analysis rewrites in memory.
			Config globalConfig = ConfigManagerFactory.getInstance().getConfigManager().loadGlobalConfig(UI_COMPONENT_PERMISSIONS_CONFIG_KEY);
			
			// With no global config there is nothing to migrate into. Returning here saves
			// nothing, so the done flag stays unset and isMigrationDone keeps reporting false
			// while the config is missing.
			if (globalConfig == null) {
				Log.notice(CLASS_NAME,"getMigratedConfigList","Global config not created for Key : " + UI_COMPONENT_PERMISSIONS_CONFIG_KEY);
				return null;
			}
			
			// Runs before the analysis, so the disabled keys already hold false when the loop
			// skips them. It also runs before the save, so this change is persisted together with
			// the majority values.
			addPermanentlyDisabledConfigs(globalConfig, method);

			// Rewrites the global children to majority values and issues user overrides as it
			// goes. Any failure comes back as an IllegalStateException, which the catch below
			// logs, so the flag and save are skipped. Overrides already issued for earlier keys
			// are not undone.
			Map<String, Config> userConfigs = analyzeEffectiveUserConfigs(configManager, globalConfig);
			Log.notice(CLASS_NAME, method, "Persisting global configurations ...");
			// The flag is set only after the analysis returns, on the same object that is saved
			// next, so a failed analysis never marks the migration done.
			globalConfig.addAttribute(MIGRATION_DONE_KEY, true);
			configManager.saveConfig(globalConfig);
			
			
			// The analysis returns null rather than an empty map when no user needed an override,
			// hence the null check; the key set names the users that received overrides.
			if ((userConfigs != null) && !userConfigs.isEmpty()) {
				Log.notice(CLASS_NAME, method, "Users overriden : " + userConfigs.keySet().toString());
			}

			
			Log.notice(CLASS_NAME, method, "Migration successfully completed.");

		} catch (Exception e) {
			// Only the message is formatted into the log; the method still returns null, so the
			// return value is the same whether the migration succeeded or failed. Only the saved
			// done flag tells the two apart.
			Log.error(CLASS_NAME, method, "Error occurred during migration: {0}", e.getMessage(), e);
		}

		return null;
	}

	/**
	 * Copies both constant arrays into their lookup sets. Calling it again does no harm because
	 * sets ignore duplicates. The disabled-key set is static, so a call from any instance fills it
	 * for all of them.
	 */
	private void initializeMigration() {
		for (String userID : UNSUPPORTED_USER_IDS) {
			this.unsupportedUserIDSet.add(userID);
		}
		for (String key : PERMANANTLY_DISABLED_COMP_KEYS) {
			permanentlyDisabledKeys.add(key);
		}
	}

	/**
	 * For each permanently disabled key, adds a new false child when the global config lacks that
	 * key, or sets the existing child to false. Either way the key holds false before the save,
	 * whatever any user had stored, and the analysis never changes it afterwards.
	 */
	private void addPermanentlyDisabledConfigs(Config defaultConfig, final String method) {
		for (String key : PERMANANTLY_DISABLED_COMP_KEYS) {
			Config child = defaultConfig.getChild(key);
			if (child == null) {
				defaultConfig.addChild(createDisabledBooleanProperty(key));
				Log.notice(CLASS_NAME, method, "Adding new permanently disabled UI component key [{0}]", key);
			} else {
				child.setValue(false);
				Log.notice(CLASS_NAME, method, "Setting UI component key [{0}] to 'false'.", key);
			}
		}
	}

	/**
	 * Loads the global config and reports whether its done attribute is Boolean true. Any
	 * Throwable, including SQLException, is logged and turned into false. Because of that catch,
	 * the declared SQLException never actually leaves this method.
	 */
	private boolean isAlreadyMigrated(IConfigManager configManager, String method) throws SQLException {		
		boolean returnValue = false;
		try {
			Config globalConfig = configManager.loadGlobalConfig(UI_COMPONENT_PERMISSIONS_CONFIG_KEY);
			return checkAttribute(globalConfig,MIGRATION_DONE_KEY); 
		} catch (Throwable t) {
			Log.error(CLASS_NAME, method, "Problem retrieving Configs for ID = {0}: {1}", t, UI_COMPONENT_PERMISSIONS_CONFIG_KEY, t.getMessage());
		}

		return returnValue;
	}
	
	/**
	 * Returns true only when the config exists and attributeKey maps to a Boolean whose value is
	 * true. A missing config or attribute gives false, and so does a value of another type, such
	 * as the String "true".
	 */
	private boolean checkAttribute(Config config,String attributeKey) throws Exception {
		
		if(null == config) {
			Log.debug(CLASS_NAME,"checkAttribute","Could not find config in DB with key : "+UI_COMPONENT_PERMISSIONS_CONFIG_KEY);
			return false;
		}
		
		// Logs the whole attribute map at debug level, which shows whether the done flag is absent
		// or stored in an unexpected form.
		Log.debug(CLASS_NAME,"checkAttribute","Attribute Map for "+UI_COMPONENT_PERMISSIONS_CONFIG_KEY+" : "+config.getAttributeMap());
		
		Object value = config.getAttribute(attributeKey);
		
		if (null == value) {
			return false;
		}
		if (!(value instanceof Boolean)) {
			return false;
		}
		
		return (Boolean) value;
		
	}

	/**
	 * For each stored child key of the global config, except disabled keys, collects every valid
	 * user's old value, buckets users by the value's toString, and compares the "true" and "false"
	 * bucket sizes. The larger side becomes the global value, and the smaller side gets user
	 * overrides. On a tie the global value is kept, and only users who differ from it are
	 * overridden. Example: 5 users, 3 true and 2 false, sets the child to true and overrides the
	 * 2. Returns the overridden users, or null if there are none.
	 */
	private Map<String,Config> analyzeEffectiveUserConfigs(IConfigManager configManager, Config globalConfig) {
		final String method = "analyzeEffectiveUserConfigs";
		Map<String,Config> userConfigsMap = new HashMap<>();

		try {
			// Computed once and reused for every key; it depends on the unsupported-user set, so
			// initializeMigration must already have run.
			Set<String> validUserIDSet = getValidUserIDs(configManager);
			// Caches each user's old feature map on first use, so a stored map is loaded once
			// rather than once per key. A user with no stored map is never cached, so that user's
			// load is repeated for every key.
			Map<String, Map<?, ?>> oldUserConfigsMap = new HashMap<String, Map<?,?>>();
			// The loop walks the stored children, not the descriptions, so a key declared below
			// but absent from the saved global config is not analyzed here.
			List<Config> children = globalConfig.getChildren();

			for (Config child : children) {
				String key = child.getKey();
				
				// Disabled keys were already forced to false; they are neither tallied nor given
				// overrides, and updateGlobalConfig also refuses to touch them.
				if (permanentlyDisabledKeys.contains(key)) {
					continue;
				}
				
				Log.notice(CLASS_NAME, method, "Analyzing user configurations for the UI component key [{0}] ...", key);
				// Rebuilt for each key: it maps the string form of a user's value ("true", "false"
				// or anything else stored) to the users holding that value.
				Map<String, Set<String>> valueToUserIDSet = new HashMap<String, Set<String>>();

				for (String userID : validUserIDSet) {
					Map<?, ?> oldConfigs = oldUserConfigsMap.get(userID);
					if (oldConfigs == null) {
						// A load error comes back as IllegalStateException; it escapes this loop,
						// and the catch at the end wraps it again, which aborts the whole
						// analysis.
						oldConfigs = loadUserOldUIData(userID, method);
						// No stored map for this user: count the user under the default value for
						// this key, then move to the next user without caching anything.
						if (oldConfigs == null) {
							// Because disabled keys were skipped above, this expression is true
							// here, so users without a stored map always count toward the "true"
							// side.
							Object value = !permanentlyDisabledKeys.contains(key);
							Set<String> userIDSet = valueToUserIDSet.get(value.toString());
							if (userIDSet == null) {
								userIDSet = new HashSet<String>();
								valueToUserIDSet.put(value.toString(), userIDSet);
								
							}
							userIDSet.add(userID);
							// Skips the shared bucketing code below, which would otherwise read
							// from the null map.
							continue;
						} else {
							// Only non-null maps are cached, which is why the null case above is
							// reloaded on later keys.
							oldUserConfigsMap.put(userID, oldConfigs);
						}
					}
					
					
					// The old map is untyped, so a stored value of any type is bucketed by its
					// toString. A String "true" counts the same as Boolean.TRUE. Any value whose
					// string is neither "true" nor "false" sits in a bucket the counts below
					// ignore.
					Object value = oldConfigs.get(key);
					// Key missing from this user's map: fall back to the default, which is true
					// here for the same reason as for users with no map at all.
					if (value == null) {
						value = !permanentlyDisabledKeys.contains(key);
					}
					
					// Users are grouped by string, not by object, so Boolean and String values
					// that print the same share one bucket.
					Set<String> userIDSet = valueToUserIDSet.get(value.toString());
					if (userIDSet == null) {
						userIDSet = new HashSet<String>();
						valueToUserIDSet.put(value.toString(), userIDSet);
					}
					userIDSet.add(userID);

				}

				// The lookup uses Boolean.TRUE's string form, matching the bucketing above; a
				// bucket that was never created counts as zero.
				Set<String> userIDsWithTrueValue = valueToUserIDSet.get(Boolean.TRUE.toString());
				int trueUserIDCount = 0;
				if (userIDsWithTrueValue != null) {
					trueUserIDCount = userIDsWithTrueValue.size();
				}

				// Same lookup for the "false" side; users whose values fell into other buckets do
				// not affect either count.
				Set<String> userIDsWithFalseValue = valueToUserIDSet.get(Boolean.FALSE.toString());
				int falseUserIDCount = 0;
				if (userIDsWithFalseValue != null) {
					falseUserIDCount = userIDsWithFalseValue.size();
				}

				// The global child's current value, used in the log when no user has a value and
				// as the tie-breaker below.
				boolean defaultValue = child.getBooleanValue();

				// Reached when the valid-user set is empty or no user's value prints as exactly
				// "true" or "false". Users without stored data count as "true", so they never lead
				// here. The global child is left unchanged and no override is issued.
				if ((trueUserIDCount == 0) && (falseUserIDCount == 0)) {
					// Use default property value from its definition
					Log.notice(CLASS_NAME, method,
							"UI component key [{0}] not previous stored for any users. Global value of [{1}] will be in effect.",
							key, defaultValue);
					continue;
				} else if (trueUserIDCount > falseUserIDCount) {
					// True should be the global value
					String message = MessageFormat.format("UI component key [{0}]: storing global value [{1}]", key, true);
					// The minority list is added to the log message only when one exists; the
					// override call below does nothing for a null or empty set anyway.
					if ((userIDsWithFalseValue != null) && (userIDsWithFalseValue.size() >= 1)) {
						message = MessageFormat.format(
								"{0}; storing value of [{1}] for users {2}", message, false,
								userIDsWithFalseValue);
					}
					Log.notice(CLASS_NAME, method, message);
					// Example: 7 users, 4 true and 3 false, makes the child true here, and the
					// next line gives the 3 false users false overrides.
					updateGlobalConfig(key, true, globalConfig);

					// Only the minority gets overrides; users holding the majority value are
					// expected to get it from the global child.
					updateUserConfigs(key, false, userIDsWithFalseValue,userConfigsMap, method);
				} else if (trueUserIDCount < falseUserIDCount) {
					// False should be the global value
					String message = MessageFormat.format("UI component key [{0}]: storing global value [{1}]", key, false);
					if ((userIDsWithTrueValue != null) && (userIDsWithTrueValue.size() >= 1)) {
						message = MessageFormat.format("{0}; storing value of [{1}] for users {2}", message,
								true, userIDsWithTrueValue);
					}
					Log.notice(CLASS_NAME, method, message);
					// Mirror of the branch above: 2 true and 5 false set the child to false, and
					// the 2 true users receive true overrides.
					updateGlobalConfig(key, false, globalConfig);

					updateUserConfigs(key, true, userIDsWithTrueValue,userConfigsMap, method);
				} else {
					// Tie, e.g. 3 true and 3 false: the global child is not rewritten, and only
					// users whose value differs from its current value get overrides.
					Log.notice(CLASS_NAME, method,
							"The number of user value for key [{0}] are the same: [{1}] ...", key, trueUserIDCount);

					// The global value is currently true, so the false users need overrides;
					// otherwise the true users do. With a tie of 3 and 3 and a global false, the 3
					// true users receive true overrides.
					if (defaultValue) {
						updateUserConfigs(key, false, userIDsWithFalseValue,userConfigsMap, method);
					} else {
						updateUserConfigs(key, true, userIDsWithTrueValue,userConfigsMap, method);
					}
				}

			}

		} catch (Throwable t) {
			// Any Throwable from loading, tallying or overriding is logged and rethrown as
			// IllegalStateException, so the caller's catch sees it and skips the save and the done
			// flag.
			Log.error(CLASS_NAME, method, "Problem analyzing effective user configurations: {0}", t, t.getMessage());
			throw new IllegalStateException(t);
		}
		// Returns null instead of an empty map; the caller checks for null before logging the
		// overridden users.
		return userConfigsMap.isEmpty() ? null : userConfigsMap;
	}

	/**
	 * Writes the majority value into the global child in memory; nothing is saved here, because
	 * the caller's saveConfig persists it. A disabled key, or a key with no child, is left
	 * unchanged, so the forced false stays in place.
	 */
	private void updateGlobalConfig(String key, boolean majorityConfigValue, Config globalConfigs) {
		if (permanentlyDisabledKeys.contains(key)) {
			return;
		}
		Config child = globalConfigs.getChild(key);
		if (child == null) {
			return;
		}
		child.setValue(majorityConfigValue);
	}

	/**
	 * Issues one override for key that applies userConfigValue to every user in
	 * userConfigsToUpdate at once. It also records those user IDs as keys in userConfigsMap so the
	 * caller can report who was overridden. The method value is passed in only for log messages.
	 */
	private void updateUserConfigs(String key, boolean userConfigValue, Set<String> userConfigsToUpdate,
			Map<String,Config> userConfigsMap,String method) {

		// A null or empty set means this key has no minority; no override is issued and no user is
		// recorded.
		if ((userConfigsToUpdate == null) || userConfigsToUpdate.isEmpty()){
			return;
		}
			

		// The caller reads only this map's key set; a user already recorded for an earlier key is
		// left as it is.
		for (String userID : userConfigsToUpdate) {
			Config userConfigs = userConfigsMap.get(userID);
			if (userConfigs == null) {
				userConfigsMap.put(userID, userConfigs);
			}
			
		}
		
		// A single USER-type override detail covers the whole set, so one call handles every
		// minority user for this key.
		OverrideDetails details = new OverrideDetails(OverrideDetails.OvverideType.USER , userConfigsToUpdate);
		try {
			// Targets the same global key that the descriptions and the saved config use, with the
			// component key naming the child being overridden.
			GlobalPropertiesManager.overrideConfig(UI_COMPONENT_PERMISSIONS_CONFIG_KEY, details, key, userConfigValue);
		} catch (Exception e) {
			// The failure is logged at notice level and then rethrown wrapped, which aborts the
			// analysis and, through the caller, the save and the done flag.
			Log.notice(CLASS_NAME, method, "Adding UI component key [{0}] for  value = [{1}]", key, userConfigValue +" Failed" + e );
			throw new IllegalStateException(e);
		}
		
	}

	/**
	 * Builds a standalone false child for a disabled key that the global config does not yet
	 * contain.
	 */
	private Config createDisabledBooleanProperty(String key) {
		return createBooleanProperty(key, false);
	}

	/**
	 * Creates a bare Config that carries only a key and a value, without the editor, category or
	 * description details the declared switches get.
	 */
	private Config createBooleanProperty(String key, boolean value) {
		Config child = new Config();
		child.setKey(key);
		child.setValue(value);
		return child;
	}

	/**
	 * Takes the set of users the manager reports and removes the unsupported IDs from that same
	 * set before returning it. With 8 users, 2 of them unsupported, 6 user IDs come back. Any
	 * Throwable from the manager passes straight to the caller's catch.
	 */
	private Set<String> getValidUserIDs(IConfigManager configManager) throws Throwable {
		Set<String> allUsers = configManager.getAllUsers();
		allUsers.removeAll(this.unsupportedUserIDSet);
		return allUsers;
	}

	/**
	 * Loads one user's old feature map and returns null when nothing is stored, which the caller
	 * treats as all defaults. A stored object that is not a Map fails the cast. That
	 * ClassCastException, like an SQLException or any other Throwable, is logged and rethrown as
	 * IllegalStateException.
	 */
	private Map<?, ?> loadUserOldUIData(String userID, String method) {
		Map<?, ?> featureMap = null;
		Log.notice(CLASS_NAME, method, "Attempting to load old UI configurations for user [{0}]", userID);
		try {
			IConfigUtil configUtil = ConfigUtilFactory.getInstance();
			// The user ID plus the fixed type and name select one stored object per user.
			Object object = configUtil.loadObject(userID, OLD_GUI_CONFIGURATION_TYPE, OLD_GUI_CONFIGURATION_NAME);
			if (object != null) {
				Log.notice(CLASS_NAME, method, " map found. All features were enabled for user [{0}]", userID);
				featureMap = (Map<?, ?>) object;
			} else {
				Log.notice(CLASS_NAME, method,
						"No configuration feature map found. All features were enabled for user [{0}]", userID);
			}

		} catch (SQLException se) {
			// SQLException is reported and wrapped exactly like the general case below; both abort
			// the analysis.
			Log.error(CLASS_NAME, method, "Problem loading old UI configuration data for user [{0}]: {1}", se, userID,
					se.getMessage());
			throw new IllegalStateException(se);
		} catch (Throwable t) {
			Log.error(CLASS_NAME, method, "Problem loading old UI configuration data for user [{0}]: {1}", t, userID,
					t.getMessage());
			throw new IllegalStateException(t);
		}
		return featureMap;
	}

	/**
	 * create a description for all UI components
	 */
	private ConfigDescription createUIComponentPropertiesDescription() {
		// The parent's key matches the constant that migration loads with loadGlobalConfig and
		// that every override targets, so the description tree and the migrated data describe the
		// same stored config.
		ConfigDescription parent = new ConfigDescription();
		parent.setKey(UI_COMPONENT_PERMISSIONS_CONFIG_KEY);
		// The parent is global and marked un-assignable before any child is attached, so its
		// switches form one shared set rather than per-user assignable entries.
		parent.setGlobal(true);
		parent.setAssignability(ConfigDescription.USER_ASSINABILITY.UN_ASSIGNABLE);
		// Each helper adds one category of switches to this parent; besides the parent, the
		// helpers share only the editor and default fields, so each group can be changed on its
		// own.
		addMainMenuPermissions(parent);
		addLogExtractorPermissions(parent);
		addGeneralBlotterPermissions(parent);
		addQuickControlPermissions(parent);
		addOrderEntryBlotterPermissions(parent);
		addInboundTicketBlotterPermissions(parent);
		addOutboundTicketBlotterPermissions(parent);
		addBasketBlotterPermissions(parent);
		addBasketDetailBlotterPermissions(parent);
		addIndexBasketBlotterPermissions(parent);
		addIndexBasketDetailBlotterPermissions(parent);
		addWaveBlotterPermissions(parent);
		addWaveDetailBlotterPermissions(parent);
		addIndexWaveBlotterPermissions(parent);
		addIndexWaveDetailBlotterPermissions(parent);
		addPositionBlotterPermissions(parent);
		addQuoteBlotterPermissions(parent);
		addIndicationBlotterPermissions(parent);
		addActivityBlotterConfigurations(parent);

			
		// Logs the total child count, so a dropped or added helper call shows up as a changed
		// number in the log.
		Log.notice(CLASS_NAME, "createUIComponentPropertiesDescription", "Number of UI component permissions added: {0}", parent.getChildCount());
		return parent;
	}

	/**
	 * Main Menu category: one switch per main-menu item, plus the About-window hyperlink. Every
	 * entry passes the shared editor, default true and not-required flag. Each key string is what
	 * migration looks up in the users' old maps and what overrides target, so renaming a key loses
	 * its migrated values.
	 */
	private void addMainMenuPermissions(ConfigDescription parent) {
		String category = "Main Menu";
		ConfigDescription child = null;

		// This first entry passes its description text as the sixth argument; later entries pass
		// an empty string there and call setDescription afterwards.
		child = parent.addCustomEditorConfigDescription(
				"mainmenu.actions.order", radioEditorProperty, RadioButtonBooleanEditor.class,
				DEFAULT_PROPERTY_VALUE, category,
				"Controls whether the 'Actions->Order' item on the main menu is enabled.", DEFAULT_REQUIRED_VALUE,
				ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Actions->Order Menu Item");

		// Key segments follow the menu path, here the Data menu then its Archival item.
		child = parent.addCustomEditorConfigDescription("mainmenu.data.archival",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Data->Archival Menu Item");
		child.setDescription("Controls whether the 'Data->Archival' item on the main menu is enabled.");
		
		// A three-level menu path gives a four-segment key: the prefix, then Data, Reports and
		// DPTR.
		child = parent.addCustomEditorConfigDescription("mainmenu.data.reports.dptr",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("DPTR Reports Menu Item");
		child.setDescription("Controls whether the 'Data->Reports->DPTR' item on the main menu is enabled.");
		
		// Items under Help then System use the mainmenu.help.system prefix, shared later with the
		// log extractor keys.
		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.editseqnum",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Edit Seq Num Menu Item");
		child.setDescription("Controls whether the 'Help->System->Edit Sequence #s' item on the main menu is enabled.");
		
		// The key's middle segment names the View menu, while the display name drops it.
		child = parent.addCustomEditorConfigDescription("mainmenu.view.indications",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Indication Menu Item");
		child.setDescription("Controls whether the 'Indication' item on the main menu is enabled.");

		
		child = parent.addCustomEditorConfigDescription("mainmenu.help.view_documentation",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("View Documentation Menu Item");
		child.setDescription("Controls whether the 'Help->View Documentation' item on the main menu is enabled.");
		
		// Another View-menu item; its switch is independent of the montage controls on any
		// blotter.
		child = parent.addCustomEditorConfigDescription("mainmenu.view.ordermontage",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Order Montage Menu Item");
		child.setDescription("Controls whether the 'Order Montage' item on the main menu is enabled.");
		
		// Like the other Help then System items, this uses a three-segment path after the prefix.
		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.eod",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("System EOD Menu Item");
		child.setDescription("Controls whether the 'Help->System->EOD' item on the main menu is enabled.");
		
		child = parent.addCustomEditorConfigDescription("mainmenu.data.validator",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Validation Rules Menu Item");
		child.setDescription("Controls whether the 'Validation Rules' item on the main menu is enabled.");
		
		// The two Algorithms items each get their own switch, so one can be disabled while the
		// other stays on.
		child = parent.addCustomEditorConfigDescription("mainmenu.algorithms.pairs",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Algorithms->Pairs Menu Item");
		child.setDescription("Controls whether the 'Algorithms->Pairs' item on the main menu is enabled.");
		
		child = parent.addCustomEditorConfigDescription("mainmenu.algorithms.vwap",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Algorithms->VWAP Menu Item");
		child.setDescription("Controls whether the 'Algorithms->VWAP' item on the main menu is enabled.");
		
		// File-menu items use the mainmenu.file prefix.
		child = parent.addCustomEditorConfigDescription("mainmenu.file.import_positions",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("File->Import Positions Menu Item");
		child.setDescription("Controls whether the 'File->Import Positions' item on the main menu is enabled.");
		
		child = parent.addCustomEditorConfigDescription("mainmenu.file.new_basket",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("File->New Basket Menu Item");
		child.setDescription("Controls whether the 'File->New Basket' item on the main menu is enabled.");
		
		
		// This key switches a hyperlink in the About window rather than a menu item, yet it keeps
		// the mainmenu prefix and this category.
		child = parent.addCustomEditorConfigDescription("mainmenu.help.about.hyperlink",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Help About Hyperlink");
		child.setDescription("Controls whether the Hyperlink appears in the About window.");
		

		// The key adds a fourth path segment after system, network then test.
		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.network.test",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("System Network Test");
		child.setDescription("Controls whether the 'Network Test' menu item is enabled");
		
		// The key segment is written "algorithmns"; keys are matched as exact strings, so it must
		// stay as written to line up with stored values.
		child = parent.addCustomEditorConfigDescription("mainmenu.algorithmns.customize",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Algorithms->Customize");
		child.setDescription("Controls whether the 'Algorithms->Customize' item on the main menu is enabled.");
		
		// The remaining three entries are further Help then System items and follow the same path
		// pattern.
		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.quote_service",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Help->System->Quote Service");
		child.setDescription("Controls whether the 'Help->System->Quote Service' item on the main menu is enabled.");
		
		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.profiling",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Help->System->Profiling");
		child.setDescription("Controls whether the 'Help->System->Profiling' item on the main menu is enabled.");
		
		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.class_lookup",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Help->System->Class Lookup");
		child.setDescription("Controls whether the 'Help->System->Class Lookup' item on the main menu is enabled.");
	}

	/**
	 * Log Extractor Tool category: the menu entry that opens log extraction plus the buttons
	 * inside that dialog and its preferences. Every key extends the
	 * mainmenu.help.system.extract.logs prefix by one or more segments, one per button.
	 */
	private void addLogExtractorPermissions(ConfigDescription parent) {
		String category = "Log Extractor Tool";
		ConfigDescription child = null;

		// This switch is for the menu item itself; the entries after it switch individual buttons
		// inside the dialog.
		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.extract.logs",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("System Extract Logs");
		child.setDescription("Controls whether the 'Extract Logs' menu item is enabled.");

		// Buttons on the dialog itself, open folder and help, come first.
		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.extract.logs.openfolder",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("System Extract Logs: Open Folder");
		child.setDescription("Controls whether the 'Open Folder' button on the 'Extract Logs' dialog is enabled.");

		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.extract.logs.help",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("System Extract Logs: Help Button");
		child.setDescription("Controls whether the 'Help' button on the 'Extract Logs' dialog is enabled.");

		// From here on the entries are location buttons in the dialog's preferences, one switch
		// each.
		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.extract.logs.outputdirectory",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Output Directory to Save Client Logs");
		// The description is split into two literals joined with +; at runtime it is one string.
		child.setDescription("Controls whether the 'Output Directory' button for saving " +
		"client log files in the preferences of the 'Extract Logs' dialog is enabled.");

		// Client and server log output directories are separate keys, so either button can be
		// disabled alone.
		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.extract.logs.outputdirectory.server.logs",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Output Directory to Save Server Logs");
		child.setDescription("Controls whether the 'Output Directory' button for saving " +
		"server logs in the preferences of the 'Extract Logs' dialog is enabled.");

		// The location entries below differ only in the last key segment and the text describing
		// which location button they switch.
		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.extract.logs.configfileslocation",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Config Files Location");
		child.setDescription("Controls whether the 'Configuration files location' button " +
		"in the preferences of the 'Extract Logs' dialog is enabled.");

		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.extract.logs.reportslocation",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Reports Location");
		child.setDescription("Controls whether the 'Reports location' button " +
		"in the preferences of the 'Extract Logs' dialog is enabled.");

		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.extract.logs.trademonitorlogs",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Trade Monitor Logs Location");
		child.setDescription("Controls whether the 'Trade Monitor logs location' button " +
		"in the preferences of the 'Extract Logs' dialog is enabled.");

		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.extract.logs.flatfilelocation",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Flat File Location");
		child.setDescription("Controls whether the 'Flat Files location' button " +
		"in the preferences of the 'Extract Logs' dialog is enabled.");

		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.extract.logs.algologslocation",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Algo Logs Location");
		child.setDescription("Controls whether the 'Algo logs location' button " +
		"in the preferences of the 'Extract Logs' dialog is enabled.");

		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.extract.logs.bslogslocation",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Basket Server Logs Location");
		child.setDescription("Controls whether the 'Basket Server logs location' button " +
		"in the preferences of the 'Extract Logs' dialog is enabled.");

		child = parent.addCustomEditorConfigDescription("mainmenu.help.system.extract.logs.jbosslogslocation",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("JBOSS Logs Location");
		child.setDescription("Controls whether the 'JBoss logs location' button " +
		"in the preferences of the 'Extract Logs' dialog is enabled.");
	}

	/**
	 * General Configuration category: switches that span several blotters or dialogs rather than
	 * one, such as custom columns, algorithm loading and removal, help buttons, the reconnect
	 * button and index blotter access.
	 */
	private void addGeneralBlotterPermissions(ConfigDescription parent) {
		String category = "General Configuration";
		ConfigDescription child = null;

		// One switch for custom column editing on all blotters; there is no per-blotter variant.
		child = parent.addCustomEditorConfigDescription("blotter.columns.edit",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom Columns");
		child.setDescription("Controls whether custom columns can be created/edited on blotters.");

		// Loading and removal of algorithms are separate keys, so one can stay available while the
		// other is disabled.
		child = parent.addCustomEditorConfigDescription("algorithm.load", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Load Algorithms");
		child.setDescription("Controls whether to allow algorithm loading from the Algorithm Control panel.");
		
		// One switch covers the help buttons on both the column properties and the filter dialogs.
		child = parent.addCustomEditorConfigDescription("context.help.button", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Context Help Buttons");
		child.setDescription("Controls whether the Context Help button on the Column Properties and Filter dialog " +
		"is enabled.");

		child = parent.addCustomEditorConfigDescription("fix.status.reconnect", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("FIX Status Reconnect Button");
		child.setDescription("Controls whether to enable/disable the Reconnect button on the FIX Status dialog");

		child = parent.addCustomEditorConfigDescription("algorithm.remove", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Remove Algorithms");
		child.setDescription("Controls whether to allow the removal of algorithms from the Algorithm Control panel.");
		
		// A single switch for access to the index blotters as a whole; the per-item index switches
		// are declared in their own categories below.
		child = parent.addCustomEditorConfigDescription("general.index.blotter",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Index Blotters");
		child.setDescription("Controls whether to allow access to index blotters.");
	}

	/**
	 * Quick Controls category: cancel, create-wave and replace shortcuts per blotter. Keys combine
	 * the blotter prefix with "quick", distinct from the popup keys of the same blotter declared
	 * later. A quick control and the matching popup item are therefore switched separately.
	 */
	private void addQuickControlPermissions(ConfigDescription parent) {
		String category = "Quick Controls";
		ConfigDescription child = null;

		// Basket blotter shortcuts come first: cancel and create wave.
		child = parent.addCustomEditorConfigDescription("basket.quick.cancel",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Basket Quick Cancel");
		child.setDescription("Controls whether the 'Quick Cancel control' is enabled on the Basket Blotter");

		child = parent.addCustomEditorConfigDescription("basket.quick.createwave",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Basket Quick Create Wave");
		child.setDescription("Controls whether the 'Quick Create Wave' control is enabled on the Basket Blotter");

		// The basket detail blotter has its own pair, independent of the basket blotter's.
		child = parent.addCustomEditorConfigDescription("basketdetail.quick.cancel",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Basket Detail Quick Cancel");
		child.setDescription("Controls whether the 'Quick Cancel' control is enabled on the Basket Detail Blotter");

		child = parent.addCustomEditorConfigDescription("basketdetail.quick.createwave",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Basket Detail Quick Create Wave");
		child.setDescription("Controls whether the 'Quick Create Wave' control is enabled on the Basket Detail Blotter");

		// Outbound ticket and wave blotters offer replace instead of create wave.
		child = parent.addCustomEditorConfigDescription("outboundticket.quick.cancel",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Outbound Ticket Quick Cancel");
		child.setDescription("Controls whether the 'Quick Cancel' control is enabled on the Outbound Ticket Blotter");

		child = parent.addCustomEditorConfigDescription("outboundticket.quick.replace",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Outbound Ticket Quick Replace");
		child.setDescription("Controls whether the 'Quick Replace' control is enabled on the Outbound Ticket Blotter");

		child = parent.addCustomEditorConfigDescription("wave.quick.cancel",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Wave Quick Cancel");
		child.setDescription("Controls whether the 'Quick Cancel' control is enabled on the Wave Blotter");

		child = parent.addCustomEditorConfigDescription("wave.quick.replace",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Wave Quick Replace");
		child.setDescription("Controls whether the 'Quick Replace' control is enabled on the Wave Blotter");

		// The wave detail blotter closes the group with its own cancel and replace switches.
		child = parent.addCustomEditorConfigDescription("wavedetail.quick.cancel",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Wave Detail Quick Cancel");
		child.setDescription("Controls whether the 'Quick Cancel' control is enabled on the Wave Detail Blotter");

		child = parent.addCustomEditorConfigDescription("wavedetail.quick.replace",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Wave Detail Quick Replace");
		child.setDescription("Controls whether the 'Quick Replace' control is enabled on the Wave Detail Blotter");
	}

	/**
	 * Order Entry Blotter category: three tabs and the customer-account combobox of the order
	 * entry blotter.
	 */
	private void addOrderEntryBlotterPermissions(ConfigDescription parent) {
		String category = "Order Entry Blotter";
		ConfigDescription child = null;

		// Tab switches are separate per tab, so advanced, futures and options can be enabled
		// independently.
		child = parent.addCustomEditorConfigDescription("orderentry.advanced.tab",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Advanced Tab");
		child.setDescription("Controls whether the Advanced Tab of the Order Entry Blotter is enabled.");
		
		// This switch controls whether the combobox can be edited, not whether it is enabled.
		child = parent.addCustomEditorConfigDescription("orderentry.custacc.combo.editable",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Edit Customer-Account Combobox");
		child.setDescription("Controls whether the Customer-Account combobox of the Order Entry Blotter is editable.");

		child = parent.addCustomEditorConfigDescription("orderentry.futures.tab",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Futures Tab");
		child.setDescription("Controls whether the Futures Tab of the Order Entry Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("orderentry.options.tab",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Options Tab");
		child.setDescription("Controls whether the Options Tab of the Order Entry Blotter is enabled.");
	}

	/**
	 * Inbound Ticket Blotter category: popup items, filter tabs, quick search and the message
	 * detail pane. Popup item keys use inboundticket.popup. The quick search, filter tabs, Show
	 * All tab and detail pane keys leave out the popup segment.
	 */
	private void addInboundTicketBlotterPermissions(ConfigDescription parent) {
		String category = "Inbound Ticket Blotter";
		ConfigDescription child = null;

		// Accepting a cancel and accepting a replace are separate actions, each with its own
		// switch.
		child = parent.addCustomEditorConfigDescription("inboundticket.popup.acceptcancel",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Accept Cancel Menu Item");
		child.setDescription("Controls whether the 'Accept Cancel' item on the popup menu" + 
		" of the Inbound Ticket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("inboundticket.popup.acceptreplace",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Accept Replace Menu Item");
		child.setDescription("Controls whether the 'Accept Replace' item on the popup menu" + 
		" of the Inbound Ticket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("inboundticket.popup.acknowledge",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Acknowledge Menu Item");
		child.setDescription("Controls whether the 'Acknowledge' item on the popup menu" + 
		" of the Inbound Ticket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("inboundticket.popup.custom",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom Menu Item");
		child.setDescription("Controls whether the 'Custom' item on the popup menu" + 
		" of the Inbound Ticket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("inboundticket.popup.fill",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Fill Order Menu Item");
		child.setDescription("Controls whether the 'Fill Order' item on the popup menu" + 
		" of the Inbound Ticket Blotter is enabled.");

		// The permanent filters and Show All entries decide whether tabs are visible rather than
		// whether an item is enabled.
		child = parent.addCustomEditorConfigDescription("inboundticket.permanentfilters",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Permanent Filters");
		child.setDescription("Controls whether the tabs for the permanent filters" + 
		" of the Inbound Ticket Blotter are visible.");

		// Quick search is a control on the blotter, not a popup item, so its key has no popup
		// segment.
		child = parent.addCustomEditorConfigDescription("inboundticket.quicksearch",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Quick Search Control");
		child.setDescription("Controls whether the 'Quick Search' control of the Inbound Ticket Blotter"+
				" is enabled.");

		// Rejecting a cancel/replace and rejecting an order are separate switches.
		child = parent.addCustomEditorConfigDescription("inboundticket.popup.rejectcr",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Reject C/R Menu Item");
		child.setDescription("Controls whether the 'Reject C/R' item on the popup menu" + 
		" of the Inbound Ticket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("inboundticket.popup.rejectorder",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Reject Order Menu Item");
		child.setDescription("Controls whether the 'Reject Order' item on the popup menu" + 
		" of the Inbound Ticket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("inboundticket.showAllTab",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show All Tab");
		child.setDescription("Controls whether the 'Show All' tab" + 
		" of the Inbound Ticket Blotter is visible.");

		child = parent.addCustomEditorConfigDescription("inboundticket.popup.showdetails",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show Details Menu Item");
		child.setDescription("Controls whether the 'Show Details' item on the popup menu" + 
		" of the Inbound Ticket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("inboundticket.popup.staged",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Staged Menu Item");
		child.setDescription("Controls whether the 'Staged' item on the popup menu" + 
		" of the Inbound Ticket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("inboundticket.popup.status",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Send Status Menu Item");
		child.setDescription("Controls whether the 'Send Status' item on the popup menu" + 
		" of the Inbound Ticket Blotter is enabled.");
		
		// Unlike its neighbours, this switch decides whether the FIX message detail pane is shown
		// at all.
		child = parent.addCustomEditorConfigDescription("inboundticket.messagedetailpane",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Display Inbound Ticket Message Details");
		child.setDescription("Specifies whether the FIX messages detail pane should be displayed in the inbound ticket blotter or not.");
		
		// Switches the Hiding item in the popup; Custom and Custom then Customize follow as
		// separate keys.
		child = parent.addCustomEditorConfigDescription("inboundticket.popup.hiding",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hiding Menu Item");
		child.setDescription("Controls whether the 'Hiding' item on the popup menu" + 
		" of the Inbound Ticket Blotter is enabled.");
		
		// custom.customize extends the custom popup key by one segment, but the two are distinct
		// keys and are switched separately.
		child = parent.addCustomEditorConfigDescription("inboundticket.popup.custom.customize",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom->Customize Menu Item");
		child.setDescription("Controls whether the 'Custom->Customize' item on the popup menu" + 
		" of the Inbound Ticket Blotter is enabled.");
	}

	/**
	 * Outbound Ticket Blotter category: the same layout as the inbound group, plus outbound-only
	 * items such as admin override, fill at, fill crosses, replace and show crosses. Outbound keys
	 * use the outboundticket prefix and never share a key with the inbound group.
	 */
	private void addOutboundTicketBlotterPermissions(ConfigDescription parent) {
		String category = "Outbound Ticket Blotter";
		ConfigDescription child = null;

		child = parent.addCustomEditorConfigDescription("outboundticket.popup.acknowledge",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Acknowledge Menu Item");
		child.setDescription("Controls whether the 'Acknowledge' item on the popup menu" + 
		" of the Outbound Ticket Blotter is enabled.");

		// Admin override exists only in this outbound group.
		child = parent.addCustomEditorConfigDescription("outboundticket.popup.adminoverride",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Admin Override Menu Item");
		child.setDescription("Controls whether the 'Admin Override' item on the popup menu" + 
		" of the Outbound Ticket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("outboundticket.popup.cancel",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Cancel Menu Item");
		child.setDescription("Controls whether the 'Cancel' item on the popup menu" + 
		" of the Outbound Ticket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("outboundticket.popup.custom",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom Menu Item");
		child.setDescription("Controls whether the 'Custom' item on the popup menu" + 
		" of the Outbound Ticket Blotter is enabled.");

		// Fill at and fill crosses are separate switches for the two fill actions.
		child = parent.addCustomEditorConfigDescription("outboundticket.popup.fillat",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Fill At Menu Item");
		child.setDescription("Controls whether the 'Fill At' item on the popup menu" + 
		" of the Outbound Ticket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("outboundticket.popup.fillcrosses",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Fill Crosses Menu Item");
		child.setDescription("Controls whether the 'Fill Crosses' item on the popup menu" + 
		" of the Outbound Ticket Blotter is enabled.");

		// As on the inbound side, permanent filters decide tab visibility.
		child = parent.addCustomEditorConfigDescription("outboundticket.permanentfilters",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Permanent Filters");
		child.setDescription("Controls whether the tabs for the permanent filters" + 
		" of the Outbound Ticket Blotter are visible.");

		child = parent.addCustomEditorConfigDescription("outboundticket.quicksearch",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Quick Search Control");
		child.setDescription("Controls whether the 'Quick Search' control on" + 
		" the Outbound Ticket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("outboundticket.popup.rejectcr",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Reject C/R Menu Item");
		child.setDescription("Controls whether the 'Reject C/R' item on the popup menu" + 
		" of the Outbound Ticket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("outboundticket.popup.rejectorder",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Reject Order Menu Item");
		child.setDescription("Controls whether the 'Reject Order' item on the popup menu" + 
		" of the Outbound Ticket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("outboundticket.popup.replace",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Replace Menu Item");
		child.setDescription("Controls whether the 'Replace' item on the popup menu" + 
		" of the Outbound Ticket Blotter is enabled.");

		// Here the Show All tab's description speaks of the tab being enabled, while most other
		// Show All entries speak of it being visible.
		child = parent.addCustomEditorConfigDescription("outboundticket.showAllTab",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show All Tab");
		child.setDescription("Controls whether the 'Show All' tab" + 
		" of the Outbound Ticket Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("outboundticket.popup.showcrosses",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show Crosses Menu Item");
		child.setDescription("Controls whether the 'Show Crosses' item on the popup menu" + 
		" of the Outbound Ticket Blotter is enabled.");
		
		// Decides whether the FIX message detail pane is displayed in this blotter.
		child = parent.addCustomEditorConfigDescription("outboundticket.messagedetailpane",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Display Outbound Ticket Message Details");
		child.setDescription("Specifies whether the FIX messages detail pane should be displayed in the outbund ticket blotter or not.");
		
		// The key segment is written "expane". Per its description, this switch picks whether the
		// detail pane starts expanded or collapsed, rather than whether a control is enabled.
		child = parent.addCustomEditorConfigDescription("outboundticket.expane.details.pane",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Expand Outbound Ticket Message Details");
		child.setDescription("Specifies whether the FIX messages detail pane should be expanded or collapse by default in the outbund ticket blotter.");
		
		child = parent.addCustomEditorConfigDescription("outboundticket.popup.hiding",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hiding Menu Item");
		child.setDescription("Controls whether the 'Hiding' item on the popup menu" + 
		" of the Outbound Ticket Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("outboundticket.popup.custom.customize",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom->Customize Menu Item");
		child.setDescription("Controls whether the 'Custom->Customize' item on the popup menu" + 
		" of the Outbound Ticket Blotter is enabled.");
	}

	/**
	 * Basket Blotter category: popup actions on baskets, including acquire, add order, allocate,
	 * assign, cancel, copy, wave, edit, fill, hold and unhold, replace, strike price and crosses.
	 * It also covers quick search, the Show All tab and the create-wave lock.
	 */
	private void addBasketBlotterPermissions(ConfigDescription parent) {
		String category = "Basket Blotter";
		ConfigDescription child = null;

		child = parent.addCustomEditorConfigDescription("basket.popup.acquire",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Acquire Menu Item");
		child.setDescription("Controls whether the 'Acquire' item on the popup menu" + 
		" of the Basket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("basket.popup.addorder",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Add Order Menu Item");
		child.setDescription("Controls whether the 'Add Order' item on the popup menu" + 
		" of the Basket Blotter is enabled.");

		// Allocate appears only in this basket group among the blotter categories.
		child = parent.addCustomEditorConfigDescription("basket.popup.allocate",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Allocate Menu Item");
		child.setDescription("Controls whether the 'Allocate' item on the popup menu" + 
		" of the Basket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("basket.popup.assign",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Assign Menu Item");
		child.setDescription("Controls whether the 'Assign' item on the popup menu" + 
		" of the Basket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("basket.popup.cancel",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Cancel Menu Item");
		child.setDescription("Controls whether the 'Cancel' item on the popup menu" + 
		" of the Basket Blotter is enabled.");
		
		// Copy basket also exists for index baskets under its own key further down.
		child = parent.addCustomEditorConfigDescription("basket.popup.copybasket", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Copy Basket Menu Item");
		child.setDescription("Controls whether the 'Copy Basket' item on the popup menu of the Basket Blotter is enabled.");
		
		// This is not a menu item: per its description, it decides whether the create-wave dialog
		// is locked to 100% of shares when several symbols are selected.
		child = parent.addCustomEditorConfigDescription("basket.createwave.multiplesymbols", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Lock Wave to 100% Execution");
		child.setDescription("Controls whether to lock create wave dialog to execute 100% of the shares for selection of multiple symbols.");
		
		child = parent.addCustomEditorConfigDescription("basket.popup.wave",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Wave Menu Item");
		child.setDescription("Controls whether the 'Wave' item on the popup menu" + 
		" of the Basket Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("basket.popup.custom", 
										radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
										category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom Menu Item");
		child.setDescription("Controls whether the 'Custom' item on the popup menu of the Basket Blotter is enabled.");
		
		// Edit then Delete uses a nested key, basket.popup.edit.delete, separate from the
		// edit-basket item below.
		child = parent.addCustomEditorConfigDescription("basket.popup.edit.delete", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Edit->Delete Menu Item");
		child.setDescription("Controls whether the 'Edit->Delete' item on the popup menu of the Basket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("basket.popup.editbasket", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Edit Basket Menu Item");
		child.setDescription("Controls whether the 'Edit Basket' item on the popup menu of the Basket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("basket.popup.fillat", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Fill At Menu Item");
		child.setDescription("Controls whether the 'Fill At' item on the popup menu of the Basket Blotter is enabled.");

		// Hold and unhold are separate keys, so a user can be allowed one without the other.
		child = parent.addCustomEditorConfigDescription("basket.popup.hold", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hold Menu Item");
		child.setDescription("Controls whether the 'Hold' item on the popup menu of the Basket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("basket.popup.unhold", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Unhold Menu Item");
		child.setDescription("Controls whether the 'Unhold' item on the popup menu of the Basket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("basket.quicksearch", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Quick Search Control");
		child.setDescription("Controls whether the 'Quick Search' control on the Basket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("basket.popup.replace", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Replace Menu Item");
		child.setDescription("Controls whether the 'Replace' item on the popup menu of the Basket Blotter is enabled.");

		// Strike price setting for baskets; the detail, index and index detail groups each have
		// their own setstrike key.
		child = parent.addCustomEditorConfigDescription("basket.popup.setstrike", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Set Strike Px Menu Item");
		child.setDescription("Controls whether the 'Set Strike Px' item on the popup menu of the Basket Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("basket.showAllTab", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show All Tab");
		child.setDescription("Controls whether the 'Show All' tab of the Basket Blotter is visible.");
		
		child = parent.addCustomEditorConfigDescription("basket.popup.showcrosses", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show Crosses Menu Item");
		child.setDescription("Controls whether the 'Show Crosses' item on the popup menu of the Basket Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("basket.popup.hiding", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hiding Menu Item");
		child.setDescription("Controls whether the 'Hiding' item on the popup menu of the Basket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("basket.popup.custom.customize", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom->Customize Menu Item");
		child.setDescription("Controls whether the 'Custom->Customize' item on the popup menu of the Basket Blotter is enabled.");
	}
	
	/**
	 * Basket Detail Blotter category: the popup actions for rows inside a basket, using the
	 * basketdetail prefix. These switches are independent of the basket blotter's, even where the
	 * action name matches.
	 */
	private void addBasketDetailBlotterPermissions(ConfigDescription parent) {
		String category = "Basket Detail Blotter";
		ConfigDescription child = null;

		child = parent.addCustomEditorConfigDescription("basketdetail.popup.acquire",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Acquire Menu Item");
		child.setDescription("Controls whether the 'Acquire' item on the popup menu" + 
		" of the Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("basketdetail.popup.assign",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Assign Menu Item");
		child.setDescription("Controls whether the 'Assign' item on the popup menu" + 
		" of the Basket Detail Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("basketdetail.popup.addorder",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Add Order Menu Item");
		child.setDescription("Controls whether the 'Add Order' item on the popup menu" + 
		" of the Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("basketdetail.popup.cancel",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Cancel Menu Item");
		child.setDescription("Controls whether the 'Cancel' item on the popup menu" + 
		" of the Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("basketdetail.popup.wave",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Wave Menu Item");
		child.setDescription("Controls whether the 'Wave' item on the popup menu" + 
		" of the Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("basketdetail.popup.custom", 
										radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
										category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom Menu Item");
		child.setDescription("Controls whether the 'Custom' item on the popup menu of the Basket Detail Blotter is enabled.");
		
		// Execute crosses appears only in this detail group.
		child = parent.addCustomEditorConfigDescription("basketdetail.popup.executecross", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Execute Crosses Menu Item");
		child.setDescription("Controls whether the 'Execute Crosses' item on the popup menu of the Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("basketdetail.popup.fillat", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Fill At Menu Item");
		child.setDescription("Controls whether the 'Fill At' item on the popup menu of the Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("basketdetail.popup.hold", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hold Menu Item");
		child.setDescription("Controls whether the 'Hold' item on the popup menu of the Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("basketdetail.popup.unhold", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Unhold Menu Item");
		child.setDescription("Controls whether the 'Unhold' item on the popup menu of the Basket Detail Blotter is enabled.");
		
		// The indication popup item here is separate from the main-menu indication item and the
		// indication blotter's own switches.
		child = parent.addCustomEditorConfigDescription("basketdetail.popup.indication", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Indication Menu Item");
		child.setDescription("Controls whether the 'Indication' item on the popup menu of the Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("basketdetail.quicksearch", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Quick Search Control");
		child.setDescription("Controls whether the 'Quick Search' control of the Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("basketdetail.popup.replace", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Replace Menu Item");
		child.setDescription("Controls whether the 'Replace' item on the popup menu of the Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("basketdetail.popup.setstrike", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Set Strike Menu Item");
		child.setDescription("Controls whether the 'Set Strike' item on the popup menu of the Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("basketdetail.showAllTab", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show All Tab");
		child.setDescription("Controls whether the 'Show All' tab of the Basket Detail Blotter is visible.");
		
		child = parent.addCustomEditorConfigDescription("basketdetail.popup.hiding", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hiding Menu Item");
		child.setDescription("Controls whether the 'Hiding' item on the popup menu of the Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("basketdetail.popup.custom.customize", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom->Customize Menu Item");
		child.setDescription("Controls whether the 'Custom->Customize' item on the popup menu of the Basket Detail Blotter is enabled.");
		
	}
	
	/**
	 * Index Basket Blotter category: the basket-blotter set of switches for index baskets, under
	 * the "index" key prefix, with its own copy-basket and edit-basket items.
	 */
	private void addIndexBasketBlotterPermissions(ConfigDescription parent) {
		String category = "Index Basket Blotter";
		ConfigDescription child = null;

		child = parent.addCustomEditorConfigDescription("index.popup.acquire",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Acquire Menu Item");
		child.setDescription("Controls whether the 'Acquire' item on the popup menu" + 
		" of the Index Basket Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("index.popup.assign",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Assign Menu Item");
		child.setDescription("Controls whether the 'Assign' item on the popup menu" + 
		" of the Index Basket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("index.popup.addorder",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Add Order Menu Item");
		child.setDescription("Controls whether the 'Add Order' item on the popup menu" + 
		" of the Index Basket Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("index.popup.cancel",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Cancel Menu Item");
		child.setDescription("Controls whether the 'Cancel' item on the popup menu" + 
		" of the Index Basket Blotter is enabled.");
		
		// The index copy-basket switch is separate from basket.popup.copybasket.
		child = parent.addCustomEditorConfigDescription("index.popup.copybasket",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Copy Basket Menu Item");
		child.setDescription("Controls whether the 'Copy Basket' item on the popup menu" + 
		" of the Index Basket Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("index.popup.wave",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Wave Menu Item");
		child.setDescription("Controls whether the 'Wave' item on the popup menu" + 
		" of the Index Basket Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("index.popup.custom", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom Menu Item");
		child.setDescription("Controls whether the 'Custom' item on the popup menu of the Index Basket Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("index.popup.editbasket", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Edit Basket Menu Item");
		child.setDescription("Controls whether the 'Edit Basket' item on the popup menu of the Index Basket Blotter is enabled.");
		
		// Nested edit then delete key, as in the basket group.
		child = parent.addCustomEditorConfigDescription("index.popup.edit.delete", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Edit->Delete Menu Item");
		child.setDescription("Controls whether the 'Edit->Delete' item on the popup menu of the Index Basket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("index.popup.fillat", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Fill At Menu Item");
		child.setDescription("Controls whether the 'Fill At' item on the popup menu of the Index Basket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("index.popup.hold", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hold Menu Item");
		child.setDescription("Controls whether the 'Hold' item on the popup menu of the Index Basket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("index.popup.unhold", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Unhold Menu Item");
		child.setDescription("Controls whether the 'Unhold' item on the popup menu of the Index Basket Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("index.quicksearch", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Quick Search Control");
		child.setDescription("Controls whether the 'Quick Search' control of the Index Basket Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("index.popup.replace", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Replace Menu Item");
		child.setDescription("Controls whether the 'Replace' item on the popup menu of the Index Basket Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("index.popup.setstrike", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Set Strike Menu Item");
		child.setDescription("Controls whether the 'Set Strike' item on the popup menu of the Index Basket Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("index.showAllTab", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show All Tab");
		child.setDescription("Controls whether the 'Show All' tab of the Index Basket Blotter is visible.");
		
		child = parent.addCustomEditorConfigDescription("index.popup.hiding", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hiding Menu Item");
		child.setDescription("Controls whether the 'Hiding' item on the popup menu of the Index Basket Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("index.popup.custom.customize", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom->Customize Menu Item");
		child.setDescription("Controls whether the 'Custom->Customize' item on the popup menu of the Index Basket Blotter is enabled.");
	}
	
	/**
	 * Index Basket Detail Blotter category: detail-row popup actions for index baskets, under the
	 * indexdetail prefix, mirroring the basket detail group.
	 */
	private void addIndexBasketDetailBlotterPermissions(ConfigDescription parent) {
		String category = "Index Basket Detail Blotter";
		ConfigDescription child = null;

		child = parent.addCustomEditorConfigDescription("indexdetail.popup.acquire", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Acquire Menu Item");
		child.setDescription("Controls whether the 'Acquire' item on the popup menu of the Index Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexdetail.popup.addorder", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Add Order Menu Item");
		child.setDescription("Controls whether the 'Add Order' item on the popup menu of the Index Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexdetail.popup.assign", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Assign Menu Item");
		child.setDescription("Controls whether the 'Assign' item on the popup menu of the Index Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexdetail.popup.cancel", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Cancel Menu Item");
		child.setDescription("Controls whether the 'Cancel' item on the popup menu of the Index Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexdetail.popup.wave", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Wave Menu Item");
		child.setDescription("Controls whether the 'Wave' item on the popup menu of the Index Basket Detail Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("indexdetail.popup.custom", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom Menu Item");
		child.setDescription("Controls whether the 'Custom' item on the popup menu of the Index Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexdetail.popup.fillat", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Fill At Menu Item");
		child.setDescription("Controls whether the 'Fill At' item on the popup menu of the Index Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexdetail.popup.hold", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hold Menu Item");
		child.setDescription("Controls whether the 'Hold' item on the popup menu of the Index Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexdetail.popup.unhold", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Unhold Menu Item");
		child.setDescription("Controls whether the 'Unhold' item on the popup menu of the Index Basket Detail Blotter is enabled.");
		
		// Indication item for index detail rows; switched independently of
		// basketdetail.popup.indication.
		child = parent.addCustomEditorConfigDescription("indexdetail.popup.indication", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Indication Menu Item");
		child.setDescription("Controls whether the 'Indication' item on the popup menu of the Index Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexdetail.quicksearch", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Quick Search Control");
		child.setDescription("Controls whether the 'Quick Search' control of the Index Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexdetail.popup.replace", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Replace Menu Item");
		child.setDescription("Controls whether the 'Replace' item on the popup menu of the Index Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexdetail.popup.setstrike", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Set Strike Menu Item");
		child.setDescription("Controls whether the 'Set Strike' item on the popup menu of the Index Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexdetail.showAllTab", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show All Tab");
		child.setDescription("Controls whether the 'Show All' tab of the Index Basket Detail Blotter is visible.");
		
		child = parent.addCustomEditorConfigDescription("indexdetail.popup.hiding", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hiding Menu Item");
		child.setDescription("Controls whether the 'Hiding' item on the popup menu of the Index Basket Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexdetail.popup.custom.customize", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom->Customize Menu Item");
		child.setDescription("Controls whether the 'Custom->Customize' item on the popup menu of the Index Basket Detail Blotter is enabled.");
	}
	
	/**
	 * Wave Blotter category: popup items for waves, including admin UROut and uncommit, which
	 * appear only in the wave and index wave groups, plus quick search and the Show All tab.
	 */
	private void addWaveBlotterPermissions(ConfigDescription parent) {
		String category = "Wave Blotter";
		ConfigDescription child = null;

		// The admin UROut key is written as adminurout; it must match stored keys exactly.
		child = parent.addCustomEditorConfigDescription("wave.popup.adminurout",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Admin UROut Menu Item");
		child.setDescription("Controls whether the 'Admin UROut' item on the popup menu" + 
		" of the Wave Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("wave.popup.cancel",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Cancel Menu Item");
		child.setDescription("Controls whether the 'Cancel' item on the popup menu" + 
		" of the Wave Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("wave.popup.custom",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom Menu Item");
		child.setDescription("Controls whether the 'Custom' item on the popup menu" + 
		" of the Wave Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("wave.popup.fillat",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Fill At Menu Item");
		child.setDescription("Controls whether the 'Fill At' item on the popup menu" + 
		" of the Wave Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("wave.quicksearch",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Quick Search Control");
		child.setDescription("Controls whether the 'Quick Search' control on" + 
		" the Wave Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("wave.popup.replace",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Replace Menu Item");
		child.setDescription("Controls whether the 'Replace' item on the popup menu" + 
		" of the Wave Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("wave.showAllTab",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show All Tab");
		child.setDescription("Controls whether the 'Show All' tab " + 
		" of the Wave Blotter is enabled.");

		// Uncommit has no counterpart in the wave detail group.
		child = parent.addCustomEditorConfigDescription("wave.popup.uncommit",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Uncommit Menu Item");
		child.setDescription("Controls whether the 'Uncommit' item on the popup menu" + 
		" of the Wave Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("wave.popup.hiding",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hiding Menu Item");
		child.setDescription("Controls whether the 'Hiding' item on the popup menu" + 
		" of the Wave Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("wave.popup.custom.customize",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom->Customize Menu Item");
		child.setDescription("Controls whether the 'Custom->Customize' item on the popup menu" + 
		" of the Wave Blotter is enabled.");
	}

	/**
	 * Wave Detail Blotter category: popup items for wave detail rows under the wavedetail prefix,
	 * without the admin and uncommit items of the wave blotter.
	 */
	private void addWaveDetailBlotterPermissions(ConfigDescription parent) {
		String category = "Wave Detail Blotter";
		ConfigDescription child = null;
		
		child = parent.addCustomEditorConfigDescription("wavedetail.popup.cancel",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Cancel Menu Item");
		child.setDescription("Controls whether the 'Cancel' item on the popup menu" + 
		" of the Wave Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("wavedetail.popup.custom",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom Menu Item");
		child.setDescription("Controls whether the 'Custom' item on the popup menu" + 
		" of the Wave Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("wavedetail.popup.fillat",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Fill At Menu Item");
		child.setDescription("Controls whether the 'Fill At' item on the popup menu" + 
		" of the Wave Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("wavedetail.quicksearch",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Quick Search Control");
		child.setDescription("Controls whether the 'Quick Search' control on" + 
		" the Wave Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("wavedetail.popup.replace",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Replace Menu Item");
		child.setDescription("Controls whether the 'Replace' item on the popup menu" + 
		" of the Wave Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("wavedetail.showAllTab",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show All Tab");
		child.setDescription("Controls whether the 'Show All' tab" + 
		" of the Wave Detail Blotter is visible.");
		
		child = parent.addCustomEditorConfigDescription("wavedetail.popup.hiding",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hiding Menu Item");
		child.setDescription("Controls whether the 'Hiding' item on the popup menu" + 
		" of the Wave Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("wavedetail.popup.custom.customize",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom->Customize Menu Item");
		child.setDescription("Controls whether the 'Custom->Customize' item on the popup menu" + 
		" of the Wave Detail Blotter is enabled.");
	}
	
	/**
	 * Index Wave Blotter category: the wave-blotter switches repeated for index waves under the
	 * indexwave prefix.
	 */
	private void addIndexWaveBlotterPermissions(ConfigDescription parent) {
		String category = "Index Wave Blotter";
		ConfigDescription child = null;

		child = parent.addCustomEditorConfigDescription("indexwave.popup.adminurout",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Admin UROut Menu Item");
		child.setDescription("Controls whether the 'Admin UROut' item on the popup menu" + 
		" of the Index Wave Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("indexwave.popup.cancel",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Cancel Menu Item");
		child.setDescription("Controls whether the 'Cancel' item on the popup menu" + 
		" of the Index Wave Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("indexwave.popup.custom",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom Menu Item");
		child.setDescription("Controls whether the 'Custom' item on the popup menu" + 
		" of the Index Wave Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("indexwave.popup.fillat",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Fill At Menu Item");
		child.setDescription("Controls whether the 'Fill At' item on the popup menu" + 
		" of the Index Wave Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("indexwave.quicksearch",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Quick Search Control");
		child.setDescription("Controls whether the 'Quick Search' control on" + 
		" the Index Wave Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("indexwave.popup.replace",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Replace Menu Item");
		child.setDescription("Controls whether the 'Replace' item on the popup menu" + 
		" of the Index Wave Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("indexwave.showAllTab",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show All Tab");
		child.setDescription("Controls whether the 'Show All' tab" + 
		" of the Index Wave Blotter is visible.");

		child = parent.addCustomEditorConfigDescription("indexwave.popup.uncommit",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Uncommit Menu Item");
		child.setDescription("Controls whether the 'Uncommit' item on the popup menu" + 
		" of the Index Wave Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexwave.popup.hiding",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hiding Menu Item");
		child.setDescription("Controls whether the 'Hiding' item on the popup menu" + 
		" of the Index Wave Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexwave.popup.custom.customize",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom->Customize Menu Item");
		child.setDescription("Controls whether the 'Custom->Customize' item on the popup menu" + 
		" of the Index Wave Blotter is enabled.");
	}
	
	/**
	 * Index Wave Detail Blotter category: the wave-detail switches repeated under the
	 * indexwavedetail prefix.
	 */
	private void addIndexWaveDetailBlotterPermissions(ConfigDescription parent) {
		String category = "Index Wave Detail Blotter";
		ConfigDescription child = null;
		
		child = parent.addCustomEditorConfigDescription("indexwavedetail.popup.cancel",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Cancel Menu Item");
		child.setDescription("Controls whether the 'Cancel' item on the popup menu" + 
		" of the Index Wave Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexwavedetail.popup.custom",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom Menu Item");
		child.setDescription("Controls whether the 'Custom' item on the popup menu" + 
		" of the Index Wave Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexwavedetail.popup.fillat",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Fill At Menu Item");
		child.setDescription("Controls whether the 'Fill At' item on the popup menu" + 
		" of the Index Wave Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexwavedetail.quicksearch",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Quick Search Control");
		child.setDescription("Controls whether the 'Quick Search' control on" + 
		" the Index Wave Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexwavedetail.popup.replace",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Replace Menu Item");
		child.setDescription("Controls whether the 'Replace' item on the popup menu" + 
		" of the Index Wave Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexwavedetail.showAllTab",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show All Tab");
		child.setDescription("Controls whether the 'Show All' tab" + 
		" of the Index Wave Detail Blotter is visible.");
		
		child = parent.addCustomEditorConfigDescription("indexwavedetail.popup.hiding",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hiding Menu Item");
		child.setDescription("Controls whether the 'Hiding' item on the popup menu" + 
		" of the Index Wave Detail Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indexwavedetail.popup.custom.customize",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom->Customize Menu Item");
		child.setDescription("Controls whether the 'Custom->Customize' item on the popup menu" + 
		" of the Index Wave Detail Blotter is enabled.");
	}
	
	/**
	 * Position Blotter category: custom, delete, load and update popup items, plus quick search
	 * and the Show All tab.
	 */
	private void addPositionBlotterPermissions(ConfigDescription parent) {
		String category = "Position Blotter";
		ConfigDescription child = null;
		
		child = parent.addCustomEditorConfigDescription("position.popup.custom", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom Menu Item");
		child.setDescription("Controls whether the 'Custom' item on the popup menu of the Position Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("position.popup.edit.delete", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Edit->Delete Menu Item");
		child.setDescription("Controls whether the 'Edit->Delete' item on the popup menu of the Position Blotter is enabled.");
		
		// Load and update are position-only items.
		child = parent.addCustomEditorConfigDescription("position.popup.load", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Load Menu Item");
		child.setDescription("Controls whether the 'Load' item on the popup menu of the Position Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("position.quicksearch", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Quick Search Control");
		child.setDescription("Controls whether the 'Quick Search' control on the Position Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("position.showAllTab",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show All Tab");
		child.setDescription("Controls whether the 'Show All' tab of the Position Blotter is visible.");
		
		child = parent.addCustomEditorConfigDescription("position.popup.update",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Update Menu Item");
		child.setDescription("Controls whether the 'Update' item on the popup menu" + 
		" of the Position Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("position.popup.hiding",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hiding Menu Item");
		child.setDescription("Controls whether the 'Hiding' item on the popup menu" + 
		" of the Position Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("position.popup.custom.customize",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom->Customize Menu Item");
		child.setDescription("Controls whether the 'Custom->Customize' item on the popup menu" + 
		" of the Position Blotter is enabled.");
	}
	
	/**
	 * Quote Blotter category: only the custom item and its customize sub-item.
	 */
	private void addQuoteBlotterPermissions(ConfigDescription parent) {
		String category = "Quote Blotter";
		ConfigDescription child = null;
		
		child = parent.addCustomEditorConfigDescription("quote.popup.custom",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom Menu Item");
		child.setDescription("Controls whether the 'Custom' item on the popup menu" + 
		" of the Quote Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("quote.popup.custom.customize",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom->Customize Menu Item");
		child.setDescription("Controls whether the 'Custom->Customize' item on the popup menu" + 
		" of the Quote Blotter is enabled.");
	}
	
	/**
	 * Indication Blotter category: cancel, custom, delete, indication and replace popup items,
	 * plus quick search and the Show All tab.
	 */
	private void addIndicationBlotterPermissions(ConfigDescription parent) {
		String category = "Indication Blotter";
		ConfigDescription child = null;
		
		child = parent.addCustomEditorConfigDescription("indication.popup.cancel",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Cancel Menu Item");
		child.setDescription("Controls whether the 'Cancel' item on the popup menu" + 
		" of the Indication Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indication.popup.custom",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom Menu Item");
		child.setDescription("Controls whether the 'Custom' item on the popup menu" + 
		" of the Indication Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indication.popup.edit.delete", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Edit->Delete Menu Item");
		child.setDescription("Controls whether the 'Edit->Delete' item on the popup menu of the Indication Blotter is enabled.");

		child = parent.addCustomEditorConfigDescription("indication.popup.indication",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Indication Menu Item");
		child.setDescription("Controls whether the 'Indication' item on the popup menu" + 
		" of the Indication Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indication.quicksearch",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Quick Search Control");
		child.setDescription("Controls whether the 'Quick Search' control on" + 
		" the Indication Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indication.popup.replace",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Replace Menu Item");
		child.setDescription("Controls whether the 'Replace' item on the popup menu" + 
		" of the Indication Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indication.showAllTab",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show All Tab");
		child.setDescription("Controls whether the 'Show All' tab on" + 
		" the Indication Blotter is visible.");
		
		child = parent.addCustomEditorConfigDescription("indication.popup.hiding",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hiding Menu Item");
		child.setDescription("Controls whether the 'Hiding' item on the popup menu" + 
		" of the Indication Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("indication.popup.custom.customize",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Custom->Customize Menu Item");
		child.setDescription("Controls whether the 'Custom->Customize' item on the popup menu of the Indication Blotter is enabled.");
	}
	
	/**
	 * Activity Blotter category: popup items that pick how many rows to show (last 100, 1000,
	 * 10000 or all), plus the Show All tab, quick search and hiding.
	 */
	private void addActivityBlotterConfigurations(ConfigDescription parent) {
		String category = "Activity Blotter";
		ConfigDescription child = null;
		
		// Each row-count choice has its own key, so single choices can be disabled while others
		// stay available.
		child = parent.addCustomEditorConfigDescription("activity.popup.show100", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show Last 100 Menu Item");
		child.setDescription("Controls whether the 'Last 100' item on the popup menu of the Activity Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("activity.popup.show1000", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show Last 1000 Menu Item");
		child.setDescription("Controls whether the 'Last 1000' item on the popup menu of the Activity Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("activity.popup.show10000", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show Last 10000 Menu Item");
		child.setDescription("Controls whether the 'Last 10000' item on the popup menu of the Activity Blotter is enabled.");
		
		// The Show All popup item and the Show All tab two entries below are separate switches.
		child = parent.addCustomEditorConfigDescription("activity.popup.showAll", 
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE, 
				category, "",DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show All Menu Item");
		child.setDescription("Controls whether the 'Show All' item on the popup menu of the Activity Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("activity.showAllTab",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Show All Tab");
		child.setDescription("Controls whether the 'Show All' tab on" + 
		" the Activity Blotter is visible.");
		
		child = parent.addCustomEditorConfigDescription("activity.quicksearch",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Quick Search Control");
		child.setDescription("Controls whether the 'Quick Search' control on" + 
		" the Activity Blotter is enabled.");
		
		child = parent.addCustomEditorConfigDescription("activity.popup.hiding",
				radioEditorProperty, RadioButtonBooleanEditor.class, DEFAULT_PROPERTY_VALUE,
				category, "", DEFAULT_REQUIRED_VALUE, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.NONE);
		child.setDisplayName("Hiding Menu Item");
		child.setDescription("Controls whether the 'Hiding' item on the popup menu" + 
		" of the Activity Blotter is enabled.");
	}

	/**
	 * Migration hook that hands over to the private migration and, like it, returns null on every
	 * path. The argument list must not be empty, because its first element is read before any
	 * error handling.
	 */
	public List<Config> getMigratedConfigList(List<ConfigDescription> configDescriptionList) {
		return migrateOldUIComponentProperties(configDescriptionList);
	}

	/**
	 * Migration hook that reports whether the done flag is saved as Boolean true on the global
	 * config. Failures are logged at notice level and reported as not done, the same answer as a
	 * missing config or flag.
	 */
	public boolean isMigrationDone() {
	try {
		IConfigManager configManager = ConfigManagerFactory.getInstance().getConfigManager();
		// isAlreadyMigrated handles its own errors and returns false, so this branch also covers a
		// failed load.
		if(!isAlreadyMigrated(configManager, "isMigrationDone")) {
			return false;
		}
				
		// Logged each time the check finds the flag set.
		Log.notice(CLASS_NAME, "isMigrationDone", "Migration of old UI component configuration already completed.");
		return true;
	} catch (Exception e) {
		// Only the message text is logged; any failure here, such as being unable to get the
		// manager, counts as not migrated.
		Log.notice(CLASS_NAME, "isMigrationDone", "unable to get config manager."+e.getMessage());
		return false;
	}
 }

}
