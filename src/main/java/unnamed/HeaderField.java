/*
 * Maps each constant to its HTTP header name; only Content-Type is defined.
 */
package unnamed;

/**
 * HTTP header names, for HttpResponseBody.getHeader.
 */
public enum HeaderField {
    CONTENT_TYPE("Content-Type");

    private final String name;

    HeaderField(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
