/*
 * Sends GET, POST, PUT and DELETE requests to paths under one stored base address. Each method
 * joins root and endpoint, lets HttpHelper open the connection and write any body, then collects
 * code, body and headers through HttpHelper. setRoot must run first: otherwise the address starts
 * with "null", fails to parse, and the call returns null. An exception that reaches these methods
 * prints its stack trace and returns null, yet error statuses such as 404 still return a response.
 */
package com.garvalio.garvalio.WebAPIConnection;

import java.net.HttpURLConnection;
import java.util.Map;

public class HttpContext {
    private String root;

    public void setRoot(String root) {
        this.root = root;
    }

    public HttpResponse doGetRequest(String endPoint) {
        HttpURLConnection connection = null;
        try {
            connection = HttpHelper.createHttpUrlConnection(root + endPoint, "GET", null);
            return HttpHelper.getHttpUrlConnectionResponse(connection);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Header overloads set the caller's headers before Accept and Content-Type, so those two
     * always end as application/json; a null map throws at entrySet and yields null.
     */
    public HttpResponse doGetRequest(String endPoint, Map<String,String> headers){
        HttpURLConnection connection = null;
        try {
            connection = HttpHelper.createHttpUrlConnection(root + endPoint, "GET", null,headers);
            return HttpHelper.getHttpUrlConnectionResponse(connection);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Without headers the body is sent as its toString() text, so it must already be JSON.
     */
    public HttpResponse doPostRequest(String endPoint, Object body) {
        HttpURLConnection connection = null;
        try {
            connection = HttpHelper.createHttpUrlConnection(root + endPoint, "POST", body);
            return HttpHelper.getHttpUrlConnectionResponse(connection);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

    }

    /**
     * With headers the body goes through Gson instead: a String body "a" is sent quoted as
     * "\"a\"". Catching Throwable here also turns Errors into null.
     */
    public HttpResponse doPostRequest(String endPoint, Object body,Map<String,String> headers) {
        HttpURLConnection connection = null;
        try {
            connection = HttpHelper.createHttpUrlConnection(root + endPoint, "POST", body,headers);
            return HttpHelper.getHttpUrlConnectionResponse(connection);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Only GET leaves setDoOutput off, so DELETE may carry a body.
     */
    public HttpResponse doDeleteRequest(String endPoint, Object body){
        HttpURLConnection connection = null;
        try {
            connection = HttpHelper.createHttpUrlConnection(root + endPoint, "DELETE", body);
            return HttpHelper.getHttpUrlConnectionResponse(connection);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public HttpResponse doDeleteRequest(String endPoint, Object body,Map<String,String> headers){
        HttpURLConnection connection = null;
        try {
            connection = HttpHelper.createHttpUrlConnection(root + endPoint, "DELETE", body,headers);
            return HttpHelper.getHttpUrlConnectionResponse(connection);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public HttpResponse doPutRequest(String endPoint, Object body){
        HttpURLConnection connection = null;

        try {
            connection = HttpHelper.createHttpUrlConnection(root + endPoint, "PUT", body);
            return HttpHelper.getHttpUrlConnectionResponse(connection);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public HttpResponse doPutRequest(String endPoint, Object body,Map<String,String> headers){
        HttpURLConnection connection = null;

        try {
            connection = HttpHelper.createHttpUrlConnection(root + endPoint, "PUT", body,headers);
            return HttpHelper.getHttpUrlConnectionResponse(connection);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
