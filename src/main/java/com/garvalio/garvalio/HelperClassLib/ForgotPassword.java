/*
 * Groups email, code, password and confirmation strings as public fields.
 */
package com.garvalio.garvalio.HelperClassLib;

public class ForgotPassword
{
    public String Email;
    public String Code;
    public String Password;
    public String ConfirmPassword;
}
