package com.lorbemex.btmovieiter;

/** A film as a collector lists it; detailUrl finds its details. */
public class Movie {
    private final String name;
    private final String detailUrl;
    private final String imageUrl;

    public Movie(String name, String detailUrl, String imageUrl) {
        this.name = name;
        this.detailUrl = detailUrl;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
