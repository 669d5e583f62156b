/*
 * Mirrors the nested response body. resource.options.bookmarks carries the paging bookmark, and
 * resource_response.data carries the results and guides lists. The nested classes are static, so
 * Gson can build them without an outer instance. Fields keep the wire names because no
 * SerializedName is given, and any object missing from the body stays null.
 */
package dil.heart.hd.gif.model;

import java.util.ArrayList;

/**
 * Search response, mapped by Gson with the field names the server sends.
 */
public class MyData {
    private Resource resource;
    private ResourceResponse resource_response;

    public Resource getResource() {
        return resource;
    }

    public ResourceResponse getResource_response() {
        return resource_response;
    }

    public static class Resource {
        private Options options;

        public Options getOptions() {
            return options;
        }
    }

    public static class Options {
        // The first bookmark names the next page.
        private String[] bookmarks;

        public String[] getBookmarks() {
            return bookmarks;
        }
    }

    public static class ResourceResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        /**
         * Either list is null when the body lacks that key.
         */
        private ArrayList<Results> results;
        private ArrayList<Guides> guides;

        public ArrayList<Results> getResults() {
            return results;
        }

        public ArrayList<Guides> getGuides() {
            return guides;
        }
    }
}
