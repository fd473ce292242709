/*
 * Describes the schema of restriction settings stored under /Restrictions as one root description
 * that allows multiple instances, each SINGLE_ASSIGNABLE. The root has four child settings. Three
 * are editable multi-select lists of custom columns, algorithms and custom filters. The fourth is
 * a required string that chooses how restriction patterns are matched, limited to three values and
 * defaulting to Prefix.
 */
package configdescriptor;

import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptor;

import java.util.Arrays;
import java.util.List;

public
class RestrictionsConfigDescription
        implements ConfigDescriptor {

    private static final long serialVersionUID = 20110315162434000L;
    public static final String VERSION = "20110624101954001";

    public static final String CONFIGURATION_KEY = "/Restrictions";

    /**
     * Keys of the four child settings beneath the root key.
     */
    protected static final
    String CONFIGURATION_SUBKEY1_COLUMNS = "Custom Columns";
    protected static final
    String CONFIGURATION_SUBKEY1_ALGORITHMS = "Algorithms";
    protected static final
    String CONFIGURATION_SUBKEY1_FILTERS = "Custom Filters";
    protected static final
    String CONFIGURATION_SUBKEY1_REGEXP = "Regular Expression";

    /**
     * The only values allowed for the Regular Expression setting; Prefix is its default.
     */
    public static final String CONFIG_VALUE_REGEXP_PREFIX =
            "Prefix";
    public static final String CONFIG_VALUE_REGEXP_SIMPLE =
            "Simple Regular Expression";
    public static final String CONFIG_VALUE_REGEXP_JAVA =
            "Java Regular Expression";

    /**
     * Builds the three list settings with identical flags, then the pattern mode setting, and
     * attaches all four to the root in that order. A fresh tree is built on each call.
     */
    public List<ConfigDescription> getConfigDescriptions() {
        ConfigDescription lColumnsRestrictionConfigDescription =
                new ConfigDescription();
        lColumnsRestrictionConfigDescription.setKey(CONFIGURATION_SUBKEY1_COLUMNS);
        lColumnsRestrictionConfigDescription.
                setDescription("List of custom column restrictions");
        lColumnsRestrictionConfigDescription.setEditableValues(true);
        // Editable values plus multiple selection, with List as the type; the algorithm and filter
        // lists below get the same three settings.
        lColumnsRestrictionConfigDescription.setSelectMultiple(true);
        lColumnsRestrictionConfigDescription.setType(List.class);

        ConfigDescription lAlgosRestrictionConfigDescription =
                new ConfigDescription();
        lAlgosRestrictionConfigDescription.setKey(CONFIGURATION_SUBKEY1_ALGORITHMS);
        lAlgosRestrictionConfigDescription.
                setDescription("List of algorithm restrictions");
        lAlgosRestrictionConfigDescription.setEditableValues(true);
        lAlgosRestrictionConfigDescription.setSelectMultiple(true);
        lAlgosRestrictionConfigDescription.setType(List.class);

        ConfigDescription lFiltersRestrictionConfigDescription =
                new ConfigDescription();
        lFiltersRestrictionConfigDescription.setKey(CONFIGURATION_SUBKEY1_FILTERS);
        lFiltersRestrictionConfigDescription.
                setDescription("List of custom filter restrictions");
        lFiltersRestrictionConfigDescription.setEditableValues(true);
        lFiltersRestrictionConfigDescription.setSelectMultiple(true);
        lFiltersRestrictionConfigDescription.setType(List.class);

        ConfigDescription lRegexpConfigDescription =
                new ConfigDescription();
        lRegexpConfigDescription.setKey(CONFIGURATION_SUBKEY1_REGEXP);
        lRegexpConfigDescription.
                setDescription("Regular expression use in restrictions");
        // Required, unlike the three lists, and restricted to the possible values set next.
        lRegexpConfigDescription.setRequired(true);
        lRegexpConfigDescription.setType(String.class);
        lRegexpConfigDescription.setPossibleValues(
                new String[]{CONFIG_VALUE_REGEXP_PREFIX,
                             CONFIG_VALUE_REGEXP_SIMPLE,
                             CONFIG_VALUE_REGEXP_JAVA});
        lRegexpConfigDescription.setDefaultValue(CONFIG_VALUE_REGEXP_PREFIX);

        ConfigDescription lRestrictionsConfigDescription =
                new ConfigDescription();
        lRestrictionsConfigDescription.setKey(CONFIGURATION_KEY);
        // Multiple instances, each SINGLE_ASSIGNABLE, in contrast to the repeating group root,
        // which is UN_ASSIGNABLE.
        lRestrictionsConfigDescription.setMultipleInstances(true);
        lRestrictionsConfigDescription.setAssignability(
                ConfigDescription.USER_ASSINABILITY.SINGLE_ASSIGNABLE);

        lRestrictionsConfigDescription.
                addChild(lColumnsRestrictionConfigDescription);
        lRestrictionsConfigDescription.
                addChild(lAlgosRestrictionConfigDescription);
        lRestrictionsConfigDescription.
                addChild(lFiltersRestrictionConfigDescription);
        lRestrictionsConfigDescription.
                addChild(lRegexpConfigDescription);

        // Returns a fixed-size list holding only the root; the four children are reached through
        // it.
        return Arrays.asList(lRestrictionsConfigDescription);
    }

}
