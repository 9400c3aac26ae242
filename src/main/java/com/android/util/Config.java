/*
 * Feature switches for scanning: light, focus, beep, vibration and which barcode formats to
 * decode.
 */
package com.android.util;

public class Config {
	/**
	 * The only non-final flag here, so it can be changed at runtime.
	 */
	public static boolean KEY_FRONT_LIGHT = false;
	public static final boolean KEY_DISABLE_CONTINUOUS_FOCUS = true;
	public static final boolean AOTO_FOCUS = true;
	public static final boolean KEY_PLAY_BEEP = false;
	public static final boolean KEY_VIBRATE = true;
	public static final boolean KEY_DECODE_1D = false;
	public static final boolean KEY_DECODE_QR = false;
	public static final boolean KEY_DECODE_DATA_MATRIX = false;
}
