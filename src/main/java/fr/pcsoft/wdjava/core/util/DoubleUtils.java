/*
 * Compares numbers for near-equality. Each overload treats two values as equal when their absolute
 * difference is below one millionth, after Java widens an int or long operand to double.
 */
package fr.pcsoft.wdjava.core.util;

public final class DoubleUtils {
	
	private static double EPSILON = 0.000001;
	
	public static boolean isEqual(double a , double b)
	{
		return Math.abs(a - b) < EPSILON;
	}
	
	public static boolean isEqual(double a , int b)
	{
		return Math.abs(a - b) < EPSILON;
	}
	public static boolean isEqual(double a , long b)
	{
		return Math.abs(a - b) < EPSILON;
	}
	
	public static boolean isEqual(int a , double b)
	{
		return Math.abs(a - b) < EPSILON;
	}
	public static boolean isEqual(long a , double b)
	{
		return Math.abs(a - b) < EPSILON;
	}
}
