/*
 * Holds a user's profile values as public mutable fields, with a boolean registration flag and no
 * logic.
 */
package com.garvalio.garvalio.HelperClassLib;

public class UserInfoViewModel {
    public String loginProvider;
    public String email;
    public boolean hasRegistered;
    public String name;
    public String phoneNumber;
    public String address;
}
