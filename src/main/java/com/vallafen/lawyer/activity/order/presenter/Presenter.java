/*
 * Declares the single initialization hook that each order presenter implements.
 */
package com.vallafen.lawyer.activity.order.presenter;

public interface Presenter {
     void initialized();
}
