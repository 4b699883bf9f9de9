/*
 * A plain holder for one contact number as the lists show it: the display name, the number, the
 * photo URI as text, and the photo id. Each field has a getter and a setter, with no checks.
 */
package com.lordenor.myphotomydialer.Model;

/**
 * One phone number of a contact, as the contact lists show it.
 */
public class PhotoEffect_ContactItem {
    String name, number, imageUri;
    /**
     * The photo id stays 0 until it is set.
     */
    long photoID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public long getPhotoID() {
        return photoID;
    }

    public void setPhotoID(long photoID) {
        this.photoID = photoID;
    }
}
