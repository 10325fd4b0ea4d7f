/*
 * Opens a connection to the URL and reads the whole body as UTF-8 text. It then parses that text
 * as a single JSON object. A network failure comes out as IOException, and a body that is not one
 * JSON object comes out as JSONException.
 */
package com.elrodex.pralgomathic.youtubelivenow.data;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Reads the body at a URL as one JSON object.
 */
public class JsonParser {

    public JSONObject getJsonFromUrl(String url) throws IOException, JSONException {
        StringBuilder body = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new URL(url).openConnection().getInputStream(), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so '\n' is put back to keep tokens from
                // adjacent lines apart; JSON treats it as whitespace.
                body.append(line).append('\n');
            }
        }
        return new JSONObject(body.toString());
    }
}
