// Stand-in for the Portware ProcedureResult: the rows of each cursor a procedure call handed back.
package com.portware.utils.db.connection.result;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProcedureResult
{
	private final Map<Integer, List<CursorResult>> cursorResults = new HashMap<>();

	public void addCursorResult(int index, List<CursorResult> rows)
	{
		cursorResults.put(index, rows);
	}

	public ResultIterator<CursorResult> getCursorResultIterator(int index)
	{
		Iterator<CursorResult> rows = cursorResults.get(index).iterator();
		return new ResultIterator<CursorResult>()
		{
			@Override
			public boolean hasNext()
			{
				return rows.hasNext();
			}

			@Override
			public CursorResult next()
			{
				return rows.next();
			}
		};
	}
}
