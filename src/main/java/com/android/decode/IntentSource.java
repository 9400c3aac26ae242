package com.android.decode;

/**
 * Tags the launching source of a scan; NONE is the value when none of the others applies.
 */
public enum IntentSource {
	NATIVE_APP_INTENT,//原生应用
	PRODUCT_SEARCH_LINK,//PRODUCT_SEARCH搜索界面链接
	ZXING_LINK,//ZXING主页面链接
	NONE
}
