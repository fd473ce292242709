// Stand-in for the Portware ProcedureOutParameter: the cursors a procedure call hands back, by parameter index.
package com.portware.utils.db.connection.param;

import java.util.Map;
import java.util.TreeMap;

public class ProcedureOutParameter
{
	private final Map<Integer, CursorResultParameter> cursors = new TreeMap<>();

	public void addCursor(int index, CursorResultParameter cursor)
	{
		cursors.put(index, cursor);
	}

	public Map<Integer, CursorResultParameter> getCursors()
	{
		return cursors;
	}
}
