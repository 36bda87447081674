/*
 * Holds the FbToken and Device strings as public fields, unchecked.
 */
package com.garvalio.garvalio.HelperClassLib;

public class FBTokenModel
{
    public String FbToken;
    public String Device;
}
