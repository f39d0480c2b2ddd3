/*
 * Turns key/value pairs into the query map every ApiService call takes. Each value becomes
 * URL-safe Base64 of its UTF-8 bytes. Then sign adds time in epoch seconds and an MD5 hex sign
 * over all params sorted by key. params is the usual entry; sign alone also serves maps built by
 * hand, with encode for their values.
 */
package com.torlaro.shoppingguide.network;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** Encodes request params and signs them, as the API server checks them. */
public class RequestSigner {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** Base64 (URL-safe, no wrap) of the UTF-8 bytes. */
    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** Params encoded as the API wants them (key, value, key, value ...), signed. */
    public static Map<String, String> params(Context context, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        // Pairs are read two at a time, and an odd last key has no value and is dropped: e.g.
        // ("r", "x", "day") yields only r.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Only values are encoded; keys go out as given. A null value throws in getBytes.
            params.put(keyValues[i], encode(keyValues[i + 1]));
        }
        return sign(params, context);
    }

    /**
     * Adds time (epoch seconds) and sign: md5 hex of the params' "k=v" sorted by key and joined
     * by "&". Returns params. context: not needed.
     */
    public static Map<String, String> sign(Map<String, String> params, Context context) {
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        // Any earlier sign is removed first, so a map signed again never has its old sign in the
        // signed text.
        params.remove("sign");
        StringBuilder text = new StringBuilder();
        // The TreeMap copy orders keys by String order, e.g. {time=5, r=cg} gives "r=cg&time=5",
        // whatever order the HashMap holds them in.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        params.put("sign", md5(text.toString()));
        return params;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))) {
                // Masking to 0..255 with two hex digits keeps leading zeros, so byte 0x0a prints
                // as "0a" and the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is among the digests Java platforms are required to provide, so this path is not
            // expected to run.
            throw new IllegalStateException(e);
        }
    }
}
