/*
 * Checks the destination description: the order and category of its fields, the width of each
 * description line, the list of SMF choices and the defaults. It also checks the validators for
 * the id length, ExecInst and Product, the repeating-group choices that follow the configs saved
 * under RG, and the Queue In Fix Engine editor that tracks Order Direction.
 */
package configdescriptor;

import static org.junit.jupiter.api.Assertions.*;

import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.ConfigPath;
import com.portware.configuration.IConfigManager;
import com.portware.configuration.ui.editor.IConfigEditor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Own class (fresh JVM): a repeating group is saved before the plug-in's class is first loaded.
class DestinationConfigDescriptorTest
{
	private static final String RG = "/System Settings/General/RepeatingGroups";
	/**
	 * The manager is shared by every test, so groups saved, renamed or deleted by one test stay
	 * visible to the others.
	 */
	private static final IConfigManager CM = ConfigManagerFactory.getInstance().getConfigManager();
	private static ConfigDescription cd;

	@BeforeAll
	static void start()
	{
		save("Start");
		cd = new DestinationConfigDescriptor().getConfigDescriptions().get(0);
	}

	private static void save(String id)
	{
		// A bare config with a null value; only its id matters for the choices.
		Config c = new Config(RG, null);
		c.setId(id);
		CM.saveConfig(c);
	}

	private String check(String child, Object value)
	{
		// Validates one child on its own rather than a whole destination; null means accepted.
		return cd.getChild(child).getPropertyValidator().validate(new Config(child, value));
	}

	private Set<Object> groups()
	{
		// A set, so the order of the choices does not matter; the expected sets always include an
		// empty choice beside the saved ids.
		return new HashSet<>(cd.getChild("Repeating Groups").getValueProvider().getValue());
	}

	private JCheckBox queueEditor() throws Exception
	{
		// The editor is named by class name and created reflectively, and is expected to be a
		// JCheckBox that is also an IConfigEditor.
		return (JCheckBox) Class.forName(cd.getChild("Queue In Fix Engine").getEditorClassName()).getDeclaredConstructor().newInstance();
	}

	@Test
	void describesEveryField()
	{
		assertEquals("/Destination", cd.getKey());
		assertTrue(cd.isMultipleInstances());
		assertEquals(ConfigDescription.USER_ASSINABILITY.MULTI_ASSIGNABLE, cd.getAssignability());
		List<ConfigDescription> fields = cd.getChildren();
		assertEquals(List.of("SenderCompID", "TargetCompID", "Order Direction", "Queue In Fix Engine", "Hide", "Repeating Groups",
				"Group Name", "SenderSubID", "TargetSubID", "Account", "ExDestination", "Translator Classes", "Reload Translator",
				"OnBehalfOfCompID", "OnBehalfOfSubID", "DeliverToCompID", "DeliverToSubID", "SenderLocationID", "TargetLocationID",
				"OnBehalfOfLocationID", "DeliverToLocationID", "ClientID", "ExecInst", "HandlInst", "ReportToExch", "LocateReqd",
				"SecurityIDSource", "SecurityID", "SecurityType", "SecurityExchange", "Product", "CFICode", "Supports Order Replace",
				"Supports DK Trade"), fields.stream().map(ConfigDescription::getKey).toList());
		// Fifteen names, each prefixed SMF. as in SMF.SYMBOL, followed by one empty string.
		String[] smf = Stream.concat(Stream.of("SYMBOL", "TICKER", "SECURITYTYPE", "EXCHANGE", "RIC", "CUSIP", "SECTOR", "INDUSTRY",
				"MULTIPLIER", "EXCHANGERATE", "CURRENCY", "TICKSIZE", "PRICEMULTIPLIER", "LOTSIZE", "DISPLAYNAME").map(s -> "SMF." + s),
				Stream.of("")).toArray(String[]::new);
		int smfFields = 0;
		for (int i = 0; i < fields.size(); i++)
		{
			ConfigDescription f = fields.get(i);
			// The first six fields are Required and the rest Optional; the key is the failure
			// message.
			assertEquals(i < 6 ? "Required" : "Optional", f.getCategory(), f.getKey());
			// String.valueOf turns a missing description into the text null, so such a field
			// passes this check instead of throwing.
			for (String line : String.valueOf(f.getDescription()).split("\n"))
			{
				assertTrue(line.length() <= 80, f.getKey());
			}
			// Only fields whose choices equal the whole array, in order, are counted.
			smfFields += Arrays.equals(smf, f.getPossibleValues()) ? 1 : 0;
		}
		assertEquals(15, smfFields);
		assertTrue(cd.getChild("ExecInst").getDescription().contains("\n"));
		Config def = cd.getDefaultConfig();
		// Defaults are compared in the order the keys are listed; the last two are the Boolean
		// true, not text.
		assertEquals(Arrays.asList("$$SENDER_COMP_ID$$", "AURORASELL", "OUT", "Global", "default", true, true),
				Stream.of("SenderCompID", "TargetCompID", "Order Direction", "Repeating Groups", "Group Name", "Supports Order Replace",
						"Supports DK Trade").map(k -> def.getChild(k).getValue()).toList());
		assertArrayEquals(new String[] { "IN", "OUT" }, cd.getChild("Order Direction").getPossibleValues());
		assertEquals(List.of("", "Y", "N"), cd.getChild("ReportToExch").getValueProvider().getValue());
		assertEquals(List.of("", "Y", "N"), cd.getChild("LocateReqd").getValueProvider().getValue());
	}

	@Test
	void refusesAnIdOver25Characters()
	{
		Config destination = cd.getDefaultConfig();
		// 26 characters is the first length refused; 25 passes.
		destination.setId("D".repeat(26));
		assertEquals("Destination name cannot be more than 25 characters", cd.getPropertyValidator().validate(destination));
		destination.setId("D".repeat(25));
		assertNull(cd.getPropertyValidator().validate(destination));
	}

	@Test
	void execInstTakesSpaceSeparatedCodes()
	{
		// Single characters separated by spaces pass; AB has no space between codes, and z lies
		// outside a to e.
		assertNull(check("ExecInst", "1 A b"));
		assertEquals("Value should be a space separated list of values between 0-9, A-Z or a-e", check("ExecInst", "AB"));
		assertNotNull(check("ExecInst", "z"));
	}

	@Test
	void productMustBeFrom1To12()
	{
		// 13 and 0 are refused, 5 passes, and an unset value is accepted.
		assertEquals("Product must be between values 1 and 12", check("Product", 13));
		assertNotNull(check("Product", 0));
		assertNull(check("Product", 5));
		assertNull(check("Product", null));
	}

	@Test
	void repeatingGroupChoicesFollowTheSavedGroups()
	{
		// Each call to getValue is expected to show the saved groups as they stand: additions,
		// renames and deletions.
		assertEquals(Set.of("", "Start"), groups());
		save("Added");
		assertEquals(Set.of("", "Start", "Added"), groups());
		CM.renameConfig(new ConfigPath(RG, "Start"), "Renamed");
		assertEquals(Set.of("", "Renamed", "Added"), groups());
		CM.deleteConfig(new ConfigPath(RG, "Added"));
		assertEquals(Set.of("", "Renamed"), groups());
	}

	@Test
	void queueInFixEngineFollowsOrderDirection() throws Exception
	{
		JCheckBox box = queueEditor();
		((IConfigEditor) box).onConfigChange("Order Direction", "IN");
		assertTrue(box.isSelected());
		((IConfigEditor) box).onConfigChange("Order Direction", "OUT");
		assertFalse(box.isSelected());
	}

	@Test
	void queueInFixEngineIgnoresOtherKeysAndNullPath() throws Exception
	{
		JCheckBox box = queueEditor();
		// Other keys and a null key leave the box as it is.
		box.setSelected(true);
		((IConfigEditor) box).onConfigChange("Hide", "OUT");
		((IConfigEditor) box).onConfigChange(null, "OUT");
		assertTrue(box.isSelected());
	}
}
