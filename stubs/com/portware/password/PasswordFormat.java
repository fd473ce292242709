// Stand-in for the Portware PasswordFormat: the minimum counts of each kind of character in a password.
package com.portware.password;

import java.io.Serializable;

public class PasswordFormat implements Serializable
{
	private static final long serialVersionUID = 1L;

	public enum SPECIAL_CHARACTER_OPTION
	{
		AND, OR
	}

	private int minAlphaLength;
	private int minNumericLength;
	private int minUppercaseLength;
	private int minLowercaseLength;
	private int minSpecialCharacterLength;
	private SPECIAL_CHARACTER_OPTION specialCharacterOption;

	public int getMinAlphaLength()
	{
		return minAlphaLength;
	}

	public void setMinAlphaLength(int minAlphaLength)
	{
		this.minAlphaLength = minAlphaLength;
	}

	public int getMinNumericLength()
	{
		return minNumericLength;
	}

	public void setMinNumericLength(int minNumericLength)
	{
		this.minNumericLength = minNumericLength;
	}

	public int getMinUppercaseLength()
	{
		return minUppercaseLength;
	}

	public void setMinUppercaseLength(int minUppercaseLength)
	{
		this.minUppercaseLength = minUppercaseLength;
	}

	public int getMinLowercaseLength()
	{
		return minLowercaseLength;
	}

	public void setMinLowercaseLength(int minLowercaseLength)
	{
		this.minLowercaseLength = minLowercaseLength;
	}

	public int getMinSpecialCharacterLength()
	{
		return minSpecialCharacterLength;
	}

	public void setMinSpecialCharacterLength(int minSpecialCharacterLength)
	{
		this.minSpecialCharacterLength = minSpecialCharacterLength;
	}

	public SPECIAL_CHARACTER_OPTION getSpecialCharacterOption()
	{
		return specialCharacterOption;
	}

	public void setSpecialCharacterOption(SPECIAL_CHARACTER_OPTION specialCharacterOption)
	{
		this.specialCharacterOption = specialCharacterOption;
	}

	@Override
	public String toString()
	{
		return "alpha " + minAlphaLength + ", numeric " + minNumericLength + ", upper " + minUppercaseLength + ", lower " + minLowercaseLength
				+ ", special " + minSpecialCharacterLength + " (" + specialCharacterOption + ")";
	}
}
