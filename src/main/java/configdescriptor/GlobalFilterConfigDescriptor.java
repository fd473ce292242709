/*
 * Describes the data filtering settings as two configuration roots. The filter root holds the
 * implementation choice, the basket, inbound and position rules, and a data mapping editor. A
 * multi-instance groups root holds each group's users and its see-all flag. The rule fields and
 * the mapping editor are declared as dependencies of the "Group Filtering" implementation value.
 * Option lists come from value providers: most return fixed lists, while the users provider reads
 * from the configuration manager on each call. Default access uses an admin-only template.
 */
package configdescriptor;

import com.indigo.utils.Log;
import com.portware.config.ConfigDescriptorConstants;
import com.portware.configuration.AbstractValueProvider;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptionFactory;
import com.portware.configuration.ConfigDescriptor;
import com.portware.configuration.ConfigManagerStartup;
import com.portware.configuration.EditorProperty;
import com.portware.configuration.data.ConfigConstants;
import com.portware.configuration.ui.editor.mapping.MappingEditor;
import com.portware.configuration.ui.editor.mapping.data.MappingData;
import com.portware.configuration.ui.editor.mapping.data.MetaData;
import com.portware.configuration.validator.UserValidator;
import com.portware.utils.PortwareAnnotation;
import com.portware.utils.role.IAccessControlPlugin;
import com.portware.utils.role.PluginAccessManager;
import com.portware.utils.role.PluginAccessTemplateUtil;
import com.portware.utils.role.Role;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

@PortwareAnnotation(description = "GlobalFilterConfigDescriptor",
                    nameToDisplay = "Data Filtering Configuration",
                    version = GlobalFilterConfigDescriptor.VERSION)
public class GlobalFilterConfigDescriptor implements ConfigDescriptor,IAccessControlPlugin
{
	private static final long serialVersionUID = 20111123123048000L;
	/**
	 * Public because the class annotation reads it as the plugin version.
	 */
	public static final String VERSION = "20150206144652003";
	private static final String CONFIGURATION_KEY_FILTER = "/Global Filter";
	private static final String CONFIGURATION_SUBKEY_CUSTOMCLASS = "Filter Implementation";
	private static final String VALUE_NOFILTERING = "No Filtering";
	private static final String CUSTOMCLASS_VALUE_GROUPFILTERING = "Group Filtering";
	private static final String CONFIGURATION_SUBKEY_BASKET = "Basket";
	private static final String CONFIGURATION_SUBKEY_INBOUND = "Inbound Order";
	private static final String CONFIGURATION_SUBKEY_POSITION = "Position";
	private static final String CONFIGURATION_CATEGORY_RULE = "Group Filtering Rules";
	private static final String RULE_VALUE_CUSTOMER = "Customer";
	private static final String RULE_VALUE_BASKET_USERID = "UserId";
	private static final String RULE_VALUE_BASKET_SUBID = "SubId";
	/**
	 * The default basket rules come from a shared constant list, not from the three values offered
	 * below.
	 */
	private static final List<String> DEFAULT_RULES_BASKET = ConfigDescriptorConstants.GlobalFilterConfigDescriptor.DEFAULT_RULES_BASKET;
	private static final String RULE_VALUE_INBOUND_SENDERCOMPID = "49 (SenderCompId)";
	private static final String RULE_VALUE_INBOUND_SENDERSUBID = "50 (SenderSubId)";
	
	private static final String CONFIGURATION_KEY_GROUPS = "/Global Filter/Groups";
	private static final String CONFIGURATION_SUBKEY_GROUPUSERS = "Users";
	private static final String CONFIGURATION_SUBKEY_ADMIN = "See All Data";
	
	private static final String DISPLAY_NAME_TREE_NODE = "/System Settings/Data Filtering";

    public List<ConfigDescription> getConfigDescriptions()
    {
    	// Create Basket rules
		ConfigDescription lRuleBasketFilterConfigDescription = ConfigDescriptionFactory.createConfigDescription(CONFIGURATION_SUBKEY_BASKET, List.class, CONFIGURATION_CATEGORY_RULE, DEFAULT_RULES_BASKET, "List of fields to filter baskets\n"
    			+"Empty value list means \"no basket filtering\" - everybody see all baskets\n"
    			+"Make sure to include SubId in order for client to be able to create basket from the GUI", false, null);
		lRuleBasketFilterConfigDescription.setSelectMultiple(true);
		// Each call returns a new fixed list of the three basket fields; with the restriction set
		// just below, only these values can be chosen.
		lRuleBasketFilterConfigDescription.setValueProvider(new AbstractValueProvider() {
			private static final long serialVersionUID = 20111123123048000L;
			@Override
			public List<?> getValue() {
				return Arrays.asList(new String[] { RULE_VALUE_CUSTOMER, RULE_VALUE_BASKET_USERID, RULE_VALUE_BASKET_SUBID });
			}});
		lRuleBasketFilterConfigDescription.setAllowOnlyProviderValues(true);
		lRuleBasketFilterConfigDescription.setIsInlineComponent(true);
		
		
		// top level filter configuration
		ConfigDescription lFilterConfigDescription = new ConfigDescription();
		lFilterConfigDescription.setKey(CONFIGURATION_KEY_FILTER);
		lFilterConfigDescription.setDisplayName(DISPLAY_NAME_TREE_NODE);
		lFilterConfigDescription.setDescription("Global filter configuration"); 

		
		// filter implementation selection
		ConfigDescription lClassFilterConfigDescription = lFilterConfigDescription.addStringFieldConfigDescription(CONFIGURATION_SUBKEY_CUSTOMCLASS, null, ConfigConstants.Category.Required.name(), VALUE_NOFILTERING, "Filter implementation class", true, null, false);
		lClassFilterConfigDescription.setPossibleValues(new String[] { VALUE_NOFILTERING, CUSTOMCLASS_VALUE_GROUPFILTERING });
		// The basket rule comes from the factory rather than an add helper on this node, so it has
		// to be attached here with addChild.
		lFilterConfigDescription.addChild(lRuleBasketFilterConfigDescription);
		// The inbound rule defaults to the SenderSubId tag; unlike the basket and position rules,
		// it is not restricted to provider values.
		ConfigDescription lRuleInboundFilterConfigDescription = lFilterConfigDescription.addStringFieldConfigDescription(CONFIGURATION_SUBKEY_INBOUND, null, CONFIGURATION_CATEGORY_RULE, RULE_VALUE_INBOUND_SENDERSUBID, "Select or enter inbound order tag to filter inbound orders\n"
                                                                                                                                       +"Select \"No Filtering\" if no filtering should be applied - everybody see all inbound tickets", false, null, false);

		lRuleInboundFilterConfigDescription.setValueProvider(new AbstractValueProvider() {
			private static final long serialVersionUID = 20111123123048000L;
			@Override
			public List<?> getValue() {
				return Arrays.asList(new String[] { VALUE_NOFILTERING, RULE_VALUE_INBOUND_SENDERCOMPID, RULE_VALUE_INBOUND_SENDERSUBID });
			}});
		// The position rule is a combo box that defaults to filtering by Customer; the line below
		// restricts it to "No Filtering" or Customer.
		ConfigDescription lRulePositionFilterConfigDescription = lFilterConfigDescription.addComboBoxFieldDescription(CONFIGURATION_SUBKEY_POSITION, null, new AbstractValueProvider() {
			private static final long serialVersionUID = 20111123123048000L;
			@Override
			public List<?> getValue() {
				return Arrays.asList(new String[] { VALUE_NOFILTERING, RULE_VALUE_CUSTOMER });
			}}, String.class, CONFIGURATION_CATEGORY_RULE, "Field to filter positions\n"+"\""+VALUE_NOFILTERING+"\" means that everybody see all positions", false, false, RULE_VALUE_CUSTOMER);
		lRulePositionFilterConfigDescription.setAllowOnlyProviderValues(true);
		
		// Data Mapping category configuration
		MetaData.ColumnData lIncomingValueColumn =  new MetaData.ColumnData("IncomingValue", "Incoming Value", String.class, null,null);
		// Incoming Value is the key column; per the footer, each line such as "AAA,user1" maps one
		// unique key to a user or group id.
		lIncomingValueColumn.setIsKeyColumn(true);
		MetaData.ColumnData lUserGroupColumn = new MetaData.ColumnData("UserGroup", "User or Group Name", String.class, null,null);


		MetaData lMetaData = new MetaData(new ArrayList<MetaData.ColumnData>(Arrays.asList(lIncomingValueColumn, lUserGroupColumn)));
		lMetaData.setHeader("<html><b><h3>Incoming Value to Group/User Mapping.<br>Used by Global Group Filter to associate filtered object with Portware user.</b></h3></html>");
		lMetaData.setFooter("<html><b>Input File Format:</b><br>"
				+"<div style='padding: 0 80px'>"
				+"AAA,user1<br>" 
				+"BBB,group1<br>" 
				+"</div><br>"
				+"First element in a line is the key and should be unique, second element is a user or a group id.</html>");
		// A custom dialog editor is named by class, and the metadata is passed in a mutable map;
		// its default value is an empty MappingData built from the same metadata.
		ConfigDescription lDataMappingConfigDescription =
		ConfigDescriptionFactory.createCustomEditorConfigDescription("Data Mapping",
				new EditorProperty(MappingEditor.class.getName(), new HashMap<String,Object>(Collections.singletonMap("metadata",lMetaData))),
				MappingData.class,
				new MappingData(lMetaData),
				"Group Filtering Rules", "Data Lookup Mapping", false, ConfigConstants.CUSTOM_EDITOR_DISPLAY_OPTIONS.DIALOG);
		lFilterConfigDescription.addChild(lDataMappingConfigDescription);
		
		// ArrayUtils.toMap turns the single pair into a map from "Group Filtering" to the four
		// rule descriptions; "No Filtering" has no entry. It must run after all four descriptions
		// exist.
		lClassFilterConfigDescription.setDependencies(ArrayUtils.toMap(new Object[][]
		             { {CUSTOMCLASS_VALUE_GROUPFILTERING, Arrays.asList(new ConfigDescription[] { lRuleBasketFilterConfigDescription, lRuleInboundFilterConfigDescription, lRulePositionFilterConfigDescription, lDataMappingConfigDescription }) } }));
		
		// group configuration
		ConfigDescription lGroupUsersConfigDescription = ConfigDescriptionFactory.createConfigDescription(CONFIGURATION_SUBKEY_GROUPUSERS, List.class, ConfigConstants.Category.Required.name(), null, "List of users in the group\n"
    			+"By default user belong to group with this user name - \"guest\" user is in \"guest\" group", false, null);
		lGroupUsersConfigDescription.setSelectMultiple(true);
		lGroupUsersConfigDescription.setPropertyValidator(new UserValidator());
		lGroupUsersConfigDescription.setValueProvider(new AbstractValueProvider() {
			private static final long serialVersionUID = 20111123123048000L;
			@Override
			public List<?> getValue() {
				// Queries the configuration manager for all users on every call and copies them
				// into a new list.
				try {
					return new ArrayList<>(ConfigManagerStartup.getInstance().getConfigManager().getAllUsers());
				} catch (Exception e) {
					// Any failure is logged and an empty list is returned, so the user picker
					// shows no choices instead of throwing.
					Log.logException(5, "Unable to get list of users!", e);
					return Collections.emptyList();
				}
			}});
		lGroupUsersConfigDescription.setAllowOnlyProviderValues(true);
		lGroupUsersConfigDescription.setIsInlineComponent(true);
		
		ConfigDescription lGroupsConfigDescription = new ConfigDescription();
		lGroupsConfigDescription.setKey(CONFIGURATION_KEY_GROUPS);
		// Multiple instances allow one such node per group, each with its own users list and
		// see-all flag.
		lGroupsConfigDescription.setMultipleInstances(true);
		lGroupsConfigDescription.setDisplayName(DISPLAY_NAME_TREE_NODE+"/Groups");
		lGroupsConfigDescription.setDescription("Filter user/groups configuration");
		lGroupsConfigDescription.addChild(lGroupUsersConfigDescription);
		// "See All Data" defaults to false, so group members see filtered data unless it is
		// enabled.
		lGroupsConfigDescription.addBooleanConfigDescription(CONFIGURATION_SUBKEY_ADMIN, false, "Defines if users of this group can see all data unfiltered", ConfigConstants.Category.Required.name(), true);
		
		
		// Returns the filter root first and the groups root second, in a fixed-size list.
		return Arrays.asList(new ConfigDescription[] {lFilterConfigDescription, lGroupsConfigDescription});
    }

    @Override
    public Map<Role, PluginAccessManager.Permission> getDefaultAccessLevels()
    {
        // Default permissions come from the admin-only plugin template.
        return PluginAccessTemplateUtil.getAdimOnlyPluginTemplate();
    }
    
}
