package com.lorbemex.btdownload.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RandomListUtils {
    /** Up to count items of list, drawn at random without repeats; list stays as it is. */
    public static <T> List<T> getRandomList(List<T> list, int count) {
        List<T> shuffled = new ArrayList<>(list);
        Collections.shuffle(shuffled);
        return new ArrayList<>(shuffled.subList(0, Math.min(count, shuffled.size())));
    }
}
