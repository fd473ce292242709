// Stand-in for the Portware DBConnectionSource: a JDBC connection that calls procedures and reads their cursors into memory.
package com.portware.utils.db.connection;

import com.portware.utils.db.connection.param.CursorResultParameter;
import com.portware.utils.db.connection.param.ProcedureOutParameter;
import com.portware.utils.db.connection.result.CursorResult;
import com.portware.utils.db.connection.result.ProcedureResult;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DBConnectionSource
{
	public static IDBConnection getDBConnection(ConnectionDetails details)
	{
		return (sql, inParameters, outParameters) -> {
			try (Connection connection = DriverManager.getConnection(details.getUrl(), details.getUser(), details.getPassword()))
			{
				connection.setAutoCommit(false);
				try (CallableStatement call = connection.prepareCall(sql))
				{
					Map<Integer, CursorResultParameter> cursors = outParameters.getCursors();
					for (Integer index : cursors.keySet())
					{
						call.registerOutParameter(index, Types.REF_CURSOR);
					}
					int position = 1;
					for (Object in : inParameters == null ? new Object[0] : inParameters)
					{
						while (cursors.containsKey(position))
						{
							position++;
						}
						call.setObject(position++, in);
					}
					call.execute();
					ProcedureResult result = new ProcedureResult();
					for (Map.Entry<Integer, CursorResultParameter> cursor : cursors.entrySet())
					{
						List<CursorResult> rows = new ArrayList<>();
						try (ResultSet resultSet = call.getObject(cursor.getKey(), ResultSet.class))
						{
							while (resultSet.next())
							{
								CursorResult row = new CursorResult();
								for (Integer column : cursor.getValue().getColumns())
								{
									row.put(column, resultSet.getString(column));
								}
								rows.add(row);
							}
						}
						result.addCursorResult(cursor.getKey(), rows);
					}
					connection.commit();
					return result;
				}
			}
		};
	}
}
