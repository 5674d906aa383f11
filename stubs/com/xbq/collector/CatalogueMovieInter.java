package com.xbq.collector;

import com.lorbemex.btmovieiter.Movie;
import com.lorbemex.btmovieiter.MovieDetail;
import com.lorbemex.btmovieiter.MovieInter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the collector plug-in, which scrapes a film site: it reads its films from
 * catalogue.txt beside it instead. A film there is a block of lines: "name|detail url|image url",
 * then its page's text lines, and its downloads as "name|link"; blocks are parted by a blank line.
 */
public class CatalogueMovieInter implements MovieInter {
    private final List<Movie> movies = new ArrayList<>();
    private final Map<String, MovieDetail> details = new HashMap<>();

    public CatalogueMovieInter() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("/catalogue.txt"), StandardCharsets.UTF_8))) {
            MovieDetail detail = null;
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] parts = line.split("\\|", -1);
                if (line.isEmpty()) {
                    detail = null;
                } else if (detail == null) {
                    movies.add(new Movie(parts[0], parts[1], parts[2]));
                    detail = new MovieDetail(new ArrayList<>(), new ArrayList<>());
                    details.put(parts[1], detail);
                } else if (parts.length == 2) {
                    detail.getDownloads().add(new MovieDetail.MoviceDownload(parts[0], parts[1]));
                } else {
                    detail.getInfos().add(line);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public List<Movie> getFindMovie() {
        return new ArrayList<>(movies);
    }

    @Override
    public List<Movie> searchMovie(String keyWord) {
        List<Movie> found = new ArrayList<>();
        for (Movie movie : movies) {
            if (movie.getName().contains(keyWord)) found.add(movie);
        }
        return found;
    }

    @Override
    public MovieDetail getMovieDetail(String url) {
        return details.get(url);
    }
}
