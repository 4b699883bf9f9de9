package com.lordenor.myphotomydialer.Database;

/**
 * One Recent row, filled by getallbankname in column order.
 */
public class PictureDetail {
    long Id_sqlite;
    String Name1, Path1, Duration1;
    /**
     * Text of the Assets column. It is null for rows added by the three-argument insert.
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

    public String getPath1() {
        return Path1;
    }

    public void setPath1(String path1) {
        Path1 = path1;
    }

    public String getName1() {
        return Name1;
    }

    public void setName1(String name1) {
        Name1 = name1;
    }

    public String getDuration1() {
        return Duration1;
    }

    public void setDuration1(String duration1) {
        Duration1 = duration1;
    }
}
