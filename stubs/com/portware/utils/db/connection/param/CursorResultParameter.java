// Stand-in for the Portware CursorResultParameter: the columns to read from a cursor.
package com.portware.utils.db.connection.param;

import java.util.ArrayList;
import java.util.List;

public class CursorResultParameter
{
	private final List<Integer> columns = new ArrayList<>();

	public void add(int column)
	{
		columns.add(column);
	}

	public List<Integer> getColumns()
	{
		return columns;
	}
}
