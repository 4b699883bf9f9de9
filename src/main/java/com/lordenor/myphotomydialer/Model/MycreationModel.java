package com.lordenor.myphotomydialer.Model;

/**
 * A saved file: its name and its path.
 */
public class MycreationModel {
    String name, path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
