package com.vallafen.lawyer.activity.letter.bean;

/**
 * One receiver of a lawyer letter, from /lawyer/getUserAddressesByUserId.do.
 */
public class ReceiverData {

    public String userName;
    public String userMobile;
    public String userAddress;
}
