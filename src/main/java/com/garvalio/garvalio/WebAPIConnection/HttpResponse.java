package com.garvalio.garvalio.WebAPIConnection;

import java.util.List;
import java.util.Map;

/**
 * Status code, body text and headers of one reply, as HttpHelper reads them.
 */
public class HttpResponse {
    int responseCode;
    String response;
    Map<String,List<String>> headers;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponse() {
        return response;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
