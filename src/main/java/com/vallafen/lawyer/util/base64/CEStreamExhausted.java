/*
 * An IOException subtype with no message, built only through its no-argument constructor.
 */
package com.vallafen.lawyer.util.base64;

import java.io.IOException;

public class CEStreamExhausted extends IOException
 {
	public CEStreamExhausted()
	{
		super();
	}
 }
