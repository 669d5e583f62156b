/*
 * Maps each result's images object, picking two sizes by their wire keys into named fields.
 */
package dil.heart.hd.gif.model;

import com.google.gson.annotations.SerializedName;

/**
 * One search result; images is null for a result without images.
 */
public class Results {
    private Images images;

    public Images getImages() {
        return images;
    }

    public static class Images {
        /**
         * 236x is not a legal Java name, so SerializedName binds that key to thumbnail, and orig
         * is bound to original the same way.
         */
        @SerializedName("236x")
        private Image thumbnail;
        @SerializedName("orig")
        private Image original;

        public Image getThumbnail() {
            return thumbnail;
        }

        public Image getOriginal() {
            return original;
        }
    }

    public static class Image {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
