/*
 * Room row for one download task, keyed by its link. It stores the name, the poster image, the
 * engine's last event code and the progress figures the download screens show. DownloadActivity
 * shows checkPercentage while the event code is 1 and percentage otherwise. Speed and sizes are
 * kept as ready-made strings.
 */
package com.lorbemex.btdownload.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A download task, keyed by its link; percentage 100 means finished. */
@Entity
public class DownloadInfo {
    @PrimaryKey
    @NonNull
    private String url = "";
    private String name;
    private String imageUrl;
    /** The engine's last event code for the task. */
    private int type;
    /**
     * Checking progress, shown instead of percentage while type is 1.
     */
    private int checkPercentage;
    private float percentage;
    /**
     * Speed and both sizes are preformatted text, stored and shown exactly as given.
     */
    private String speed;
    private String downloadSize;
    private String totalSize;

    @NonNull
    public String getUrl() {
        return url;
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCheckPercentage() {
        return checkPercentage;
    }

    public void setCheckPercentage(int checkPercentage) {
        this.checkPercentage = checkPercentage;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(String downloadSize) {
        this.downloadSize = downloadSize;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }
}
