// Stand-in for the Portware IDBConnection: runs a stored procedure call.
package com.portware.utils.db.connection;

import com.portware.utils.db.connection.param.ProcedureOutParameter;
import com.portware.utils.db.connection.result.ProcedureResult;

import java.sql.SQLException;

public interface IDBConnection
{
	ProcedureResult executePrepareCall(String sql, Object[] inParameters, ProcedureOutParameter outParameters) throws SQLException;
}
