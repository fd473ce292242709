// Stand-in for the Portware PasswordLength: the minimum and maximum length of a password.
package com.portware.password;

import java.io.Serializable;

public class PasswordLength implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int minLength;
	private int maxLength;

	public int getMinLength()
	{
		return minLength;
	}

	public void setMinLength(int minLength)
	{
		this.minLength = minLength;
	}

	public int getMaxLength()
	{
		return maxLength;
	}

	public void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
	}

	@Override
	public String toString()
	{
		return minLength + "-" + maxLength;
	}
}
