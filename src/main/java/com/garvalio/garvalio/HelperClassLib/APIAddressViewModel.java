/*
 * Holds a contact name, phone number, address lines and a lat-long string for billing or shipping.
 */
package com.garvalio.garvalio.HelperClassLib;

public class APIAddressViewModel {

    public String name;

    public String phoneNumber;
    public String streetAddress;
    public String cityCountry;
    public String latlong;
}
