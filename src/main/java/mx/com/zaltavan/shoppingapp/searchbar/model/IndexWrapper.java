package mx.com.zaltavan.shoppingapp.searchbar.model;

/**
 * Start (inclusive) and end (exclusive) of a keyword match in a text, as
 * Utilities.findIndexesForKeyword returns them.
 */
public class IndexWrapper {

    private final int start;
    private final int end;

    public IndexWrapper(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
