/*
 * Holds a phone number and an address as two public mutable strings, with no logic.
 */
package com.garvalio.garvalio.HelperClassLib;

public class UserInfoUpdateViewModel {
    public String PhoneNumber;
    public String Address;
}
