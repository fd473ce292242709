/*
 * Declares a single "/KillSwitch" configuration node with one multi-select combo that lists
 * destinations whose tickets must not be cancelled. The combo's options come from getDestinations,
 * which reads the ids of the "/Destination" configs through the config manager each time the
 * provider is asked for values. Any failure while reaching the manager or loading the configs is
 * logged, and the call returns an empty list instead.
 */
package configdescriptor;

import com.indigo.utils.Log;
import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptionFactory;
import com.portware.configuration.ConfigDescriptor;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.IConfigManager;
import com.portware.configuration.ValueProvider;
import com.portware.killswitch.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class KillSwitchConfigDescriptor implements ConfigDescriptor {
	private static final long serialVersionUID = 1L;
	private static final String CLASS_NAME = KillSwitchConfigDescriptor.class.getName();
	
	public List<ConfigDescription> getConfigDescriptions() {
		
		ConfigDescription killSwitchConfig = new ConfigDescription();
		killSwitchConfig.setKey("/KillSwitch");
		killSwitchConfig.setMultipleInstances(false);
		addDestinationConfig(killSwitchConfig);
		
		// Arrays.asList gives a fixed-size list holding just this one node.
		return Arrays.asList(killSwitchConfig);
	}

	private void addDestinationConfig(ConfigDescription killSwitchConfig) {

		ValueProvider values = new ValueProvider() {
			
			private static final long serialVersionUID = 1l;

			public boolean isSortable() {
				return true;
			}
			
			// This delegates on each call, so the options reflect the destinations that exist
			// whenever the combo is populated.
			public List<?> getValue() {
				return getDestinations();
			}
		};

		ConfigDescription destinationToBeIgnoredCOnfig = ConfigDescriptionFactory.createComboBoxConfigDescription(Constants.TAG_FOR_SETTING_DESTINATIONS_TO_IGNORE, List.class, values, "", "Tickets with destination set to any of the selected one's, will not be cancelled.", false, true);
		
		// Entries are restricted to values the provider returns, so only existing destination ids
		// can be chosen.
		destinationToBeIgnoredCOnfig.setAllowOnlyProviderValues(true);

		killSwitchConfig.addChild(destinationToBeIgnoredCOnfig);
	}
	
	/**
	 * Returns a List of all the destinations currently configured in the system.
	 */
	private List<String> getDestinations()
	{
		// A new empty list is built on every call, so callers never share a fallback instance.
		List<String> DEFAULT_RESULT = new ArrayList<String>();
		String DESTINATIONS_CONFIG_PATH = "/Destination";
		IConfigManager configManager = null;
		
		try {
			configManager = ConfigManagerFactory.getInstance().getConfigManager();				
		} catch (Exception e) {
			Log.error(CLASS_NAME, "getAllDestinations", " Got error: " + e.getMessage());
			return DEFAULT_RESULT;
		}
		
		if (configManager == null) {
			return DEFAULT_RESULT;			
		}

		List<String> destinations = new ArrayList<String>();
		
		try {
			Set<Config> destConfigSet = configManager.loadConfigs(DESTINATIONS_CONFIG_PATH);
			for (Config config : destConfigSet) {				
				// The config id is used as the destination name offered in the combo.
				destinations.add(config.getId());
			}	
			return destinations;
		} catch (Exception e) {
			Log.error(CLASS_NAME, "getDestinations", "Could not find config for: " + DESTINATIONS_CONFIG_PATH);
			return DEFAULT_RESULT;
		}

	}

	
}
