/*
 * A plain image description with empty strings and zero size by default; create and empty both
 * just return a new instance.
 */
package com.cisco.veop.core.model;

/**
 * An image of the server's data: a channel logo or an event thumbnail.
 */
public class ImageInfo {
    public String name = "";
    public String url = "";
    public String mimeType = "";
    public int width;
    public int height;

    public static ImageInfo create() {
        return new ImageInfo();
    }

    /** An image with no url. */
    public static ImageInfo empty() {
        return new ImageInfo();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the url field, which is the empty string for an instance from empty or create.
     */
    public String getUri() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
