/*
 * Checks the repeating groups description and its validator using the RepeatingGroupsFixture
 * helpers. The description is admin-only, multi-instance and cannot be assigned to users. Its
 * RepeatingGroups child is edited inline by RepeatingGroupEditor and defaults to a tree with one
 * message per type that StaticFixDataManager supports. The validator is fed trees converted from
 * small XML samples and must name every group that has no fields.
 */
package configdescriptor;

import static com.portware.utils.role.PluginAccessManager.Permission.NO_ACCESS;
import static com.portware.utils.role.PluginAccessManager.Permission.WRITE;
import static configdescriptor.RepeatingGroupsFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.IPropertyValidator;
import com.portware.configuration.Permissions.PERMISSION;
import com.portware.message.repeatinggroups.controller.StaticFixDataManager;
import com.portware.message.repeatinggroups.data.SupportedMessageType;
import com.portware.message.repeatinggroups.ui.RepeatingGroupEditor;
import com.portware.utils.role.PluginAccessManager.PluginDefaultRoles;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** The description and its validator; this process has no old XML setting, so its migration saves the defaults. */
class RepeatingGroupsConfigDescriptorTest
{
	/**
	 * A group element with no Field children, so the validator sees it as empty.
	 */
	private static final String GROUP = "<Group tag=\"%s\" name=\"%s\"/>";

	@Test
	void describesAdminOnlyRepeatingGroupsDefaultingToFix42Groups()
	{
		ConfigDescription description = new RepeatingGroupsConfigDescriptor().getConfigDescriptions().get(0);
		assertEquals(PATH, description.getKey());
		assertTrue(description.isMultipleInstances());
		assertEquals(ConfigDescription.USER_ASSINABILITY.UN_ASSIGNABLE, description.getAssignability());
		assertArrayEquals(new PERMISSION[] {PERMISSION.ALL_ACCESS}, description.getGroupPermissions().get("ADMIN"));
		ConfigDescription groups = description.getChild(KEY);
		assertEquals(Config.class, groups.getType());
		assertTrue(groups.isInlineComponent());
		assertEquals(RepeatingGroupEditor.class.getName(), groups.getEditorProperty().getEditorClassName());
		Config root = (Config) groups.getDefaultValue();
		StaticFixDataManager fix = StaticFixDataManager.getInstance();
		// The default root holds exactly one child per supported message type.
		assertEquals(fix.getSupportedMessageTypes().size(), root.getChildCount());
		for (SupportedMessageType type : fix.getSupportedMessageTypes())
		{
			Config message = root.getChild(type.name);
			assertEquals(type.msgType, message.getValue());
			// For each default group, its tag, name and child count must match a child's key,
			// value and child count, in the same order. So each group node is keyed by tag and
			// holds its name as its value.
			assertEquals(fix.getMessageToDefaultRepeatingGroup().get(type).stream().map(f -> f.getTag() + "=" + f.getName() + f.getChildren().size()).toList(),
					message.getChildren().stream().map(c -> c.getKey() + "=" + c.getValue() + c.getChildCount()).toList());
		}
		assertEquals(Map.of(PluginDefaultRoles.ADMIN_ROLE, WRITE, PluginDefaultRoles.TRADER_ROLE, NO_ACCESS, PluginDefaultRoles.DEFAULT_PLUGIN_ROLE, NO_ACCESS),
				new RepeatingGroupsConfigDescriptor().getDefaultAccessLevels());
	}

	@Test
	void withoutOldSettingMigrationSavesGlobalDefaults()
	{
		// Arguments are evaluated left to right, so migrate() runs and saves before saved() reads.
		// Global must then be the only instance, holding the default tree.
		assertEquals(Map.of("Global", tree(migrate())), saved());
	}

	@Test
	void validatorNamesEmptyGroupsPerMessage() throws Exception
	{
		IPropertyValidator validator = new RepeatingGroupsConfigDescriptor().getConfigDescriptions().get(0).getChild(KEY).getPropertyValidator();
		// One empty group gives the singular "Group: ... is empty".
		assertEquals("<html>Group: NoAllocs under D (NewOrderSingle) is empty. <br/></html>", validate(validator, String.format(GROUP, 78, "NoAllocs")));
		// Two empty groups give the plural form, with names joined by " ,".
		assertEquals("<html>Groups: NoAllocs ,NoTradingSessions under D (NewOrderSingle) are empty. <br/></html>",
				validate(validator, String.format(GROUP, 78, "NoAllocs") + String.format(GROUP, 386, "NoTradingSessions")));
		// An empty group nested inside a group that has fields is found as well.
		assertEquals("<html>Group: NoNestedPartyIDs under D (NewOrderSingle) is empty. <br/></html>",
				validate(validator, NO_ALLOCS.replace("</Group>", String.format(GROUP, 539, "NoNestedPartyIDs") + "</Group>")));
		// The default tree has no empty group, so it passes.
		assertNull(validator.validate(new Config(KEY, migrate())));
	}

	/**
	 * Converts the groups into a NewOrderSingle tree and validates it as the RepeatingGroups
	 * value.
	 */
	private static String validate(IPropertyValidator validator, String groups) throws Exception
	{
		return validator.validate(new Config(KEY, xml(groups)));
	}
}
