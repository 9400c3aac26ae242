/*
 * An IOException subtype that carries only the message string passed in by its thrower.
 */
package com.vallafen.lawyer.util.base64;

import java.io.IOException;

public class CEFormatException extends IOException
{
	public CEFormatException(String s)
	{
		super(s);
	}
}
