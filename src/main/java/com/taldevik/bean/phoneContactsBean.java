package com.taldevik.bean;

import java.io.Serializable;

/**
 * One contact from the phone book (extra "phonemap" for PhoneContactsActivity), completed with
 * what the server knows about that number.
 */
public class phoneContactsBean implements Serializable {

    /** Name in the phone book. */
    public String phoneName;
    /** Phone number; also the chat user name of a registered member. */
    public String phoneID;
    /** Nickname of the registered member. */
    public String usernick;
    /** Avatar URL of the registered member. */
    public String avater;
    /** "1" = registered member, "0" = not registered. */
    public String isregister;
    /** Already a chat friend. */
    public boolean isfriend;
    /** Set once a friend request was sent from the list. */
    public String isADDsign;
    /** Set once an invitation SMS was sent from the list. */
    public String isINVITEsign;
}
