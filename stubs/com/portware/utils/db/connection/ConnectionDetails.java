// Stand-in for the Portware ConnectionDetails: where a database is and who logs in.
package com.portware.utils.db.connection;

public class ConnectionDetails
{
	private final String url;
	private final String user;
	private final String password;

	public ConnectionDetails(String url, String user, String password)
	{
		this.url = url;
		this.user = user;
		this.password = password;
	}

	public String getUrl()
	{
		return url;
	}

	public String getUser()
	{
		return user;
	}

	public String getPassword()
	{
		return password;
	}
}
