/*
 * Two calls without arguments or results; implementers choose where the query goes.
 */
package t3.eldanex.gui.query;

public interface QuerySavable {
    void saveQuery();

    void saveQueryAs();
}
