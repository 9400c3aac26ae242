/*
 * Empty type with no fields or methods.
 */
package com.vallafen.lawyer.activity.letter.bean;

public class LogisticListRefresh {
}
