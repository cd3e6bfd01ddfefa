package app.utils.docsview;

/**
 * State kept between sessions as XML; empty state need not be stored.
 */
public interface Persistable {
    String toXml();

    boolean isEmpty();
}
