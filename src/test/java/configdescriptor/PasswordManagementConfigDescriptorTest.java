/*
 * Tests the password management plug-in against the shared config manager and the user database,
 * which it reaches over JDBC through the userdb.url, userdb.user and userdb.password system
 * properties. Calling getConfigDescriptions migrates admin_info rows into a GLOBAL config and
 * upgrades saved configs. The validator tests go through check, which puts the value under a
 * config with the given id and siblings. cleanUp empties admin_info and deletes every
 * /PasswordManagement config after each test, so each test starts with neither.
 */
package configdescriptor;

import static org.junit.jupiter.api.Assertions.*;

import com.portware.clientstartup.PMProperty;
import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.ConfigPath;
import com.portware.configuration.IConfigManager;
import com.portware.password.PasswordFormat;
import com.portware.password.PasswordFormat.SPECIAL_CHARACTER_OPTION;
import com.portware.password.PasswordLength;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PasswordManagementConfigDescriptorTest
{
	/**
	 * LEN and FMT end with a space, and they must match the description's child keys exactly.
	 */
	private static final String KEY = "/PasswordManagement", LEN = "Password Length ", FMT = "Password Format ",
			IDLE = "Number of minutes the user can be idle";
	private static final SPECIAL_CHARACTER_OPTION AND = SPECIAL_CHARACTER_OPTION.AND, OR = SPECIAL_CHARACTER_OPTION.OR;
	private final IConfigManager cm = ConfigManagerFactory.getInstance().getConfigManager();
	private final PasswordManagementConfigDescriptor plugin = new PasswordManagementConfigDescriptor();

	@AfterEach
	void cleanUp() throws SQLException
	{
		// sql throws IllegalStateException on any SQLException, so cleanUp fails if the database
		// cannot be reached.
		sql("DELETE FROM admin_info");
		for (Config c : cm.loadConfigs(KEY))
		{
			cm.deleteConfig(new ConfigPath(KEY, c.getId()));
		}
	}

	@Test
	void migratesAdminInfoOnce()
	{
		sql("INSERT INTO admin_info VALUES ('MIN_LEN', '8'), ('MAX_LEN', '200'), ('NUM_DAYS_GOOD_FOR', '200'), ('MAX_ATTEMPTS', '3'),"
				+ " ('MAX_PAST_PASSWORDS', '40'), ('MAX_INACTIVITY', '10'), ('PWD_ENCRYPT', '1')");
		// The first call migrates the rows into a GLOBAL config.
		plugin.getConfigDescriptions();
		// Raising MAX_ATTEMPTS to 4 after the first call has no effect: the second call keeps 3,
		// so the rows are read only once.
		sql("UPDATE admin_info SET property_value = '4' WHERE property_name = 'MAX_ATTEMPTS'");
		plugin.getConfigDescriptions();
		Config global = cm.loadGlobalConfig(KEY);
		assertEquals("GLOBAL", global.getId());
		// The traced values are: MIN_LEN 8 and MAX_LEN 200 give "8-120", NUM_DAYS_GOOD_FOR 200
		// gives "Always", MAX_ATTEMPTS stays 3, MAX_PAST_PASSWORDS 40 gives "Disable", and
		// MAX_INACTIVITY stays 10.
		assertEquals("[8-120, Always, 3, Disable, 10]", values(global, LEN, "Number of days the password is valid ",
				"Maximum allowable failed login attempts ", "Number of previous passwords that can't be reused ", "Number of days the user can be inactive "));
	}

	@Test
	void unreachableDatabaseSavesNothing()
	{
		String url = System.getProperty("userdb.url");
		// Points the user database at local port 1, where no database answers, so that reading
		// admin_info fails.
		System.setProperty("userdb.url", "jdbc:postgresql://localhost:1/userdb");
		try
		{
			assertDoesNotThrow(plugin::getConfigDescriptions);
		}
		finally
		{
			// Restores the real address, so that later tests and cleanUp reach the database again.
			System.setProperty("userdb.url", url);
		}
		// If admin_info cannot be read, getConfigDescriptions neither throws nor saves any config.
		assertTrue(cm.loadConfigs(KEY).isEmpty());
	}

	@Test
	void adminInfoSkipsPwdEncryptAndBlankRows() throws Exception
	{
		// Each row tests one skip rule: PWD_ENCRYPT is ignored, a blank name is ignored, a blank
		// or NULL value leaves its property disabled, and MIN_LEN 6 is read.
		sql("INSERT INTO admin_info VALUES ('PWD_ENCRYPT', 'Y'), (' ', 'x'), ('MAX_ATTEMPTS', ' '), ('MAX_LEN', NULL), ('MIN_LEN', '6')");
		// Reads admin_info straight into a PMProperty without saving a config.
		PMProperty property = plugin.getPMPropertyFromAdminInfoTable();
		assertEquals(6, property.getMinPasswordLength());
		assertFalse(property.isPropertyEnabled(PMProperty.PM_PROPERTY.MAX_ATTEMPTS));
		assertFalse(property.isPropertyEnabled(PMProperty.PM_PROPERTY.PASSWORD_MAX_LEN));
	}

	@Test
	void upgradesSavedConfigs()
	{
		// The global config is saved empty. The user's format is stored as plain text, and its
		// length is set to 1-10.
		cm.saveConfig(Set.of(config("GLOBAL"), config("/Users/pm_user", FMT, "text", LEN, len(1, 10))));
		plugin.getConfigDescriptions();
		// The upgrade gives the global config an idle limit of "No Limit".
		assertEquals("No Limit", cm.loadGlobalConfig(KEY).getChild(IDLE).getValue());
		Config user = cm.loadEffectiveConfig("pm_user", KEY);
		// The text format is replaced by a PasswordFormat with 1 alpha, 1 numeric and OR, and the
		// user's minimum length rises from 1 to 2.
		assertEquals("[alpha 1, numeric 1, upper 0, lower 0, special 0 (OR), 2-10]", values(user, FMT, LEN));
		assertInstanceOf(PasswordFormat.class, user.getChild(FMT).getValue());
	}

	@Test
	void lengthAndFormatMustFit()
	{
		String user = "/Users/pm_v";
		// A minimum of 9 above a maximum of 8 is refused.
		refused("Minimum Password Length cannot", check(LEN, len(9, 8), user));
		// Under AND, 3 alpha, 3 numeric and 2 special characters are refused with a minimum length
		// of 7 and accepted with a minimum of 8.
		refused("special characters must be less than or equal to the min", check(LEN, len(7, 20), user, FMT, fmt(3, 3, 2, 0, AND)));
		assertNull(check(LEN, len(8, 20), user, FMT, fmt(3, 3, 2, 0, AND)));
		// The same rule applies when the format is validated with the length as its sibling.
		refused("special characters must be less than or equal to the min", check(FMT, fmt(3, 3, 2, 0, OR), user, LEN, len(7, 20)));
		assertNull(check(FMT, fmt(3, 3, 2, 1, OR), user, LEN, len(6, 20)));
		// With 3 alpha and 3 numeric required, a minimum of 5 is refused and a minimum of 6
		// passes.
		refused("alpha and numeric characters", check(FMT, fmt(3, 3, 2, 1, OR), user, LEN, len(5, 20)));
		// A maximum of 7 is refused for this format even though a minimum of 6 fits.
		refused("the max length", check(FMT, fmt(3, 3, 2, 1, OR), user, LEN, len(6, 7)));
		// Asking for 3 uppercase with only 2 alpha is refused.
		refused("minimum upper and lower", check(FMT, fmt(2, 1, 0, 3, OR), user, LEN, len(8, 20)));
	}

	@Test
	void globalChangeNamesTheUsersItBreaks()
	{
		cm.saveConfig(Set.of(config("/Users/pm_erin", FMT, fmt(4, 4, 0, 0, AND)), config("/Users/pm_frank", LEN, len(2, 20))));
		// A GLOBAL value is also checked against each saved user config, and the message names the
		// ones it breaks. Here erin's format of 4 alpha and 4 numeric under AND does not fit a
		// global minimum of 6.
		assertEquals("This would violate the Password Format configurations under: [/Users/pm_erin]",
				check(LEN, len(6, 20), "GLOBAL", FMT, fmt(1, 1, 0, 0, OR)));
		// Frank's minimum length of 2 cannot hold the global format's 2 alpha and 2 numeric.
		assertEquals("This would violate the Password Length configurations under: [/Users/pm_frank]",
				check(FMT, fmt(2, 2, 0, 0, OR), "GLOBAL", LEN, len(8, 20)));
	}

	@Test
	void userFormatIsCheckedAgainstEffectiveLength()
	{
		cm.saveConfig(config("GLOBAL", LEN, len(6, 20)));
		// pm_gina has no length of her own, so her format of 4 alpha and 3 numeric under AND is
		// checked against the saved global minimum of 6 and refused.
		refused("the min length", check(FMT, fmt(4, 3, 0, 0, AND), "/Users/pm_gina"));
	}

	@Test
	void idleMinutesMustBePositive()
	{
		// The idle limit must be "No Limit" or a positive whole number, so zero and non-numeric
		// text are refused.
		assertNotNull(check(IDLE, "0", "GLOBAL"));
		assertNotNull(check(IDLE, "x", "GLOBAL"));
		assertNull(check(IDLE, "No Limit", "GLOBAL"));
		assertNull(check(IDLE, "15", "GLOBAL"));
	}

	/** Validates the child as the host does, inside a config of the given id holding the siblings. */
	private String check(String child, Object value, String id, Object... siblings)
	{
		ConfigDescription cd = plugin.getConfigDescriptions().get(0).getChild(child);
		Config config = new Config(child, value);
		// The parent gives the validator the config id and the siblings to check against. It is
		// never saved.
		config(id, siblings).addChild(config);
		return cd.getPropertyValidator().validate(config);
	}

	/**
	 * Builds a /PasswordManagement config that is global only for id GLOBAL. Children come as
	 * alternating key and value arguments, so they must be given in pairs.
	 */
	private static Config config(String id, Object... children)
	{
		Config config = new Config(KEY, null);
		config.setId(id);
		config.setGlobal("GLOBAL".equals(id));
		for (int i = 0; i < children.length; i += 2)
		{
			config.addChild(new Config((String) children[i], children[i + 1]));
		}
		return config;
	}

	private static String values(Config config, String... keys)
	{
		StringBuilder text = new StringBuilder();
		for (String key : keys)
		{
			// Prints each child's value through string concatenation, joined as "[a, b]", which is
			// the form the expected strings above use.
			text.append(text.length() == 0 ? "[" : ", ").append(config.getChild(key).getValue());
		}
		return text.append("]").toString();
	}

	private static void refused(String expected, String message)
	{
		// A null message fails too, and the message is shown as the failure text.
		assertTrue(message != null && message.contains(expected), message);
	}

	private static PasswordLength len(int min, int max)
	{
		PasswordLength length = new PasswordLength();
		length.setMinLength(min);
		length.setMaxLength(max);
		return length;
	}

	private static PasswordFormat fmt(int alpha, int numeric, int special, int upper, SPECIAL_CHARACTER_OPTION option)
	{
		PasswordFormat format = new PasswordFormat();
		format.setMinAlphaLength(alpha);
		format.setMinNumericLength(numeric);
		format.setMinSpecialCharacterLength(special);
		format.setMinUppercaseLength(upper);
		format.setSpecialCharacterOption(option);
		return format;
	}

	/**
	 * Opens a new connection for each statement and wraps SQLException in an unchecked exception,
	 * so callers need no throws clause.
	 */
	private static void sql(String statement)
	{
		try (Connection db = DriverManager.getConnection(System.getProperty("userdb.url"), System.getProperty("userdb.user"),
				System.getProperty("userdb.password")))
		{
			db.createStatement().execute(statement);
		}
		catch (SQLException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
