/*
 * Registers a global configuration node under the pop-up menus path that holds one inline entry, a
 * map from blotter name to menu-algorithm grouping. That entry is edited by MenuAlgoGroupingEditor
 * and imported through MenuAlgosImportHandler. Its validator does work only in a client process,
 * where it rejects any map that contains a blotter name the editor does not support.
 * getDefaultAccessLevels grants write access to the admin, trader and default plugin roles.
 */
package configdescriptor;

import com.indigo.neuron.gui.preferences.menualgos.MenuAlgoGroupingEditor;
import com.indigo.neuron.gui.preferences.menualgos.MenuAlgoGroupingNode;
import com.indigo.neuron.gui.preferences.menualgos.MenuAlgosImportHandler;
import com.indigo.utils.Log;
import com.portware.base.PortwareProcess;
import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptor;
import com.portware.configuration.EditorProperty;
import com.portware.configuration.IPropertyValidator;
import com.portware.configuration.Permissions;
import com.portware.utils.PortwareAnnotation;
import com.portware.utils.role.IAccessControlPlugin;
import com.portware.utils.role.PluginAccessManager;
import com.portware.utils.role.Role;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@PortwareAnnotation(version = "v1.0_08-22-2012", description = "This plugin is used to configure menu algorithms on the top of right click menu.", nameToDisplay = "Menu Algorithm Configuration")
public class MenuAlgorithmGrouping implements ConfigDescriptor, IAccessControlPlugin {
    
    /**
     * This public key is the path of the parent node that the table is added to below.
     */
    public static final String MENUALGO_GROUPING_CONFIGDESCRIPTOR_KEY = "/Agents/Menu Driven/Pop Up Menus/Configure";
    public static final String MENUALGO_GROUPING_TABLE_KEY = "Menu Algorithm Configuration";
    
    /**
     * This text is set as the table entry's description.
     */
    private final String MENUALGO_GROUPING_DESCRIPTION = "The Pop Up Menus configuration allows the user to add  specific menu driven algorithms (agents) to the top of the right click menu on each blotter.  "
            + "The user will do this by dragging and dropping the algorithms (agents) from the left pane (Available  Menu Algorithms) to the right pane (Top Of Right Click Menu). In addition, the user can use right click "
            + " options and define groups to help organize the algorithms (agents) as well as insert separators providing  separation between sets of algorithms (agents) viewed on the top of the right click menu.";
    
    public List<ConfigDescription> getConfigDescriptions() {
        List<ConfigDescription> configDescriptions = new ArrayList<ConfigDescription>();
        
        configDescriptions.add(getMenuAlgoGroupingConfigDescriptions());
        
        return configDescriptions;
    }
    
    private ConfigDescription getMenuAlgoGroupingConfigDescriptions() {
        ConfigDescription configDescription = new ConfigDescription();
        
        configDescription.setKey(MENUALGO_GROUPING_CONFIGDESCRIPTOR_KEY);
        configDescription.setGlobal(true);
        // The user account named in this call is given NO_ACCESS to this node.
        configDescription.addUserPermissions("portware", new Permissions.PERMISSION[] { Permissions.PERMISSION.NO_ACCESS });
        
        addMenuAlgosGroupingConfigDescriptions(configDescription);
        
        return configDescription;
    }
    
    private void addMenuAlgosGroupingConfigDescriptions(ConfigDescription configDescription) {
        
        ConfigDescription menuAlgosConfigDescription = new ConfigDescription();
        menuAlgosConfigDescription.setKey(MENUALGO_GROUPING_TABLE_KEY);
        // The HashMap type matches the validator's cast of the value to Map<String,
        // MenuAlgoGroupingNode>, keyed by blotter name.
        menuAlgosConfigDescription.setType(HashMap.class);
        
        EditorProperty menuAlgoEditorProperty = new EditorProperty(MenuAlgoGroupingEditor.class.getName());
        menuAlgosConfigDescription.setIsInlineComponent(true);
        menuAlgosConfigDescription.setEditorProperty(menuAlgoEditorProperty);
        
        menuAlgosConfigDescription.setDescription(MENUALGO_GROUPING_DESCRIPTION);
        
        // The import handler class is attached through the custom-property key that is reserved
        // for config import handlers.
        menuAlgosConfigDescription.addCustomProperty(ConfigDescription.CUSTOM_PROPERTY.CONFIG_IMPORT_HANDLER_IMPL.getKey(), MenuAlgosImportHandler.class);
        
        menuAlgosConfigDescription.setPropertyValidator(new IPropertyValidator() {
            private static final long serialVersionUID = 1l;
            
            @SuppressWarnings("unchecked")
            public String validate(Config config) {
                
                // In any process that is not the client, validation accepts every value without
                // inspecting it.
                if (!PortwareProcess.getInstance().isClient())
                { 
                    return null;
                }
                
                try {
                    List<String> supportedBlotterNames = null;
                    // A value of another type throws ClassCastException here, and the catch below
                    // turns that into an error message.
                    Map<String, MenuAlgoGroupingNode> blotterToMenuAlgoConfig = (Map<String, MenuAlgoGroupingNode>) config.getValue();
                    
                    if (blotterToMenuAlgoConfig == null) {
                        return null;
                    }
                    
                    Set<String> blotterNames = blotterToMenuAlgoConfig.keySet();
                    Iterator<String> iterator = blotterNames.iterator();
                    
                    supportedBlotterNames = MenuAlgoGroupingEditor.getBlotterNames();
                    String blotterName;
                    
                    // The loop stops at the first unsupported name. With keys {"Orders", "Foo"}
                    // and supported names ["Orders"], the result names "Foo". Key iteration order
                    // is not fixed, so when several names are invalid, the one reported can vary.
                    while (iterator.hasNext()) {
                        blotterName = iterator.next();
                        if (!supportedBlotterNames.contains(blotterName)) {
                            return "Import failed as the configuration has an inavlid blotter name - " + blotterName;
                        }
                    }
                } catch (Exception e) {
                    // Any exception is logged and its message returned as the error, with a
                    // pointer to the logs added.
                    Log.error("MenuAlgorithmGrouping", "validate(Config config)", e);
                    return e.getMessage() + "\n Please see logs for details.";
                }
                
                return null;
            }
        });
        
        configDescription.addChild(menuAlgosConfigDescription);
    }
    
    public Map<Role, PluginAccessManager.Permission> getDefaultAccessLevels() {
        // A new map is built on every call, and each of the three default roles gets WRITE.
        Map<Role, PluginAccessManager.Permission> newMap = new HashMap<Role, PluginAccessManager.Permission>();
        newMap.put(PluginAccessManager.PluginDefaultRoles.ADMIN_ROLE, PluginAccessManager.Permission.WRITE);
        newMap.put(PluginAccessManager.PluginDefaultRoles.TRADER_ROLE, PluginAccessManager.Permission.WRITE);
        newMap.put(PluginAccessManager.PluginDefaultRoles.DEFAULT_PLUGIN_ROLE, PluginAccessManager.Permission.WRITE);
        return newMap;
    }
}
