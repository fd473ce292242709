// Stand-in for the Indigo IConfigUtil: the user database settings and what users stored there.
package com.indigo.utils.properties;

import java.sql.SQLException;

public interface IConfigUtil
{
	String getUserDB();

	String getUserDBUsr();

	String getUserDBPwd();

	byte[] loadBytes(String user, String type, String name) throws SQLException;

	Object loadObject(String user, String type, String name) throws SQLException;
}
