// Stand-in for the Portware PMProperty: the legacy password properties read from Admin Info, each marked enabled when set.
package com.portware.clientstartup;

import java.util.EnumSet;
import java.util.Set;

public class PMProperty
{
	public enum PM_PROPERTY
	{
		PASSWORD_MIN_LEN, PASSWORD_MAX_LEN, VALIDITY_DAYS, MAX_ATTEMPTS, MAX_PAST_PASSWORDS, MAX_INACTIVITY_DAYS
	}

	private final Set<PM_PROPERTY> enabled = EnumSet.noneOf(PM_PROPERTY.class);
	private int minPasswordLength;
	private int maxPasswordLength;
	private int validityDays;
	private int maxAttempts;
	private int maxPastPasswords;
	private int maxInactivityDays;

	public boolean isPropertyEnabled(PM_PROPERTY property)
	{
		return enabled.contains(property);
	}

	public int getMinPasswordLength()
	{
		return minPasswordLength;
	}

	public void setMinPasswordLength(int minPasswordLength)
	{
		this.minPasswordLength = minPasswordLength;
		enabled.add(PM_PROPERTY.PASSWORD_MIN_LEN);
	}

	public int getMaxPasswordLength()
	{
		return maxPasswordLength;
	}

	public void setMaxPasswordLength(int maxPasswordLength)
	{
		this.maxPasswordLength = maxPasswordLength;
		enabled.add(PM_PROPERTY.PASSWORD_MAX_LEN);
	}

	public int getValidityDays()
	{
		return validityDays;
	}

	public void setValidityDays(int validityDays)
	{
		this.validityDays = validityDays;
		enabled.add(PM_PROPERTY.VALIDITY_DAYS);
	}

	public int getMaxAttempts()
	{
		return maxAttempts;
	}

	public void setMaxAttempts(int maxAttempts)
	{
		this.maxAttempts = maxAttempts;
		enabled.add(PM_PROPERTY.MAX_ATTEMPTS);
	}

	public int getMaxPastPasswords()
	{
		return maxPastPasswords;
	}

	public void setMaxPastPasswords(int maxPastPasswords)
	{
		this.maxPastPasswords = maxPastPasswords;
		enabled.add(PM_PROPERTY.MAX_PAST_PASSWORDS);
	}

	public int getMaxInactivityDays()
	{
		return maxInactivityDays;
	}

	public void setMaxInactivityDays(int maxInactivityDays)
	{
		this.maxInactivityDays = maxInactivityDays;
		enabled.add(PM_PROPERTY.MAX_INACTIVITY_DAYS);
	}
}
