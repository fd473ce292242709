/*
 * Checks the execution report description: the providers that map option constants to labels, with
 * their defaults; the detector choices found on the class path, including the nested test
 * detector; and the threshold validator.
 */
package configdescriptor;

import static com.portware.config.ConfigDescriptorConstants.ExecutionReportConfigDescriptor.OverFillOptions.*;
import static org.junit.jupiter.api.Assertions.*;

import com.portware.config.ConfigDescriptorConstants.ExecutionReportConfigDescriptor.PriceBreachOptions;
import com.portware.configuration.AbstractValueProvider;
import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.IPropertyValidator;
import com.portware.executionmanagement.AbstractOverFillDetector;
import com.portware.executionmanagement.DefaultOverFillDetector;
import com.portware.executionmanagement.DefaultPriceBreachDetector;
import com.portware.utils.PortwareAnnotation;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ExecutionReportConfigDescriptorTest
{
	/** A further detector on the class path, to be offered beside the default one. */
	@PortwareAnnotation(version = "1", description = "test", nameToDisplay = "Extra detector")
	public static class ExtraOverFillDetector extends AbstractOverFillDetector
	{
	}

	/**
	 * A fresh description for each test instance.
	 */
	private final ConfigDescription cd = new ExecutionReportConfigDescriptor().getConfigDescriptions().get(0);

	private Map<?, ?> choices(String child)
	{
		// The cast reaches getValueMap, which maps each stored value to the label offered for it.
		return ((AbstractValueProvider) cd.getChild(child).getValueProvider()).getValueMap();
	}

	private Object defaultOf(String child)
	{
		return cd.getChild(child).getDefaultValue();
	}

	@Test
	void offersOptionsAndTheDetectorsOnTheClassPath()
	{
		assertEquals("/System Settings/General/Execution Report Management", cd.getKey());
		// Overfill offers only the two refusal options, and the default is to refuse and DK.
		assertEquals(Map.of(DONOT_PROCESS, "Do not process", DONOT_PROCESS_AND_DK, "Do not process and DK"), choices("Overfill Options"));
		assertEquals(DONOT_PROCESS_AND_DK, defaultOf("Overfill Options"));
		assertEquals(Map.of(PriceBreachOptions.PROCESS, "Process", PriceBreachOptions.DONOT_PROCESS, "Do not process",
				PriceBreachOptions.DONOT_PROCESS_AND_DK, "Do not process and DK"), choices("Price Breach Options"));
		assertEquals(PriceBreachOptions.PROCESS, defaultOf("Price Breach Options"));
		// Detectors are keyed by class name and labelled with their display name, so the nested
		// class shows as Extra detector.
		assertEquals(Map.of(DefaultOverFillDetector.class.getName(), "Consider ticket open quantity",
				ExtraOverFillDetector.class.getName(), "Extra detector"), choices("Overfill Detector"));
		assertEquals(DefaultOverFillDetector.class.getName(), defaultOf("Overfill Detector"));
		assertEquals(Map.of(DefaultPriceBreachDetector.class.getName(), "Ensure last price of the fill is within the threshold"),
				choices("Price Breach Detector"));
		assertEquals(DefaultPriceBreachDetector.class.getName(), defaultOf("Price Breach Detector"));
	}

	@Test
	void priceBreachThresholdMustBeANonNegativeNumber()
	{
		IPropertyValidator v = cd.getChild("Price Breach Threshold").getPropertyValidator();
		// Non-numeric text and negative numbers are refused, each with its own message.
		assertEquals("Price Breach Threshold should only contain numeric values.", v.validate(new Config("Price Breach Threshold", "abc")));
		assertEquals("Price Breach Threshold can't have negative value.", v.validate(new Config("Price Breach Threshold", "-1")));
		assertNull(v.validate(new Config("Price Breach Threshold", "0.5")));
		// 0.5 passes, and blank text is accepted as unset.
		assertNull(v.validate(new Config("Price Breach Threshold", " ")));
	}
}
