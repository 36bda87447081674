/*
 * Crash report that ExceptionHandler fills and turns into JSON.
 */
package com.garvalio.garvalio.HelperClassLib;

public class ErrorLogViewModel {
    public String stackTrace;
    public String sharedPrefs;
    public String version;
}
