/*
 * Write-only request body. Callers set each field, and Gson writes the private fields under their
 * own names, so renaming a field changes the JSON key the server receives.
 */
package com.garvalio.garvalio.ApiServiceLib;

/**
 * Body of api/Account/Register.
 */
public class Register {
    private String registerName;
    private String registerEmail;
    private String registerPassword;
    /**
     * Sent exactly as typed; nothing in this class compares it with registerPassword.
     */
    private String registerConfirmPassword;
    private String registerPhoneNumber;
    private String registerAddress;

    public void setRegisterName(String registerName) {
        this.registerName = registerName;
    }

    public void setRegisterEmail(String registerEmail) {
        this.registerEmail = registerEmail;
    }

    public void setRegisterPassword(String registerPassword) {
        this.registerPassword = registerPassword;
    }

    public void setRegisterConfirmPassword(String registerConfirmPassword) {
        this.registerConfirmPassword = registerConfirmPassword;
    }

    public void setRegisterPhoneNumber(String registerPhoneNumber) {
        this.registerPhoneNumber = registerPhoneNumber;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }
}
