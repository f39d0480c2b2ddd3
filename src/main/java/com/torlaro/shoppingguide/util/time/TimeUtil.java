/*
 * Parses date-time text in one fixed pattern into Unix seconds.
 */
package com.torlaro.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date helpers. */
public class TimeUtil {

    /** "yyyy-MM-dd HH:mm:ss" in the default time zone to epoch seconds; 0 if it does not parse. */
    public static long dateToSeconds(String date) {
        try {
            // Each call builds its own formatter, so calls share no formatter state. The millis /
            // 1000 step truncates. A null date throws NullPointerException inside parse, and the
            // catch below turns that into 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
