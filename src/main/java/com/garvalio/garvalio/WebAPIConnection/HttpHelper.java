package com.garvalio.garvalio.WebAPIConnection;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class HttpHelper {

    private static Gson gson = new Gson();

    /**
     * Convert a JSON string to an object of the given class.
     * @param json JSON text.
     * @param cls target class.
     * @param <T> target type.
     * @return the parsed object.
     */
    public static <T> T stringToObject(String json, Class<T> cls){
        return gson.fromJson(json, cls);
    }

    /**
     * Read response string from HTTP URL connection.
     * Returns the success response.
     * @param urlConnection
     * @return string output response from connection.
     * @throws IOException
     */
    public static String readHttpUrlConnectionResponse(HttpURLConnection urlConnection) throws IOException {
        return fromStream(urlConnection.getInputStream());
    }

    /**
     * Read response string from HTTP URL connection.
     * Returns the failure response.
     * @param urlConnection
     * @return string output response from connection.
     * @throws IOException
     */
    public static String readHttpUrlConnectionErrorResponse(HttpURLConnection urlConnection) throws IOException {
        return fromStream(urlConnection.getErrorStream());
    }

    /**
     * Read HTTP response code from HTTP URL connection.
     * @param urlConnection
     * @return integer output response code for connection.
     * @throws IOException
     */
    public static int readHttpUrlConnectionResponseCode(HttpURLConnection urlConnection) throws IOException {
        return urlConnection.getResponseCode();
    }

    /**
     * Read HTTP response Headers from HTTP URL connection.
     * @param urlConnection
     * @return headers output response headers for connection.
     * @throws IOException
     */
    public static Map<String,List<String>> readHttpUrlConnectionResponseHeaders(HttpURLConnection urlConnection) throws IOException {
        return urlConnection.getHeaderFields();
    }

    /**
     * Read response code, body and headers from HTTP URL connection.
     * @param urlConnection
     * @return HttpResponse, or null when a success body could not be read.
     */
    public static HttpResponse getHttpUrlConnectionResponse(HttpURLConnection urlConnection){
        HttpResponse response = new HttpResponse();

        try {
            response.responseCode = HttpHelper.readHttpUrlConnectionResponseCode(urlConnection);
        } catch (IOException e1) {
            e1.printStackTrace();
            // -1 marks "no status read"; HttpURLConnection itself also returns -1 for an invalid
            // HTTP reply.
            response.responseCode = -1;
        }

        // Every 2xx code reads the body stream; every other code, including the -1 above, reads the
        // error stream.
        if (response.responseCode >= HttpURLConnection.HTTP_OK && response.responseCode < HttpURLConnection.HTTP_MULT_CHOICE){
            try {
                response.response = HttpHelper.readHttpUrlConnectionResponse(urlConnection);
            } catch (IOException e) {
                e.printStackTrace();
                // A body cut off midway is no answer: HttpContext hands null on, as for a failed
                // request.
                return null;
            }
        }else{
            try {
                // A reply without an error body, e.g. a redirect, reads as "". With no reply at all
                // (-1) there is no stream either: fromStream throws NullPointerException and
                // HttpContext returns null, as for any request that got no answer.
                response.response = response.responseCode != -1 && urlConnection.getErrorStream() == null ? "" : HttpHelper.readHttpUrlConnectionErrorResponse(urlConnection);
            } catch (IOException e) {
                e.printStackTrace();
                response.response = "";
            }
        }
        try {
            response.headers = HttpHelper.readHttpUrlConnectionResponseHeaders(urlConnection);
        } catch (IOException e) {
            e.printStackTrace();
            response.headers = null;
        }

        return response;
    }





    /**
     * Create an HTTP URL Connection to specifies URI resource,
     * with specified request method and request body.
     * @param strUrl - request URL.
     * @param method - request method.
     * @param requestBody - body written as its toString().
     * @return the opened connection.
     * @throws IOException
     */
    public static HttpURLConnection createHttpUrlConnection(String strUrl, String method, Object requestBody) throws IOException {
        URL url = new URL(strUrl);
        HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
        // Output must be enabled before getOutputStream; only GET, case-insensitively, leaves it
        // off.
        urlConnection.setDoOutput(!method.toLowerCase().equals("get"));
        urlConnection.setRequestMethod(method);
        // Set before the body is written, because getOutputStream connects and later property
        // changes are rejected.
        urlConnection.setRequestProperty("Accept","application/json");
        urlConnection.setRequestProperty("Content-Type","application/json");
        if (requestBody!=null){
            OutputStreamWriter w = new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8");
            // Written as toString(), not JSON: a String "abc" goes out as abc, whereas the headers
            // overload sends it with JSON quotes.
            try {
                w.write(requestBody.toString());
            } finally {
                w.close();
            }
        }
        return urlConnection;
    }
    /**
     * Create an HTTP URL Connection to specifies URI resource,
     * with specified request method, headers and request body.
     * @param strUrl - request URL.
     * @param method - request method.
     * @param requestBody - body serialized to JSON.
     * @param headers - extra request headers.
     * @return the opened connection.
     * @throws IOException
     */
    public static HttpURLConnection createHttpUrlConnection(String strUrl, String method, Object requestBody,Map<String,String> headers) throws IOException {
        URL url = new URL(strUrl);
        HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
        // Caller headers go first, so the Accept and Content-Type set below replace caller values
        // for those names. A null map or null value throws NullPointerException.
        for(Map.Entry<String,String> header:headers.entrySet()){
            urlConnection.setRequestProperty(header.getKey(),header.getValue().toString());
        }
        urlConnection.setDoOutput(!method.toLowerCase().equals("get"));
        urlConnection.setRequestMethod(method);
        urlConnection.setRequestProperty("Accept","application/json");
        urlConnection.setRequestProperty("Content-Type","application/json");
        if (requestBody!=null){
            OutputStreamWriter w = new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8");
            // Serialized with Gson, so a String body is sent as a quoted JSON string.
            try {
                w.write(gson.toJson(requestBody));
            } finally {
                w.close();
            }
        }
        return urlConnection;
    }

    /**
     * Generate string output response from stream.
     * @param is stream output from HTTP URL Connection.
     * @return output response from string.
     * @throws IOException
     */
    public static String fromStream(InputStream is) throws IOException {
        // Each line is followed by the platform line separator, including the last, so "a\r\nb"
        // returns "a\nb\n" where it is "\n"; an empty stream returns "".
        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        StringBuilder total = new StringBuilder();
        String line;
        String newLine = System.getProperty("line.separator");
        try {
            while ((line = r.readLine()) != null) {
                total.append(line);
                total.append(newLine);
            }
        } finally {
            r.close();
        }
        return total.toString();
    }

}
