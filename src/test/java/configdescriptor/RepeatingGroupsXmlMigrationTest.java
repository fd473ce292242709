/*
 * Stores the old XML setting as bytes in the user_objects row for GLOBAL with type FIX_SPEC_TYPE,
 * runs the migration, and checks that exactly one "Global" instance holds the converted tree. The
 * row is deleted in finally, whether or not the migration throws.
 */
package configdescriptor;

import static configdescriptor.RepeatingGroupsFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Nothing saved, and the old XML setting stored for GLOBAL in the user database. */
class RepeatingGroupsXmlMigrationTest
{
	@Test
	void oldXmlSettingIsSavedAsGlobal() throws Exception
	{
		try (Connection db = DriverManager.getConnection(System.getProperty("userdb.url"), System.getProperty("userdb.user"), System.getProperty("userdb.password")))
		{
			// The four values are the user id, the object type, a name and the XML bytes bound at
			// index 1.
			PreparedStatement insert = db.prepareStatement("INSERT INTO user_objects VALUES ('GLOBAL', 'FIX_SPEC_TYPE', 'FIX_SPEC_NAME', ?)");
			insert.setBytes(1, String.format(NOS, NO_ALLOCS).getBytes());
			insert.executeUpdate();
			try
			{
				migrate();
			}
			finally
			{
				db.createStatement().executeUpdate("DELETE FROM user_objects WHERE user_id = 'GLOBAL' AND object_type = 'FIX_SPEC_TYPE'");
			}
		}
		// In tree's form, the root has a null value and no attributes. It holds NewOrderSingle
		// with value D and type MESSAGE, whose group 78 (NoAllocs, GROUP) holds field 79
		// (AllocAccount, FIELD).
		assertEquals(Map.of("Global", "RepeatingGroups=null[][NewOrderSingle=D[MESSAGE][78=NoAllocs[GROUP][79=AllocAccount[FIELD][]]]]"), saved());
	}
}
