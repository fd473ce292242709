/*
 * Describes the configuration tree for filtering inbound IOIs: one non-assignable root node that
 * carries a per-destination rules table and a boolean symbol-matching flag. getConfigDescriptions
 * creates the root and attaches the table from buildTableConfig, whose columns come from
 * getTableConfigs, and the flag from getMatchExistingSymbolConfig. The table's validator checks
 * each chosen destination against the list that InboundDestinationProvider reports at the moment
 * of validation. Default access levels come from an admin-only template.
 */
package configdescriptor;

import com.indigo.utils.StringUtils;
import com.portware.config.ConfigDescriptorConstants;
import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptionFactory;
import com.portware.configuration.ConfigDescriptor;
import com.portware.configuration.IPropertyValidator;
import com.portware.configuration.Permissions;
import com.portware.configuration.ValueProvider;
import com.portware.ioi.filter.InboundDestinationProvider;
import com.portware.ioi.filter.ui.CustomListComboBoxCellEditor;
import com.portware.utils.PortwareAnnotation;
import com.portware.utils.role.IAccessControlPlugin;
import com.portware.utils.role.PluginAccessManager;
import com.portware.utils.role.PluginAccessTemplateUtil;
import com.portware.utils.role.Role;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@PortwareAnnotation(version = "09/09/2015", description = "Configuration of Inbound IOI Filter", nameToDisplay = "Inbound IOI Filter Configuration")
public class InboundIOIFilterConfigDescriptor implements ConfigDescriptor,IAccessControlPlugin {
	
	private static final long serialVersionUID = 1l;
	
	private static final String INBOUND_DESTINATION_COL_DESC = "Select the inbound destination where filtering of IOIs is needed";
	private static final String ALLOW_IOI_TYPE_COL_DESC = "Select the IOI type that will be allowed to enter the system, e.g. selecting \"All\" will allow all IOIs to enter the system";
	private static final String ACTIONABLE_IOI_COL_DESC = "Select by checking allows actionable IOIs to enter the system";
	private static final String MATCH_ON_EXISTING_SYMBOL_DESC = "If selected, IOI's are stored and displayed only for those symbols that are active";
	
	@Override
	public List<ConfigDescription> getConfigDescriptions() {
		// The root is the only element of the returned list, so the table and the flag are
		// reachable only as its children.
		ConfigDescription rootNode = new ConfigDescription();
		rootNode.setKey("/Inbound IOI Filter Configuration");
		rootNode.setMultipleInstances(false);
		rootNode.setType(String.class);
		rootNode.setAssignability(ConfigDescription.USER_ASSINABILITY.UN_ASSIGNABLE);
		// The ADMIN group gets full access to the whole subtree through this root.
		rootNode.addGroupPermissions("ADMIN", new Permissions.PERMISSION[] { Permissions.PERMISSION.ALL_ACCESS });		

		List<ConfigDescription> allConfigs = new ArrayList<ConfigDescription>();
		
		allConfigs.add(rootNode);
		
		rootNode.addChild(buildTableConfig());
		rootNode.addChild(getMatchExistingSymbolConfig());
		return allConfigs;
	}
	
	private ConfigDescription buildTableConfig() {
		// The trailing array names the "Inbound Destination" column, which is the same key the
		// validator below reads from each row.
		ConfigDescription tableConfig = ConfigDescriptionFactory.createTableConfigDescription(
				"Define available actions for the particular Inbound Destination", getTableConfigs(),
				new String[]{
					"Inbound Destination"
				});
		
		tableConfig.setDescription("Define available actions for the particular Inbound Destination");
		tableConfig.setPropertyValidator(new IPropertyValidator() {
			private static final long serialVersionUID = 1L;

			@Override
			public String validate(Config config) {
				// A missing config passes validation.
				if (config == null) {
					return null;
				}
				
				
				// The provider is queried on every validation, so a destination removed since the
				// rows were saved is caught the next time validation runs.
				List<String> existingDestinationsInDB = InboundDestinationProvider.getInstance().getInboundDestinationsList();
				
				
				// An empty destination list fails validation even when the table has no rows.
				if (existingDestinationsInDB.size() == 0) {
					return "No inbound destinations available";
				}
				
				StringBuilder sb = new StringBuilder();
				Object configValue = config.getValue();
				if (configValue != null) {
					Config destinationConfig = null;
					Object destinationName = null;
					String destinationNameStr = null;
					// The value is cast to a Config whose children are the table rows, and each
					// row is read by the column key set in getTableConfigs.
					List<Config> childrens = ((Config) configValue).getChildren();
					
					for (Config childCconfig : childrens) {
						destinationConfig = childCconfig.getChild("Inbound Destination");
						
						destinationName = destinationConfig.getValue();
						if (destinationName != null) {
							destinationNameStr = destinationName.toString();
							// Rows with a null or empty destination are skipped here rather than
							// reported.
							if (!StringUtils.isNullOrEmpty(destinationNameStr)) {
								if (!existingDestinationsInDB.contains(destinationNameStr)) {
									sb.append(destinationNameStr + ", ");
								}
							}
						}
					}
					
					if (sb.length() > 0) {
						// Strips the trailing ", ". Example: if rows name "A" and "B" and neither
						// is available, sb goes from "A, B, " to "A, B", and the message reads
						// "The destinations selected: [A, B] are no longer available."
						sb.delete(sb.length() - 2, sb.length());
						
						StringBuilder sb2 = new StringBuilder("The destinations selected: [");
						sb2.append(sb);
						sb2.append("] ");
						sb2.append("are no longer available.");
						return sb2.toString();
					}

				}
				
				// Returning null means the table is accepted.
				return null;
			}
		});
		
		
		tableConfig.setIsInlineComponent(true);
		return tableConfig;
	}
	
	/**
	 * This is a standalone boolean setting under the root, defaulting to false, and is not a table
	 * column.
	 */
	private ConfigDescription getMatchExistingSymbolConfig() {
		ConfigDescription configDescription = new ConfigDescription();
   	    configDescription.setKey("Match on existing symbol");	
   	    configDescription.setType(Boolean.class);	
   	    configDescription.setDefaultValue(Boolean.FALSE);
   	    configDescription.setDescription(MATCH_ON_EXISTING_SYMBOL_DESC);
   	
   	    return configDescription;
    }
	
	private List<ConfigDescription> getTableConfigs() {
		// Offers the display name of every AllowIOIType constant, in the order values() returns
		// them, and reports itself as not sortable.
		ValueProvider allowIOITypeValueProvider = new ValueProvider() {
			private static final long serialVersionUID = 1l;
			
			public List<?> getValue()
	        {
	            List<String> allowIOITypeList = new ArrayList<String>();
	            ConfigDescriptorConstants.InboundIOIFilterConfigDescriptor.AllowIOIType[] allowIOITypeArray = ConfigDescriptorConstants.InboundIOIFilterConfigDescriptor.AllowIOIType.values();
	            
	            for (ConfigDescriptorConstants.InboundIOIFilterConfigDescriptor.AllowIOIType allowIOIType : allowIOITypeArray)
                {
	            	allowIOITypeList.add(allowIOIType.getDisplayName());
                }
	            
	            return allowIOITypeList;
	        }
	        
			public boolean isSortable() {
				return false;
			}
	    };
	    
	    List<ConfigDescription> tableConfigList = new ArrayList<ConfigDescription>();
			
	    ConfigDescription destinationConfig = new ConfigDescription();
	    destinationConfig.setKey("Inbound Destination");
	    destinationConfig.setType(String.class);
	    destinationConfig.setDescription(INBOUND_DESTINATION_COL_DESC);
	    // The destination cell is required and is edited with the custom combo-box editor named
	    // below.
	    destinationConfig.setRequired(true);
	    destinationConfig.setEditorClassName(CustomListComboBoxCellEditor.class.getName());
	    tableConfigList.add(destinationConfig);
		
		ConfigDescription allowIOITypeConfig = ConfigDescriptionFactory.createComboBoxConfigDescription(
				"Allow IOI Type",
				String.class, allowIOITypeValueProvider, "", ALLOW_IOI_TYPE_COL_DESC, true, false);
		
		
		// The literal default "All" is the option that the column description says admits every
		// IOI.
		allowIOITypeConfig.setDefaultValue("All");
		tableConfigList.add(allowIOITypeConfig);
		
		ConfigDescription actionableConfig = ConfigDescriptionFactory.createBooleanConfigDescription(
				"Actionable IOI",
				"", false, ACTIONABLE_IOI_COL_DESC, true);
		tableConfigList.add(actionableConfig);
		
		return tableConfigList;
	}
	
	/**
	 * Access defaults come from the shared admin-only plugin template.
	 */
	public Map<Role, PluginAccessManager.Permission> getDefaultAccessLevels() {
    	return PluginAccessTemplateUtil.getAdimOnlyPluginTemplate();
    }
}
