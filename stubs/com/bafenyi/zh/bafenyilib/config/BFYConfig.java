package com.bafenyi.zh.bafenyilib.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's server config (stubs/): there is no server, so a param gives its
 * default unless setOtherParams set it, and no ad server or app id is configured.
 */
public class BFYConfig {
    private static final Map<String, String> OTHER_PARAMS = new HashMap<>();

    public static String getOtherParamsForKey(String key, String defaultValue) {
        String value = OTHER_PARAMS.get(key);
        return value == null ? defaultValue : value;
    }

    public static void setOtherParams(String key, String value) {
        OTHER_PARAMS.put(key, value);
    }

    public static String getAdServer() {
        return "";
    }

    public static String getStaticticalAppid() {
        return "";
    }
}
