/*
 * Holds two shared, mutable static key strings, both initially empty.
 */
package com.lorvavio.rsa2;

public class RsaKeys 
{
	public static String priavteKay = "";
	public static String publicKay = "";

	
}
