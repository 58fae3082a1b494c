package com.belbelix.cattranslatormultilang;

/**
 * Simple entity with an image and title
 */
public class GameEntity {
    public int imageResId;
    public String title;

    /**
     * Keeps the resource id and the title text exactly as passed in.
     */
    public GameEntity(int resId, String text) {
        imageResId = resId;
        title = text;
    }
}
