/*
 * Describes one unassignable configuration node for the Appia FIX engine under /System
 * Settings/FixEngine/Appia, holding a single optional Boolean child that switches application and
 * session message logging, grouped under the Logging category.
 */
package configdescriptor;

import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptor;

import java.util.ArrayList;
import java.util.List;

public class AppiaFixConnectionConfigDescriptor implements ConfigDescriptor
{
	private static final long serialVersionUID = 1L;
	 
	private static final String LOG_APPLICATION_SESSION_MESSAGES_CATEGORY = "Logging"; 
	private static final String LOG_APPLICATION_SESSION_MESSAGES_DESC = "Turns on or off Application and Session Message Logging within Portware";
	 
	public List<ConfigDescription> getConfigDescriptions()
	{
		List<ConfigDescription> configDescList = new ArrayList<ConfigDescription>();
		ConfigDescription application = new ConfigDescription();
		application.setKey("/System Settings/FixEngine/Appia");
		// Single instance only, and users cannot be assigned to it, so the returned list always
		// has exactly this one node.
		application.setMultipleInstances(false);
		application.setAssignability(ConfigDescription.USER_ASSINABILITY.UN_ASSIGNABLE);
		ConfigDescription logApplicationSessionMessages = new ConfigDescription();
		logApplicationSessionMessages.setKey("Enable Application and Session Logging");
		// Logging is off unless the setting is changed, since the default is false and the field
		// is not required.
		logApplicationSessionMessages.setDefaultValue(false);
		logApplicationSessionMessages.setType(Boolean.class);
		logApplicationSessionMessages.setRequired(false);
		logApplicationSessionMessages.setCategory(LOG_APPLICATION_SESSION_MESSAGES_CATEGORY);
		logApplicationSessionMessages.setDescription(LOG_APPLICATION_SESSION_MESSAGES_DESC);
        application.addChild(logApplicationSessionMessages);

		configDescList.add(application);
		
		
		return configDescList;
	}
}
