/*
 * Builds the configuration description for the password management settings node and, each time
 * descriptions are requested, brings the stored settings up to date. getConfigDescriptions builds
 * one root description through getConfigParamsConfigDescriptor and addPMGroup. addPMGroup
 * registers the length and format entries with cross-checking validators, plus several combo-box
 * entries with fixed choice lists. It then runs migratePMProperties, which reads legacy values
 * through a database call when no config with id GLOBAL exists yet. After that, saveConfigs fills
 * in a missing idle-minutes value and rewrites unmigrated password formats. Children are looked up
 * by their exact key strings, so the keys used in registration, migration and validation must stay
 * identical, trailing spaces included.
 */
package configdescriptor;

import com.indigo.utils.Log;
import com.indigo.utils.StringUtils;
import com.indigo.utils.properties.ConfigUtilFactory;
import com.portware.clientstartup.PMProperty;
import com.portware.config.ConfigDescriptorConstants;
import com.portware.configuration.AbstractValueProvider;
import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptor;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.EditorProperty;
import com.portware.configuration.IPropertyValidator;
import com.portware.password.PasswordFormat;
import com.portware.password.PasswordLength;
import com.portware.password.ui.PasswordFormatEditor;
import com.portware.password.ui.PasswordLengthEditor;
import com.portware.utils.db.connection.ConnectionDetails;
import com.portware.utils.db.connection.DBConnectionSource;
import com.portware.utils.db.connection.IDBConnection;
import com.portware.utils.db.connection.param.CursorResultParameter;
import com.portware.utils.db.connection.param.ProcedureOutParameter;
import com.portware.utils.db.connection.result.CursorResult;
import com.portware.utils.db.connection.result.ProcedureResult;
import com.portware.utils.db.connection.result.ResultIterator;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds no instance state beyond constants, so every call rebuilds the descriptions and reads
 * stored configs afresh.
 */
public class PasswordManagementConfigDescriptor implements ConfigDescriptor {

	private static final long serialVersionUID = 2L;
	private static final String PASSWORD_MANAGEMENT_CATEGORY = "Password Management Configuration";
	private static final String ACCESS_MANAGEMENT_CATEGORY = "Access Management Configuration";
	private static final String VALIDITY_DAYS_DESCRIPTION = "Set the number of days for which password is valid ";
	private static final String INACTIVE_DAYS_DESCRIPTION = "Set the number of days for which user can be inactive";
	private static final String MAX_FAILED_LOGIN_ATTEMPTS_DESCRIPTION = "Set the maximum failed login attempts allowed for a user";
	private static final String PREVIOUS_PASSWORDS_DESCRIPTION = "Set the number of previous passwords that can't be reused";
	/**
	 * The trailing space matters: this text is concatenated straight before "configurations
	 * under:" in the length validator's error message.
	 */
	private static final String PASSWORD_FORMAT_DESCRIPTION = "Password Format ";
	private static final String PASSWORD_LENGTH_DESCRIPTION = "Set Password Length requirements";
	private static final String MAX_IDLE_MINUTES_DESCRIPTION = "The number of minutes the user is idle and not performing any activity until their session is locked";


	/**
	 * Returns a list of ConfigDescriptions for associating with parent nodes.
	 * Also migrates the old password properties and saves missing or outdated
	 * password management settings.
	 *
	 * @return a list of ConfigDescription instances
	 */
	public List<ConfigDescription> getConfigDescriptions() {
		// The list only ever holds the single root description, which is why the next steps read
		// it at index 0.
		List<ConfigDescription> configDescriptions = new ArrayList<ConfigDescription>();

		// main config descriptions
		configDescriptions.add(getConfigParamsConfigDescriptor());

		// Order matters: migration may store a new GLOBAL config, and saveConfigs only works on
		// what it loads from the store afterwards.
		migratePMProperties(configDescriptions.get(0));

        saveConfigs(configDescriptions.get(0));

		return configDescriptions;

	}

    /**
     * Loads every config under the node, collects the parent configs that either helper changed,
     * and saves them in one call. Any exception is logged and swallowed, so getConfigDescriptions
     * still returns its descriptions when the store fails.
     */
    private void saveConfigs(ConfigDescription cd) {
        try {
            Set<Config> configs = ConfigManagerFactory.getInstance()
                    .getConfigManager().loadConfigs(
                            "/PasswordManagement");
            // A set, so the same parent object returned by both helpers is saved once.
            Set<Config> saveConfigSet = new HashSet<Config>();
            saveConfigSet.addAll(saveMaxIdleMinutesConfig(configs));
            saveConfigSet.addAll(savePasswordFormatConfig(configs));
            // Nothing is written when neither helper changed anything.
            if (saveConfigSet.size() > 0) {
                ConfigManagerFactory.getInstance().getConfigManager()
                        .saveConfig(saveConfigSet);
            }
        } catch (Exception e) {
            Log.error(this.getClass().getName(), "saveConfigs", e);
        }
    }
    

    /**
     * Gives the global config an idle-minutes value of "No Limit" when that child is missing or
     * has a null value. Returns a set holding that config when it was changed, and an empty set
     * otherwise. Non-global configs are skipped.
     */
    private Set<Config> saveMaxIdleMinutesConfig(Set<Config> configs) {
        Set<Config> returnValue = new HashSet<Config>();

        for (Config pmConfig : configs) {

            if (!pmConfig.isGlobal()) {
                continue;
            }

            Config maxIdleConfig = pmConfig
                    .getChild("Number of minutes the user can be idle");

            if (maxIdleConfig == null) {
                maxIdleConfig = new Config();
                maxIdleConfig
                        .setKey("Number of minutes the user can be idle");
                maxIdleConfig
                        .setValue("No Limit");

                pmConfig.addChild(maxIdleConfig);
                returnValue.add(pmConfig);

            } else {
                if (maxIdleConfig.getValue() == null) {
                    maxIdleConfig
                            .setValue("No Limit");
                    pmConfig.addChild(maxIdleConfig);
                    returnValue.add(pmConfig);
                }
            }

            // Stops after the first global config whether or not it was changed, so at most one
            // config is returned.
            break;
        }
        return returnValue;
    }
    
    /**
     * Runs only when some config still holds an unmigrated format, meaning a null or String value.
     * In that case every non-null config with a format child gets a fresh default PasswordFormat,
     * replacing whatever value it had. Any length child with a minimum of 1 is raised to 2.
     */
    @SuppressWarnings("deprecation")
    private Set<Config> savePasswordFormatConfig(Set<Config> configs) {
        boolean passwordFormatMigrated = isPasswordFormatAlreadyMigrated(configs);
        Set<Config> returnValue = new HashSet<Config>();
        if (!passwordFormatMigrated) {
            for (Config pmConfig : configs) {
                if (pmConfig != null) {
                    Config passwordFormatConfig = pmConfig
                            .getChild("Password Format ");
                    if (passwordFormatConfig != null) {
                        PasswordFormat passwordFormat = new PasswordFormat();
                        // These match the default registered in addPMGroup: at least one alpha and
                        // one numeric character, no upper, lower or special minimum.
                        passwordFormat.setMinUppercaseLength(0);
                        passwordFormat.setMinLowercaseLength(0);
                        passwordFormat
                                .setSpecialCharacterOption(ConfigDescriptorConstants.PasswordManagementConfigDescriptor.DEFAULT_SPECIAL_CHARACTER_OPTION);
                        passwordFormat.setMinSpecialCharacterLength(0);
                        passwordFormat.setMinAlphaLength(1);
                        passwordFormat.setMinNumericLength(1);

                        passwordFormatConfig.setValue(passwordFormat);
                        returnValue.add(pmConfig);
                    }

                    Config passwordLengthConfig = pmConfig
                            .getChild("Password Length ");
                    if (passwordLengthConfig != null) {
                        // Assumes the stored value is a PasswordLength. Any other type throws
                        // ClassCastException, which saveConfigs logs, and then nothing is saved.
                        PasswordLength passwordLength = (PasswordLength) passwordLengthConfig
                                .getValue();
                        // The new format needs 1 alpha + 1 numeric = 2 characters, so a minimum
                        // length of 1 would fail validatePasswordLengthAndFormat (2 > 1); raising
                        // it to 2 keeps the pair valid.
                        if (passwordLength.getMinLength() == 1) {
                            passwordLength.setMinLength(2);
                            passwordLengthConfig.setValue(passwordLength);
                            returnValue.add(pmConfig);
                        }
                    }
                }
            }
        }
        return returnValue;
    }

    /**
     * Returns false as soon as any config's format child holds null or a String. Returns true
     * otherwise, including for an empty set or when no config has a format child.
     */
    private boolean isPasswordFormatAlreadyMigrated(Set<Config> configs) {
        boolean returnValue = true;
        for (Config pmConfig : configs) {
            if (pmConfig == null) {
                continue;
            }
            Config passwordFormatConfig = pmConfig.getChild("Password Format ");
            if (passwordFormatConfig != null) {
                if (passwordFormatConfig.getValue() == null
                        || (passwordFormatConfig.getValue() instanceof String)) {
                    returnValue = false;
                    break;
                }
            }
        }
        return returnValue;
    }
    
    /**
	 * Migrates Password Management Properties
	 *
	 * @param cd
	 *            the password management config description
	 */
	@SuppressWarnings("deprecation")
	private void migratePMProperties(ConfigDescription cd) {
		// A failed lookup, database error or unparsable value anywhere below is logged. The save
		// is the last step, so after such a failure nothing is stored.
		try {

			if (!isAlreadyMigrated()) {
				Log.notice(this.getClass().getName(),
						"migratePMProperties(ConfigDescription)",
						"Performing migration for PasswordManagement");
				// The GLOBAL config starts from the description's default config; only the legacy
				// properties that are enabled overwrite its children.
				Config pmConfig = getDefaultGlobalConfig(cd);

				// Loading from 'Admin Info' table
				PMProperty pmProperty = getPMPropertyFromAdminInfoTable();

				// The config is saved whatever this returns, so GLOBAL is stored even when no
				// legacy property is enabled, and isAlreadyMigrated reports true on later calls.
				updatePMProperties(pmConfig, pmProperty);

				ConfigManagerFactory.getInstance().getConfigManager()
						.saveConfig(pmConfig);
				Log.notice(this.getClass().getName(),
						"migratePMProperties(ConfigDescription)",
						"Finished performing migration for PasswordManagement");
			}
		} catch (Exception e) {
			Log.error(this.getClass().getName(), "migratePMProperties", e.getMessage(), e);
		}
	}

	/**
	 * Copies each enabled legacy value into the matching child of pmConfig. Values above a combo
	 * list's range are mapped onto that list's sentinel choice. Returns true when at least one
	 * property was enabled. For length, it starts from 5–15 and overrides each enabled bound,
	 * capped at 120: MIN_LEN 8 enabled with MAX_LEN disabled gives 8–15.
	 */
	@SuppressWarnings("deprecation")
    private boolean updatePMProperties(Config pmConfig, PMProperty pmProperty) {
		boolean isSaveRequired = false;
		PasswordLength passwordLength = new PasswordLength();

		passwordLength.setMaxLength(15);
		passwordLength.setMinLength(5);

		if (pmProperty.isPropertyEnabled(PMProperty.PM_PROPERTY.PASSWORD_MIN_LEN)) {
			int minPasswordLength = pmProperty.getMinPasswordLength();
			if (minPasswordLength > 120) {
				minPasswordLength = 120;
			}
			passwordLength.setMinLength(minPasswordLength);
			isSaveRequired = true;
		}

		if (pmProperty.isPropertyEnabled(PMProperty.PM_PROPERTY.PASSWORD_MAX_LEN)) {
			int maxPasswordLength = pmProperty.getMaxPasswordLength();
			if (maxPasswordLength > 120) {
				maxPasswordLength = 120;
			}
			passwordLength.setMaxLength(maxPasswordLength);
			isSaveRequired = true;
		}

		// At this point the flag reflects only the two length properties, so the length child is
		// replaced only when at least one bound was enabled.
		if (isSaveRequired) {
			Config passwordLengthConfig = pmConfig
					.getChild("Password Length ");
			passwordLengthConfig.setValue(passwordLength);
		}

		if (pmProperty.isPropertyEnabled(PMProperty.PM_PROPERTY.VALIDITY_DAYS)) {
			int validityDays = pmProperty.getValidityDays();
			String validityDaysString = Integer.toString(validityDays);
			// The validity list offers "Always" plus 1–180, so 365 becomes "Always" while 60 stays
			// "60".
			if (validityDays > 180) {
				validityDaysString = "Always";
			}
			Config validityDaysConfig = pmConfig
					.getChild("Number of days the password is valid ");
			validityDaysConfig.setValue(validityDaysString);
			isSaveRequired = true;
		}

		if (pmProperty.isPropertyEnabled(PMProperty.PM_PROPERTY.MAX_ATTEMPTS)) {
			int maxAttempts = pmProperty.getMaxAttempts();
			String maxAttemptsString = Integer.toString(maxAttempts);
			// The failed-attempts list offers "No Limit" plus 1–20, so 25 becomes "No Limit".
			if (maxAttempts > 20) {
				maxAttemptsString = "No Limit";
			}
			Config maxAttemptsConfig = pmConfig
					.getChild("Maximum allowable failed login attempts ");
			maxAttemptsConfig.setValue(maxAttemptsString);
			isSaveRequired = true;
		}

		if (pmProperty
				.isPropertyEnabled(PMProperty.PM_PROPERTY.MAX_PAST_PASSWORDS)) {
			int maxPastPasswords = pmProperty.getMaxPastPasswords();
			String maxPastPasswordsString = Integer.toString(maxPastPasswords);
			// The previous-passwords list offers "Disable" plus 1–30, so 40 becomes "Disable".
			if (maxPastPasswords > 30) {
				maxPastPasswordsString = "Disable";
			}
			Config maxPastPasswordsConfig = pmConfig
					.getChild("Number of previous passwords that can't be reused ");
			maxPastPasswordsConfig.setValue(maxPastPasswordsString);
			isSaveRequired = true;
		}

		if (pmProperty
				.isPropertyEnabled(PMProperty.PM_PROPERTY.MAX_INACTIVITY_DAYS)) {
			int maxInactivityDays = pmProperty.getMaxInactivityDays();
			String maxInactivityDaysString = Integer
					.toString(maxInactivityDays);
			// The inactivity list offers "No Limit" plus 1–180, so 200 becomes "No Limit".
			if (maxInactivityDays > 180) {
				maxInactivityDaysString = "No Limit";
			}
			Config inactiveDaysConfig = pmConfig
					.getChild("Number of days the user can be inactive ");
			inactiveDaysConfig.setValue(maxInactivityDaysString);
			isSaveRequired = true;
		}
		return isSaveRequired;
	}

	/**
	 * Returns a {@link PMProperty} populated with the values fetched from the
	 * 'Admin Info' table
	 *
	 * @return {@link PMProperty}
	 * @throws Exception
	 */
	@SuppressWarnings("deprecation")
    public PMProperty getPMPropertyFromAdminInfoTable() throws Exception {
		// Fields for names missing from the cursor are left as PMProperty initialises them.
		PMProperty returnValue = new PMProperty();

		// Connects with the user database name, user and password supplied by the config utility.
		ConnectionDetails connectionDetails = new ConnectionDetails(
				ConfigUtilFactory.getInstance().getUserDB(),
				ConfigUtilFactory.getInstance().getUserDBUsr(),
				ConfigUtilFactory.getInstance().getUserDBPwd());
		IDBConnection dbConnection = DBConnectionSource
				.getDBConnection(connectionDetails);

		ProcedureOutParameter procedureOutParameter = new ProcedureOutParameter();

		CursorResultParameter cursorResultParam = new CursorResultParameter();
		// Property Name
		cursorResultParam.add(1);

		// Property Value
		cursorResultParam.add(2);

		// The cursor is bound to position 1, the "? =" return slot of the call. Each row is read
		// as column 1, the property name, and column 2, its value.
		procedureOutParameter.addCursor(1,
				cursorResultParam);

		ProcedureResult procedureResult = dbConnection.executePrepareCall(
				"{? = call info_pkg.getpasswordproperties()}", null,
				procedureOutParameter);

		ResultIterator<CursorResult> cursorResultIterator = procedureResult
				.getCursorResultIterator(1);

		while (cursorResultIterator.hasNext()) {
			CursorResult cursorResult = cursorResultIterator.next();

			String propertyName = cursorResult.getString(1);
			String propertyValueString = cursorResult.getString(2);
			// This row is skipped before parsing, so its value never reaches parseInt.
			if ("PWD_ENCRYPT".equalsIgnoreCase(propertyName)) {
				continue;
			}

			// Rows with a blank name or value are ignored rather than parsed.
			if (StringUtils.isNullOrWhitespace(propertyName)
					|| StringUtils.isNullOrWhitespace(propertyValueString)) {
				continue;
			}

			// A non-numeric value throws NumberFormatException, which aborts the whole read.
			// migratePMProperties logs it and saves no migration.
			int propertyValue = Integer.parseInt(propertyValueString.trim());

			// Names match case-insensitively. Unknown names are parsed but ignored. A repeated
			// name leaves the last row's value.
			if ("MIN_LEN".equalsIgnoreCase(propertyName)) {
				returnValue.setMinPasswordLength(propertyValue);
			} else if ("MAX_LEN".equalsIgnoreCase(propertyName)) {
				returnValue.setMaxPasswordLength(propertyValue);
			} else if ("NUM_DAYS_GOOD_FOR".equalsIgnoreCase(propertyName)) {
				returnValue.setValidityDays(propertyValue);
			} else if ("MAX_ATTEMPTS".equalsIgnoreCase(propertyName)) {
				returnValue.setMaxAttempts(propertyValue);
			} else if ("MAX_PAST_PASSWORDS".equalsIgnoreCase(propertyName)) {
				returnValue.setMaxPastPasswords(propertyValue);
			} else if ("MAX_INACTIVITY".equalsIgnoreCase(propertyName)) {
				returnValue.setMaxInactivityDays(propertyValue);
			}
		}

		return returnValue;
	}

	/**
	 * Marks the description's default config as the single global one. The id GLOBAL set here is
	 * what isAlreadyMigrated looks for.
	 */
	private static Config getDefaultGlobalConfig(
			ConfigDescription configDescription) {
		Config globalConfig = configDescription.getDefaultConfig();
		globalConfig.setId("GLOBAL");
		globalConfig.setGlobal(true);
		return globalConfig;
	}

	/**
	 * Checks if PasswordManagement is already migrated
	 *
	 * @return Flag indicating if Password Management is already migrated
	 * @throws SQLException
	 */
	private boolean isAlreadyMigrated() throws SQLException {

		// True when any loaded config has id GLOBAL. The loop keeps going after a match, but the
		// result cannot change back.
		boolean returnValue = false;

		// Any Throwable while loading is logged and treated as not migrated, so a failed load
		// leads to migration being attempted.
		try {
			Set<Config> configs = ConfigManagerFactory.getInstance()
					.getConfigManager()
					.loadConfigs("/PasswordManagement");

			for (Config config : configs) {
				if (config.getId().equals(
						"GLOBAL")) {
					returnValue = true;
				}
			}
		} catch (Throwable e) {
			Log.error(this.getClass().getName(), "isAlreadyMigrated", e);
			returnValue = false;
		}

		return returnValue;
	}

	/**
	 * Returns a list of number values for the given start and end index, start
	 * and end index inclusive
	 *
	 * @param startIndex
	 * @param endIndex
	 * @return List of numbers
	 */
	private List<String> getNumberString(int startIndex, int endIndex) {

		// Builds a new mutable list, so callers can insert a sentinel at index 0. For example, (1,
		// 3) gives "1", "2", "3", and a start above the end gives an empty list.
		List<String> returnValue = new ArrayList<String>();

		for (int i = startIndex; i <= endIndex; i++) {
			returnValue.add(Integer.toString(i));
		}

		return returnValue;
	}

	/**
	 * Adds every child entry to the root description. The length and format entries use pop-up
	 * custom editors and validators that check each against the other. The five combo-box entries
	 * have unsorted lists with their sentinel choice first.
	 */
	private void addPMGroup(ConfigDescription configDescriptor) {

		// Password Length
		ConfigDescription passwordLengthConfigDescription = new ConfigDescription();

		passwordLengthConfigDescription
				.setKey("Password Length ");
		passwordLengthConfigDescription.setType(PasswordLength.class);
		passwordLengthConfigDescription
				.setDescription(PASSWORD_LENGTH_DESCRIPTION);
		passwordLengthConfigDescription.setEditableValues(true);
		passwordLengthConfigDescription.setCategory(PASSWORD_MANAGEMENT_CATEGORY);

		// Defaults to 5–15, the same starting point updatePMProperties uses during migration.
		PasswordLength passwordLength = new PasswordLength();
		passwordLength.setMaxLength(15);
		passwordLength.setMinLength(5);

		passwordLengthConfigDescription.setDefaultValue(passwordLength);
		passwordLengthConfigDescription
				.addCustomProperty(
						ConfigDescription.CUSTOM_PROPERTY.DISPLAY_CUSTOM_EDITOR_AS_POP_UP
								.getKey(), true);
		EditorProperty passwordLengthEditorProperty = new EditorProperty(
				PasswordLengthEditor.class.getName());
		passwordLengthConfigDescription.setEditorProperty(
				passwordLengthEditorProperty);
		configDescriptor.addChild(passwordLengthConfigDescription);
		// First rejects a minimum above the maximum. Then it checks the length against the format
		// found beside it or inherited. For a global edit, it also checks every non-global config
		// that overrides the format but not the length, since those would inherit the new length.
		// Example: minimum 3 against an AND format needing 2 alpha + 2 numeric gives 4 > 3, which
		// is rejected.
		passwordLengthConfigDescription.setPropertyValidator(new IPropertyValidator() {

			private static final long serialVersionUID = 1;

			public String validate(Config config) {
				try {
					PasswordLength passwordLength = (PasswordLength)config.getValue();

					if (passwordLength.getMinLength() > passwordLength.getMaxLength()) {
						return "Minimum Password Length cannot be greater than Maximum Password Length";
					}

					PasswordFormat passwordFormat = null;
					Config passwordFormatConfig = config
					        .getParent()
					        .getChild(
					                "Password Format ");

					if (passwordFormatConfig != null) {
						passwordFormat = (PasswordFormat) passwordFormatConfig.getValue();
					} else {
						// With no format child on the parent, the first "/Users/" or "/Groups/" is
						// stripped from the parent's id, so "/Users/abc" becomes "abc". The
						// effective config for that id is loaded to get the inherited format.
						String configID = config.getParent().getId();
						if (configID.contains("/Users/")) {
							configID = configID.replaceFirst("/Users/", "");
						} else if (configID.contains("/Groups/")) {
							configID = configID.replaceFirst("/Groups/", "");
						}
						Config loadedConfig = ConfigManagerFactory.getInstance().getConfigManager()
						                        .loadEffectiveConfig(configID,
						                                "/PasswordManagement");
						passwordFormatConfig = loadedConfig
					        .getChild("Password Format ");

						passwordFormat = (PasswordFormat) passwordFormatConfig
						        .getValue();
					}

					if (passwordFormat != null) {
						String  result = validatePasswordLengthAndFormat(passwordLength,
						        passwordFormat);

						if (!StringUtils.isNullOrEmpty(result)) {
							return result;
						}
					}

					// An edit on a user or group config affects only that config, so the
					// cross-check against others is for global edits only.
					if (!config.getParent().isGlobal()) {
						return null;
					}

					Set<Config> configSet = ConfigManagerFactory.getInstance().getConfigManager()
					                            .loadConfigs("/PasswordManagement");

					if (configSet == null || configSet.isEmpty()) {
						return null;
					}

					Set<String> userConfigErrorSet = new HashSet<String>();

					for (Config userConfig : configSet) {
						if (userConfig.isGlobal()) {
							continue;
						}
						// Check whether user is invalidating
						Config userpasswordLengthConfig = userConfig.getChild("Password Length ");
						Config userPasswordFormatConfig = userConfig.getChild("Password Format ");

						// Configs with both children are checked when they themselves are edited,
						// and configs with neither inherit both global values. So only an
						// overridden format paired with an inherited length can break.
						if ((userPasswordFormatConfig != null) && (userpasswordLengthConfig == null)) {

							PasswordFormat userPasswordFormat = (PasswordFormat)userPasswordFormatConfig.getValue();

							String  result = validatePasswordLengthAndFormat(passwordLength,
							        userPasswordFormat);

							if (!StringUtils.isNullOrEmpty(result)) {
								Log.error(this.getClass().getName(), "addPMGroup", MessageFormat
								        .format("Validation failed for user {0}, reason: {1}",
								                userConfig.getId(), result));
								userConfigErrorSet.add(userConfig.getId());
							}
						}
					}
					// The message lists the id of every conflicting config, not just the first.
					if (userConfigErrorSet.size() > 0) {
						return "This would violate the "
						        + PASSWORD_FORMAT_DESCRIPTION
						        + "configurations under: " + userConfigErrorSet;
					}

				} catch (Exception e) {
					Log.error(this.getClass().getName(), "addPMGroup", e);
					return "Error occurred.";
				}

				return null;
			}});

	    //Password Format
		ConfigDescription passwordFormatConfigDescription = new ConfigDescription();

		passwordFormatConfigDescription
				.setKey("Password Format ");
		passwordFormatConfigDescription.setType(PasswordFormat.class);
		passwordFormatConfigDescription
				.setDescription(PASSWORD_FORMAT_DESCRIPTION);
		passwordFormatConfigDescription.setEditableValues(true);
		passwordFormatConfigDescription.setCategory(PASSWORD_MANAGEMENT_CATEGORY);

		// The default format needs one alpha and one numeric character and no upper, lower or
		// special minimum. savePasswordFormatConfig writes the same values.
		PasswordFormat passwordFormat = new PasswordFormat();
		passwordFormat.setMinAlphaLength(1);
		passwordFormat.setMinNumericLength(1);

		passwordFormat.setMinUppercaseLength(0);
		passwordFormat.setMinLowercaseLength(0);
		passwordFormat
				.setSpecialCharacterOption(ConfigDescriptorConstants.PasswordManagementConfigDescriptor.DEFAULT_SPECIAL_CHARACTER_OPTION);
		passwordFormat.setMinSpecialCharacterLength(0);

		passwordFormatConfigDescription.setDefaultValue(passwordFormat);
		passwordFormatConfigDescription
				.addCustomProperty(
						ConfigDescription.CUSTOM_PROPERTY.DISPLAY_CUSTOM_EDITOR_AS_POP_UP
								.getKey(), true);

		EditorProperty passwordFormatEditorProperty = new EditorProperty(
				PasswordFormatEditor.class.getName());
		passwordFormatConfigDescription.setEditorProperty(
				passwordFormatEditorProperty);
        configDescriptor.addChild(passwordFormatConfigDescription);
		// Checks the format against the length beside it or inherited, then checks that the upper
		// and lower minimums fit within alpha. For a global edit, it also checks the non-global
		// configs that override the length but not the format.
		passwordFormatConfigDescription
				.setPropertyValidator(new IPropertyValidator() {

					private static final long serialVersionUID = 1;

					public String validate(Config config) {
						try {
							PasswordFormat passwordFormat = (PasswordFormat) config
							        .getValue();

							int alphaNumericSpecialCharacterLength = passwordFormat
							        .getMinAlphaLength()
							        + passwordFormat.getMinNumericLength()
							        + passwordFormat
							                .getMinSpecialCharacterLength();

							// A format with all minimums at zero cannot exceed any length, so the
							// length is only looked up when the sum is positive.
							if (alphaNumericSpecialCharacterLength > 0) {
							    
							    PasswordLength passwordLength = null;
							    
							    Config passwordLengthConfig = config
							            .getParent()
							            .getChild(
							    "Password Length ");

							 if (passwordLengthConfig != null) {
                                    passwordLength = (PasswordLength) passwordLengthConfig.getValue();
							    } else {
							        String configID = config.getParent().getId();
							        if(configID.contains("/Users/")){
							            configID = configID.replaceFirst("/Users/", "");
                                    } else if (configID.contains("/Groups/")) {
                                        configID = configID.replaceFirst("/Groups/", "");
                                    }
							        Config loadedConfig = ConfigManagerFactory.getInstance().getConfigManager()
							                    .loadEffectiveConfig(configID,
							                                "/PasswordManagement");
							        passwordLengthConfig = loadedConfig.getChild("Password Length "); 
							        passwordLength = (PasswordLength) passwordLengthConfig.getValue();
							    }

								if (passwordLength != null) {
									String result = validatePasswordLengthAndFormat(passwordLength, passwordFormat);

									if (!StringUtils.isNullOrEmpty(result)) {
										return result;
									}
								}
							}

							// Upper and lower letters are counted inside alpha, so their sum may
							// not exceed it. Example: upper 2, lower 1, alpha 2 gives 3 > 2, which
							// is rejected. A length conflict found above is reported before this.
							int upperLowercaseLength = passwordFormat
							        .getMinUppercaseLength()
							        + passwordFormat.getMinLowercaseLength();
							if (upperLowercaseLength > passwordFormat
							        .getMinAlphaLength()) {
								return "The sum of the minimum upper and lower values must be less than or equal to the minimum alpha characters.";
							}

							// Only a global format with a positive minimum sum can invalidate
							// configs that inherit it.
							if ((alphaNumericSpecialCharacterLength <= 0)
							        || !config.getParent().isGlobal()) {
								return null;
							}

							Set<Config> configSet = ConfigManagerFactory.getInstance().getConfigManager()
							                            .loadConfigs("/PasswordManagement");

							if (configSet == null || configSet.isEmpty()) {
								return null;
							}

							Set<String> userConfigErrorSet = new HashSet<String>();

							for (Config userConfig : configSet) {
								if (userConfig.isGlobal()) {
									continue;
								}
								// Check whether user is invalidating
								Config passwordLengthConfig = userConfig.getChild("Password Length ");
								Config passwordFormatConfig = userConfig.getChild("Password Format ");
								// These configs keep their own length but inherit the new global
								// format, so that pairing is the one validated here.
								if ((passwordLengthConfig != null)
								        && (passwordFormatConfig == null)) {

									PasswordLength passwordLength = (PasswordLength) passwordLengthConfig.getValue();

									String result = validatePasswordLengthAndFormat(
									        passwordLength, passwordFormat);

									if (!StringUtils.isNullOrEmpty(result)) {
										Log.error(this.getClass().getName(), "addPMGroup", MessageFormat
										        .format(
										                "Validation failed for user {0}, reason: {1}",
										                userConfig.getId(),
										                result));
										userConfigErrorSet.add(userConfig
										        .getId());
									}
								}
							}
							if (userConfigErrorSet.size() > 0) {
								return "This would violate the "
								        + "Password Length "
								        + "configurations under: "
								        + userConfigErrorSet;
							}
						} catch (Exception e) {
							Log.error(this.getClass().getName(), "addPMGroup", e);
							return "Error occurred.";
						}

						return null;
					}
				});

		// Choices are "Disable" then 1–30, unsorted so the sentinel stays first; the default is
		// "5".
		configDescriptor.addComboBoxFieldDescription(
	       "Number of previous passwords that can't be reused ",
	       new AbstractValueProvider() {
	           private static final long serialVersionUID = 1L;

	           public boolean isSortable() {
	               return false;
	           }

	           public List<?> getValue() {
	               List<String> numberString = getNumberString(1, 30);
	             numberString.add(0, "Disable");
	             return numberString;
	           }
	       },
	       String.class,
	       PASSWORD_MANAGEMENT_CATEGORY,
	       PREVIOUS_PASSWORDS_DESCRIPTION,
	       false,
	       false,
	       Integer.toString(5));

	// Choices are "Always" then 1–180; the default is "90". updatePMProperties maps legacy values
	// above 180 to "Always".
	configDescriptor
	        .addComboBoxFieldDescription(
	                "Number of days the password is valid ",
	                new AbstractValueProvider() {
	                    private static final long serialVersionUID = 1L;

	                    public boolean isSortable() {
	                        return false;
	                    }

	                    public List<?> getValue() {
	                        List<String> numberString = getNumberString(1,
	        180);
	                        numberString.add(
	                                0,
	                "Always");
	                        return numberString;
	                    }
	                },
	                String.class,
	                PASSWORD_MANAGEMENT_CATEGORY,
	                VALIDITY_DAYS_DESCRIPTION,
	                false,
	                false,
	                Integer.toString(90));

	// Choices are "No Limit" then 1–180; the default is "30".
	configDescriptor
	        .addComboBoxFieldDescription(
	                "Number of days the user can be inactive ",
	                new AbstractValueProvider() {
	                    private static final long serialVersionUID = 1L;

	                    public boolean isSortable() {
	                        return false;
	                    }

	                    public List<?> getValue() {
	                        List<String> numberString = getNumberString(1,
	        180);
	                        numberString
	                                .add(
	                                        0,
	                "No Limit");
	                        return numberString;
	                    }
	                },
	                String.class,
	                PASSWORD_MANAGEMENT_CATEGORY,
	                INACTIVE_DAYS_DESCRIPTION,
	                false,
	                false,
	                Integer.toString(30));

	// Choices are "No Limit" then 1–20; the default is "5".
	configDescriptor.addComboBoxFieldDescription(
	               "Maximum allowable failed login attempts ",
	               new AbstractValueProvider() {
	                   private static final long serialVersionUID = 1L;

	                   public boolean isSortable() {
	                       return false;
	                   }

	                   public List<?> getValue() {
	                       List<String> numberString = getNumberString(1, 20);
	                       numberString.add(0,"No Limit");
	                       return numberString;
	                   }
	               },
	               String.class,
	               PASSWORD_MANAGEMENT_CATEGORY,
	               MAX_FAILED_LOGIN_ATTEMPTS_DESCRIPTION,
	               false,
	               false,
	               Integer.toString(5));
	
	// The returned description is kept so a validator can be attached. This entry sits in the
	// access management category with a fixed list of minute values, and its default "No Limit"
	// matches the value saveMaxIdleMinutesConfig fills in.
	ConfigDescription maxIdleMinutesConfigDescription = configDescriptor.addComboBoxFieldDescription(
	        "Number of minutes the user can be idle", new AbstractValueProvider() {
	            private static final long serialVersionUID = 1L;
	
	            @Override
	            public List<?> getValue() {
	                return (Arrays.asList(new String[] {
	                        "No Limit",
	                            "1", "2", "3", "4", "5", "10", "15", "20", "25", "30",
	                            "45", "60"}));
	            }
	
	            @Override
	            public boolean isSortable() {
	                return false;
	            }
	        }, String.class, ACCESS_MANAGEMENT_CATEGORY, MAX_IDLE_MINUTES_DESCRIPTION,
	        false, true, "No Limit");
	
	
	// Accepts "No Limit" or any whole number above zero, whether or not it is in the list. For
	// example, "90" passes, "0" is rejected, and "abc" fails parseInt and is rejected by the
	// catch.
	maxIdleMinutesConfigDescription.setPropertyValidator(new IPropertyValidator() {
	    private static final long serialVersionUID = 1L;
	
	    @Override
	    public String validate(Config config) {
	        String errorMessage = "Value of Max Idle Minutes is not a whole number greater than 0.";
	        String value = config.getTrimmedStringValue();
	        if (value.equals("No Limit")) {
	            return (null);
	        }
	        try {
	            int minutes = Integer.parseInt(value);
	            if (minutes > 0) {
	                return (null);
	            } else {
	                return (errorMessage);
	            }
	        } catch (Throwable t) {
	            return (errorMessage);
	        }
	    }
	});
	

	}

	/**
	 * The key is the node path that the migration and validator code pass to loadConfigs. The root
	 * is marked global, and addPMGroup fills in its children.
	 */
	private ConfigDescription getConfigParamsConfigDescriptor() {

		ConfigDescription configDescription = new ConfigDescription();
		configDescription
				.setKey("/PasswordManagement");
		configDescription.setGlobal(true);

		addPMGroup(configDescription);

		return configDescription;
	}

    /**
     * Checks that the minimum character counts of the password format fit
     * within the password length limits.
     *
     * @param passwordLength
     * @param passwordFormat
     * @return an error message, or null if the combination is valid
     */
    private String validatePasswordLengthAndFormat(
            PasswordLength passwordLength, PasswordFormat passwordFormat) {
        // The character minimums compared against the length limits; Uppercase and lowercase
        // counts are already included in alpha.
        int alphaNumericSpecialCharacterLength = passwordFormat
                .getMinAlphaLength()
                + passwordFormat.getMinNumericLength()
                + passwordFormat
                        .getMinSpecialCharacterLength();

        // A format with all minimums at zero fits any length, so it is valid at once.
        if (alphaNumericSpecialCharacterLength > 0) {
            // With AND, all three minimums must fit within the minimum length. Example: 3 alpha +
            // 2 numeric + 2 special = 7 against a minimum of 6 is rejected.
            if (PasswordFormat.SPECIAL_CHARACTER_OPTION.AND
                    .equals(passwordFormat.getSpecialCharacterOption())) {
                if (alphaNumericSpecialCharacterLength > passwordLength
                        .getMinLength()) {
                    return "The sum of the alpha, numeric and special characters must be less than or equal to the min length.";
                }
            } else if (PasswordFormat.SPECIAL_CHARACTER_OPTION.OR
                    .equals(passwordFormat.getSpecialCharacterOption())) {
                // With OR and no upper or lower minimum, the full sum is compared with the minimum
                // length. When upper or lower is set, only alpha + numeric is compared. Example:
                // alpha 3, numeric 2, special 2, upper 1 gives 5 against a minimum of 6, which
                // passes even though the full sum is 7.
                if (passwordFormat.getMinUppercaseLength() == 0 && passwordFormat.getMinLowercaseLength() == 0) {
                    if (alphaNumericSpecialCharacterLength > passwordLength
                            .getMinLength()) {
                        return "The sum of the alpha, numeric and special characters must be less than or equal to the min length.";
                    }
                } else {
                    int alphaNumericCharacterLength = passwordFormat
                            .getMinAlphaLength()
                            + passwordFormat.getMinNumericLength();
                    if (alphaNumericCharacterLength > passwordLength
                            .getMinLength()) {
                        return "The sum of the alpha and numeric characters must be less than or equal to the min length.";
                    }
                }
            }

            // The full sum is always compared with the maximum length, for any option. An option
            // that is neither AND nor OR gets only this check. Example: a sum of 7 with a maximum
            // of 6 is rejected.
            if (alphaNumericSpecialCharacterLength > passwordLength
                    .getMaxLength()) {
                return "The sum of the alpha, numeric and special characters must be less than or equal to the max length.";
            }
        }
        return null;
    }
}
