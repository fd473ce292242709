// Stand-in for the Portware CursorResult: one row read from a cursor.
package com.portware.utils.db.connection.result;

import java.util.HashMap;
import java.util.Map;

public class CursorResult
{
	private final Map<Integer, String> values = new HashMap<>();

	public void put(int column, String value)
	{
		values.put(column, value);
	}

	public String getString(int column)
	{
		return values.get(column);
	}
}
