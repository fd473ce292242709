/*
 * With the user database address pointing at a port where nothing answers, the migration still
 * saves one "Global" instance holding the description's default tree. The address is restored in
 * finally so that later tests reach the database.
 */
package configdescriptor;

import static configdescriptor.RepeatingGroupsFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** Nothing saved, and the user database cannot be reached. */
class RepeatingGroupsUnreachableDbMigrationTest
{
	@Test
	void unreachableDatabaseGivesGlobalDefaults()
	{
		String url = System.getProperty("userdb.url");
		System.setProperty("userdb.url", "jdbc:postgresql://localhost:1/userdb");
		try
		{
			// migrate() runs before saved() because Java evaluates arguments left to right.
			assertEquals(Map.of("Global", tree(migrate())), saved());
		}
		finally
		{
			System.setProperty("userdb.url", url);
		}
	}
}
