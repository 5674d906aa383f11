package com.lorbemex.btdownload.utils;

import com.obsarex.xbqcore.net.common.vo.UserPassword;
import com.obsarex.xbqcore.utils.CacheUtils;

public class FreeTrialsUtils {

    /**
     * 获取免费试用次数
     */
    public static int getFreeTrials() {
        return CacheUtils.getLoginData().getConfigInt("free_trials", 0);
    }

    /**
     * Key is the feature plus "_trial_count" plus user name, e.g. "search_trial_count" + "bob";
     * with nobody logged in the suffix is empty, so anonymous use shares one counter.
     */
    public static int getUserTrialCount(String feature) {
        UserPassword userPassword = CacheUtils.getUserPassword();
        String trialCountName = feature + "_trial_count" + ((userPassword != null) ? userPassword.getUserName() : "");
        return LocalFileConfigUtils.getInstance().getConfigInt(trialCountName, 0);
    }

    /**
     * Builds the same key as getUserTrialCount; the count is stored back as a string.
     */
    public static int increaseUserTrialCount(String feature) {
        UserPassword userPassword = CacheUtils.getUserPassword();
        String trialCountName = feature + "_trial_count" + ((userPassword != null) ? userPassword.getUserName() : "");
        int count = getUserTrialCount(feature);
        count++;
        LocalFileConfigUtils.getInstance().setConfig(trialCountName, String.valueOf(count));
        return count;
    }
}
