package com.pelterex.pelterex;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches a URL with GET and returns its body, or null when anything fails. The system property
 * api.base, when set, takes the place of the service's base address.
 */
public class HttpHandler {

    public String makeServiceCall(String reqUrl) {
        String base = System.getProperty("api.base");
        if (base != null)
            reqUrl = reqUrl.replace("https://api-football.example", base);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            InputStream in = conn.getInputStream();
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body, and an empty body gives "".
            Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String response = s.hasNext() ? s.next() : "";
            in.close();
            return response;
        } catch (Exception e) {
            // Any failure, including a failed connection, gives null, which callers treat as no
            // data.
            return null;
        }
    }
}
