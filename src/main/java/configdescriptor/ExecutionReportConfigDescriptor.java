/*
 * Publishes one configuration node for how execution reports are handled on overfills and price
 * breaches. getConfigDescriptions creates the root node and fills it with the overfill settings
 * first, then the price breach settings. Each group has an option combo box with fixed choices, a
 * detector combo box and a critical alert flag. Detector choices are found when the value map is
 * asked for, by scanning for subclasses of the abstract detector type, so adding a detector class
 * adds a choice without changing this code. The price breach threshold carries a validator that
 * accepts blank text and rejects negative or non-numeric text.
 */
package configdescriptor;

import com.indigo.base.Quant;
import com.indigo.utils.StringUtils;
import com.portware.config.ConfigDescriptorConstants;
import com.portware.configuration.AbstractValueProvider;
import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptionFactory;
import com.portware.configuration.ConfigDescriptor;
import com.portware.configuration.IPropertyValidator;
import com.portware.configuration.ValueProvider;
import com.portware.executionmanagement.AbstractOverFillDetector;
import com.portware.executionmanagement.AbstractPriceBreachDetector;
import com.portware.executionmanagement.DefaultOverFillDetector;
import com.portware.executionmanagement.DefaultPriceBreachDetector;
import com.portware.library.util.TwoWayMap;
import com.portware.utils.ClassInfo;
import com.portware.utils.IsAssignableFromUtils;
import com.portware.utils.PortwareAnnotation;
import com.portware.utils.role.IAccessControlPlugin;
import com.portware.utils.role.PluginAccessManager;
import com.portware.utils.role.PluginAccessTemplateUtil;
import com.portware.utils.role.Role;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@PortwareAnnotation(version = "v1.0_04-04-2015", description = "The Execution Report Management will allow different handling of both Overfill and Price Breach conditions.", nameToDisplay = "Execution Report Management")
public class ExecutionReportConfigDescriptor implements ConfigDescriptor, IAccessControlPlugin {

	private static final long serialVersionUID = 1L;

	/**
	 * Builds a new list on each call holding exactly one root description; all settings hang under
	 * it as children.
	 */
	@Override
	public List<ConfigDescription> getConfigDescriptions() {

		List<ConfigDescription> configDescriptions = new ArrayList<ConfigDescription>();
		ConfigDescription configDescription = new ConfigDescription();

		configDescription.setKey("/System Settings/General/Execution Report Management");
		// Children are attached in call order: the overfill entries, then the price breach
		// entries.
		addChildConfigDescriptions(configDescription);
		configDescriptions.add(configDescription);
		return configDescriptions;
	}

	private void addChildConfigDescriptions(ConfigDescription configDescription) {

		addOverFillConfigDescriptions(configDescription);
		addPriceBreachConfigDecriptions(configDescription);

	}

	private void addOverFillConfigDescriptions(ConfigDescription configDescription) {

		// The value map is keyed by the option constants themselves, with each constant's display
		// name as the label; it is rebuilt on every call and holds exactly these two entries.
		ValueProvider overFillOptionsValueProvider = new AbstractValueProvider() {

			private static final long serialVersionUID = 1L;

			@Override
			public TwoWayMap<Serializable, String> getValueMap()
			{
				TwoWayMap<Serializable, String> twoWayMap = new TwoWayMap<>();
				twoWayMap.put(ConfigDescriptorConstants.ExecutionReportConfigDescriptor.OverFillOptions.DONOT_PROCESS, ConfigDescriptorConstants.ExecutionReportConfigDescriptor.OverFillOptions.DONOT_PROCESS.getDisplayName());
				twoWayMap.put(ConfigDescriptorConstants.ExecutionReportConfigDescriptor.OverFillOptions.DONOT_PROCESS_AND_DK, ConfigDescriptorConstants.ExecutionReportConfigDescriptor.OverFillOptions.DONOT_PROCESS_AND_DK.getDisplayName());
				return twoWayMap;
			}
			@Override
			public boolean isSortable()
			{
				// Marked not sortable, so the two options are not flagged for reordering by label.
				return false;
			}	
		};
		ConfigDescription overFillOptions = ConfigDescriptionFactory.createComboBoxConfigDescription(
				"Overfill Options", 
				String.class, overFillOptionsValueProvider, 
				"Overfill Configuration", 
				"Provides an ability to 1)Not Process the Overfill 2) Not process Overfill and Issue a Don't Know Trade(Dk).The Default value is not to process the Overfill and to Issue a DK Trade. If a specific broker don't support DK Trade you can turn off sending DK Trade on Destination node.", false, false);
		// The default is the same constant object used as a key in the value map above, so it
		// matches one of the two entries.
		overFillOptions.setDefaultValue(ConfigDescriptorConstants.ExecutionReportConfigDescriptor.OverFillOptions.DONOT_PROCESS_AND_DK);
		configDescription.addChild(overFillOptions);

		ValueProvider overFillDetectorValueProvider = new AbstractValueProvider()
		{
			private static final long serialVersionUID = 1L;

			@Override
			public TwoWayMap<Serializable, String> getValueMap() {

				TwoWayMap<Serializable, String> qualifiedClassToDisplayNameMap = new TwoWayMap<>();
				// Queries subclasses of AbstractOverFillDetector each time the map is requested;
				// if none are found the map is empty and the combo box has nothing to offer.
				Collection<ClassInfo> overFillDetectorImplementations = IsAssignableFromUtils.getInstance().getSubclassInfo(AbstractOverFillDetector.class.getName());
				for(ClassInfo overFillDetectorImpl : overFillDetectorImplementations){
					// Keys are fully qualified class name strings, which fits the String type
					// declared for this combo box.
					qualifiedClassToDisplayNameMap.put(overFillDetectorImpl.getQualifiedClassName(), overFillDetectorImpl.getNameToDisplay());
				}
				return qualifiedClassToDisplayNameMap;
			}

			@Override
			public boolean isSortable()
			{
				return true;
			}
		};
		ConfigDescription overFillDetector = ConfigDescriptionFactory.createComboBoxConfigDescription("Overfill Detector", 
				String.class,
				overFillDetectorValueProvider,
				"Overfill Configuration",
				"Provides an ability to choose the implementation that can be used to determine if the execution is an overfill.The default is 'Consider ticket open quantity'",
				true, false);
		// The default uses the same qualified-name form as the keys built above, so it matches the
		// DefaultOverFillDetector entry when the scan finds that class.
		overFillDetector.setDefaultValue(DefaultOverFillDetector.class.getName());
		configDescription.addChild(overFillDetector);

		// A plain boolean entry built by hand, not through the factory; its default is true, so
		// overfill alerts are on unless switched off.
		ConfigDescription triggerOverfillCriticalStatusMessage = new ConfigDescription();
		// Both alert flags show the same display name, so only their keys, which differ by suffix,
		// tell them apart.
		triggerOverfillCriticalStatusMessage.setKey("Trigger Critical Status Message Overfill");
		triggerOverfillCriticalStatusMessage.setType(Boolean.class);
		triggerOverfillCriticalStatusMessage.setDefaultValue(true);
		triggerOverfillCriticalStatusMessage.setDisplayName("Trigger Critical Status Message");
		triggerOverfillCriticalStatusMessage.setCategory("Overfill Configuration");
		triggerOverfillCriticalStatusMessage.setDescription("Raises an alert when there is an overfill. The default value is true.");

		configDescription.addChild(triggerOverfillCriticalStatusMessage);

	}

	private void addPriceBreachConfigDecriptions(ConfigDescription configDescription) {

		// A fixed three-entry map that works like the overfill options map, keyed by the price
		// breach option constants.
		ValueProvider priceBreachOptionsValueProvider = new AbstractValueProvider() {

			private static final long serialVersionUID = 1L;

			@Override
			public TwoWayMap<Serializable, String> getValueMap()
			{
				TwoWayMap<Serializable, String> twoWayMap = new TwoWayMap<>();
				twoWayMap.put(ConfigDescriptorConstants.ExecutionReportConfigDescriptor.PriceBreachOptions.PROCESS, ConfigDescriptorConstants.ExecutionReportConfigDescriptor.PriceBreachOptions.PROCESS.getDisplayName());
				twoWayMap.put(ConfigDescriptorConstants.ExecutionReportConfigDescriptor.PriceBreachOptions.DONOT_PROCESS, ConfigDescriptorConstants.ExecutionReportConfigDescriptor.PriceBreachOptions.DONOT_PROCESS.getDisplayName());
				twoWayMap.put(ConfigDescriptorConstants.ExecutionReportConfigDescriptor.PriceBreachOptions.DONOT_PROCESS_AND_DK, ConfigDescriptorConstants.ExecutionReportConfigDescriptor.PriceBreachOptions.DONOT_PROCESS_AND_DK.getDisplayName());
				return twoWayMap;
			}
			@Override
			public boolean isSortable()
			{
				return false;
			}	
		};
		ConfigDescription priceBreachOptions = ConfigDescriptionFactory.createComboBoxConfigDescription(
				"Price Breach Options",
				String.class, priceBreachOptionsValueProvider,
				"Price Breach Configuration",
				"Provides an ability to 1)Process the price breach 2) Not Process the price breach 2) Not process price breach and Issue a Don't Know Trade(Dk).The Default value is to process the price breach.", false, false);
		// The default is the PROCESS constant, so price breaches are processed unless this is
		// changed.
		priceBreachOptions.setDefaultValue(ConfigDescriptorConstants.ExecutionReportConfigDescriptor.PriceBreachOptions.PROCESS);
		configDescription.addChild(priceBreachOptions);

		ValueProvider priceBreachDetectorValueProvider = new AbstractValueProvider()
		{
			private static final long serialVersionUID = 1L;

			@Override
			public TwoWayMap<Serializable, String> getValueMap()
			{
				TwoWayMap<Serializable, String> qualifiedClassToDisplayNameMap = new TwoWayMap<Serializable, String>();
				// The same subclass scan as for overfill, here over AbstractPriceBreachDetector;
				// the keys are qualified class names.
				Collection<ClassInfo> priceBreachDetectorImplementations = IsAssignableFromUtils.getInstance().getSubclassInfo(AbstractPriceBreachDetector.class.getName());
				for(ClassInfo priceBreachDetectorImpl : priceBreachDetectorImplementations)
				{
					qualifiedClassToDisplayNameMap.put(priceBreachDetectorImpl.getQualifiedClassName(), priceBreachDetectorImpl.getNameToDisplay());
				}

				return qualifiedClassToDisplayNameMap;
			}

			@Override
			public boolean isSortable()
			{
				return true;
			}
		};

		ConfigDescription priceBreachDetector = ConfigDescriptionFactory.createComboBoxConfigDescription(
				"Price Breach Detector", 
				String.class,
				priceBreachDetectorValueProvider,
				"Price Breach Configuration",
				"Provides an ability to choose the implementation that can be used to determine if the execution has breached the price.The default value is 'Ensure last price of the fill is within the threshold'",
				true, false);
		// Matches the DefaultPriceBreachDetector key in the same way the overfill detector default
		// matches its own.
		priceBreachDetector.setDefaultValue(DefaultPriceBreachDetector.class.getName());
		configDescription.addChild(priceBreachDetector);

		// The threshold is stored as a String with an empty default; according to its description,
		// an empty value leaves price breach handling off.
		ConfigDescription priceBreachThreshold = new ConfigDescription();
		priceBreachThreshold.setKey("Price Breach Threshold");
		priceBreachThreshold.setType(String.class);
		priceBreachThreshold.setDefaultValue("");
		priceBreachThreshold.setCategory("Price Breach Configuration");
		priceBreachThreshold.setDisplayName("Price Breach Threshold(%)");
		priceBreachThreshold.setDescription("Determines how much percentage of orderprice is considered as price breach on each execution. The price breach feature is enabled only if value is specified in Price Breach Threshold. Decimal values are supported for this configuration.");
		// Input is checked by the validator below, so text such as "abc" or "-1" is refused with a
		// message.
		priceBreachThreshold.setPropertyValidator(new PriceBreachThresholdValidator());
		configDescription.addChild(priceBreachThreshold);

		ConfigDescription triggerPriceBreachCriticalStatusMessage = new ConfigDescription();
		triggerPriceBreachCriticalStatusMessage.setKey("Trigger Critical Status Message Price Breach");
		triggerPriceBreachCriticalStatusMessage.setType(Boolean.class);
		// Unlike the overfill flag, this one defaults to false, so price breach alerts are off
		// until enabled.
		triggerPriceBreachCriticalStatusMessage.setDefaultValue(false);
		triggerPriceBreachCriticalStatusMessage.setDisplayName("Trigger Critical Status Message");
		triggerPriceBreachCriticalStatusMessage.setCategory("Price Breach Configuration");
		triggerPriceBreachCriticalStatusMessage.setDescription("Raises an alert when there is a price breach. The default value is false.");

		configDescription.addChild(triggerPriceBreachCriticalStatusMessage);	
	}

	/**
	 * Returns null when the value is accepted and an error message when it is not.
	 */
	private class PriceBreachThresholdValidator implements IPropertyValidator
	{
		private static final long serialVersionUID = 1L;

		@Override
		public String validate(Config priceBreachConfig)
		{
			// A null config, or a value that is null or only whitespace, falls through to return
			// null, so the empty default always passes.
			if(priceBreachConfig != null)
			{
				// The cast assumes the stored value is a String, which matches the type set on the
				// threshold entry.
				String priceBreachThreshold = (String) priceBreachConfig.getValue();
				if(!StringUtils.isNullOrWhitespace(priceBreachThreshold))
				{
					// Trimming first lets padded input such as " 2.5 " parse to 2.5.
					priceBreachThreshold = priceBreachThreshold.trim();
					try 
					{
						// Only values below 0.0 fail; "0" and "2.5" pass, while "-1" parses to
						// -1.0 and gets the negative-value message.
						boolean isValid = !Quant.less(Double.parseDouble(priceBreachThreshold), 0.0d);
                        if(!isValid)
                        {
                        	return "Price Breach Threshold can't have negative value.";
                        }
                        
					} 
					catch (NumberFormatException e)
					{
						// Any text that Double.parseDouble rejects, for example "5%", ends up
						// here.
						return "Price Breach Threshold should only contain numeric values.";
					}
				}
			}

			return null;
		}		
	}

	/**
	 * Default role permissions come from the shared admin plugin template.
	 */
	@Override
	public Map<Role, PluginAccessManager.Permission> getDefaultAccessLevels()
	{		
		return PluginAccessTemplateUtil.getAdimPluginTemplate();
	}

}
