// Stand-in for the Indigo Quant: compares prices with a tolerance.
package com.indigo.base;

public class Quant
{
	private static final double EPSILON = 1e-9;

	/** True when a is below b by more than the tolerance. */
	public static boolean less(double a, double b)
	{
		return a < b - EPSILON;
	}
}
