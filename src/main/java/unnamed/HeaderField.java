package unnamed;

/**
 * HTTP header names, for HttpResponseBody.getHeader.
 */
public enum HeaderField {
    CONTENT_TYPE("Content-Type"),
    CONTENT_LENGTH("Content-Length");

    private final String name;

    HeaderField(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
