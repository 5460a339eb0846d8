/*
 * Value for one grid tile with no setters: thumbnail and overlay are drawable resource ids that
 * ImageAdapter hands straight to setImageResource, and the name becomes the tile's label.
 */
package com.fenvolor.drawing;

/**
 * One tile of the grid: its name, its thumbnail and the overlay drawn on top of it (lock or
 * transparent).
 */
public class Images {

    private String name;
    private int thumbnail;
    private int overlay;

    public Images(String name, int thumbnail, int overlay) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.overlay = overlay;
    }

    public String getName() {
        return name;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public int getOverlay() {
        return overlay;
    }
}
