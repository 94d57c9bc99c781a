package com.lorvavio.base.util;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Fills the !@#$%^&* markers of an ApiConstants URL: setParam(i, v) puts v in the i-th marker,
 * counted from 0, left to right. A marker left unset gets the default value.
 */
public class UrlParamBuilder {

    private static final String MARKER = "!@#$%^&*";

    private final String[] parts;
    private final String[] values;

    public UrlParamBuilder(String url, String defaultValue) {
        parts = url.split(Pattern.quote(MARKER), -1);
        values = new String[parts.length - 1];
        Arrays.fill(values, defaultValue);
    }

    /**
     * An index past the last marker is ignored (some callers set one more than the URL has).
     */
    public void setParam(int index, String value) {
        if (index < values.length) {
            values[index] = value;
        }
    }

    public String getNewURL() {
        StringBuilder url = new StringBuilder(parts[0]);
        for (int i = 0; i < values.length; i++) {
            url.append(values[i]).append(parts[i + 1]);
        }
        return url.toString();
    }
}
