/*
 * Describes the /Customer Accounts configuration as a single combo-box field named Type in the
 * Required category, whose choices come from the TYPES list through an inner value provider, with
 * TYPE_STANDARD passed as the final argument.
 */
package configdescriptor;

import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptor;
import com.portware.configuration.ValueProvider;
import com.portware.configuration.data.ConfigConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describes how customer accounts are populated.
 */
public class CustomerAccountConfigDescriptor implements ConfigDescriptor
{
	private static final long serialVersionUID = 1L;
	public static final String KEY = "/Customer Accounts";
	public static final String TYPE_KEY = "Type";

	public static final String TYPE_STANDARD = "Standard";
	public static final String TYPE_POSITION = "Position Driven";

	/**
	 * A mutable list, and the provider hands out this same object, so any change to it is seen by
	 * every caller of getValue.
	 */
	public static final List<String> TYPES = new ArrayList<>(Arrays.asList(TYPE_STANDARD, TYPE_POSITION));

	private static final String DESC = "Customer Accounts Population type\n" + "Standard - Fields that are populated from the database.\n" + "Position Driven - Fields are populated by loading positions.\n"
			+ "Custom - Fully qualified class name of the implementation";

	public List<ConfigDescription> getConfigDescriptions()
	{

		List<ConfigDescription> configDescriptions = new ArrayList<>();
		configDescriptions.add(getConfigDescription());

		return configDescriptions;
	}

	private ConfigDescription getConfigDescription()
	{
		ConfigDescription cd = new ConfigDescription();
		cd.setKey(KEY);

		cd.addComboBoxFieldDescription(TYPE_KEY, new DefaultValueProvider(), String.class, ConfigConstants.Category.Required.name(), DESC, true, true, TYPE_STANDARD);

		return cd;
	}

	/**
	 * Non-static inner class, so each instance keeps a reference to the descriptor that created
	 * it; it reports itself unsortable.
	 */
	private class DefaultValueProvider implements ValueProvider
	{
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isSortable()
		{
			return false;
		}

		@Override
		public List<String> getValue()
		{
			return TYPES;
		}
	}
}
