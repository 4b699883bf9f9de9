/*
 * Shared static state and helpers for the photo screens. It holds two bitmap slots and a
 * background-position string that any class can read or overwrite, a background list rebuilt by
 * getImgesList, and three ten-entry resource tables, so one index from 0 to 9 is valid in each.
 * encodeTobase64 and decodeBase64 turn a bitmap into PNG-based Base64 text and back, both with
 * Base64.DEFAULT so their formats match. getResizeBitmap scales a photo to the screen width, or a
 * third of it, keeping its aspect ratio.
 */
package com.lordenor.myphotomydialer.Utility;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.Base64;
import android.view.Display;

import com.lordenor.myphotomydialer.Model.PhotoEffect_BackgroundItem;
import com.lordenor.myphotomydialer.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class PhotoEffect_AppConst {
    /**
     * Static slots kept for the life of the process; nothing in this class assigns them, so they
     * stay null until other code sets them.
     */
    public static Bitmap bitmap, Main_Pic;
    public static ArrayList<PhotoEffect_BackgroundItem> bgimges;
    /**
     * Starts as "1", the same text PhotoEffect_ThemeSetting.getbgpos returns when no position has
     * been saved.
     */
    public static String bgpos = "1";

    /**
     * Each call assigns a new list to bgimges and returns it, so callers holding an earlier list
     * keep the old object. The list has 19 items: img45 first, then img1 to img18, each built with
     * the same drawable id for both arguments.
     */
    public static ArrayList<PhotoEffect_BackgroundItem> getImgesList() {
        bgimges = new ArrayList<>();

        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img45, R.drawable.img45));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img1, R.drawable.img1));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img2, R.drawable.img2));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img3, R.drawable.img3));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img4, R.drawable.img4));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img5, R.drawable.img5));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img6, R.drawable.img6));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img7, R.drawable.img7));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img8, R.drawable.img8));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img9, R.drawable.img9));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img10, R.drawable.img10));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img11, R.drawable.img11));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img12, R.drawable.img12));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img13, R.drawable.img13));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img14, R.drawable.img14));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img15, R.drawable.img15));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img16, R.drawable.img16));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img17, R.drawable.img17));
        bgimges.add(new PhotoEffect_BackgroundItem(R.drawable.img18, R.drawable.img18));


        return bgimges;
    }

    public static final int[] button_selector = {
            R.drawable.key_1_selector, R.drawable.key_2_selector, R.drawable.key_3_selector, R.drawable.key_4_selector,
            R.drawable.key_5_selector, R.drawable.key_6_selector, R.drawable.key_7_selector, R.drawable.key_8_selector,
            R.drawable.key_9_selector, R.drawable.key_10_selector};

    /**
     * Only index 5, the sixth entry, uses pink; the other nine are white.
     */
    public static final int[] button_txt_color = {
            R.color.white, R.color.white, R.color.white, R.color.white, R.color.white,
            R.color.pink, R.color.white, R.color.white, R.color.white, R.color.white};

    public static final int[] dialpad_theme = {
            R.drawable.dialpad_1, R.drawable.dialpad_2, R.drawable.dialpad_3, R.drawable.dialpad_4, R.drawable.dialpad_5,
            R.drawable.dialpad_6, R.drawable.dialpad_7, R.drawable.dialpad_8, R.drawable.dialpad_9, R.drawable.dialpad_10};

    /**
     * PNG is lossless, so the quality value 100 has no effect. If compress throws, the trace is
     * printed and whatever bytes were written, possibly none, are still encoded. DEFAULT flags
     * wrap the text into lines, which decodeBase64 accepts.
     */
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Malformed Base64 text makes Base64.decode throw IllegalArgumentException, which is not
     * caught here.
     */
    public static Bitmap decodeBase64(String decode) {

        // The same flag the encoder uses. decodeByteArray returns null when the bytes are not a
        // decodable image.
        byte[] decodedByte = Base64.decode(decode, Base64.DEFAULT);
        return BitmapFactory
                .decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    public static Bitmap getResizeBitmap(Bitmap photo, Activity activity, boolean isResize) {

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int mMaxWidth = size.x;
        int mMaxHeight = size.y;

        // Both branches divide a target width by the photo width and apply that one ratio to both
        // sides, so the aspect ratio holds. Take a 1080-wide screen and a 540x720 photo: true
        // gives ratio 2.0 and 1080x1440, while false targets 360 and gives about 0.667 and
        // 360x480.
        if (isResize) {

            // Scale to the full screen width
            float ratio = (float) mMaxWidth / photo.getWidth();

            int photoWidth = (int) (photo.getWidth() * ratio);
            int photoHeight = (int) (photo.getHeight() * ratio);

            return Bitmap.createScaledBitmap(photo, photoWidth, photoHeight, true);

        } else {
            // Scale to a third of the screen width
            mMaxWidth /= 3;

            float ratio = (float) mMaxWidth / photo.getWidth();

            int photoWidth = (int) (photo.getWidth() * ratio);
            int photoHeight = (int) (photo.getHeight() * ratio);

            return Bitmap.createScaledBitmap(photo, photoWidth, photoHeight, true);
        }
    }
}
