/*
 * Holds one Recent row as plain fields with getters and setters. The fields are package-private,
 * so code in this package can also read them directly.
 */
package com.lordenor.myphotomydialer.Database;

/**
 * One Recent row, filled by getAllRecent in column order.
 */
public class PictureDetail {
    /**
     * Stored as long, though getAllRecent fills it through getInt.
     */
    long Id_sqlite;
    String name, path, duration;
    /**
     * Text of the Assets column; null for rows written by the three-argument insert.
     */
    String isAssets;

    public String getIsAssets() {
        return isAssets;
    }

    public void setIsAssets(String isAssets) {
        this.isAssets = isAssets;
    }

    public long getId_sqlite() {
        return Id_sqlite;
    }

    public void setId_sqlite(long id_sqlite) {
        Id_sqlite = id_sqlite;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
