package com.obsarex.xbqcore.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Queries over a list; toList gives a new list that the caller may change. */
public class Linq<T> {
    private final List<T> list;

    private Linq(List<T> list) {
        this.list = list;
    }

    public static <T> Linq<T> of(List<T> list) {
        return new Linq<>(list);
    }

    public Linq<T> where(Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        for (T t : list) {
            if (predicate.test(t)) {
                result.add(t);
            }
        }
        return new Linq<>(result);
    }

    public List<T> toList() {
        return new ArrayList<>(list);
    }

    /** null when the list is empty. */
    public T first() {
        return list.isEmpty() ? null : list.get(0);
    }
}
