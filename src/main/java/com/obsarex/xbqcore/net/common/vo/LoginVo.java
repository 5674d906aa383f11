package com.obsarex.xbqcore.net.common.vo;

import java.util.List;
import java.util.Map;

/** The login answer: the user's token, the app's configs and the features the user has bought. */
public class LoginVo {
    private String token;
    private Map<String, String> configs;
    private List<String> features;

    public String getToken() {
        return token;
    }

    public List<String> getFeatures() {
        return features;
    }

    public String getConfig(String name) {
        return configs == null ? null : configs.get(name);
    }

    /** defaultValue when the config is missing or not a number. */
    public int getConfigInt(String name, int defaultValue) {
        try {
            return Integer.parseInt(getConfig(name));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
