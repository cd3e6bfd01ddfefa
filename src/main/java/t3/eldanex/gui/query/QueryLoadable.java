/*
 * One call, loadQuery, with no arguments or result; implementers find the query themselves.
 */
package t3.eldanex.gui.query;

public interface QueryLoadable {
    void loadQuery();
}
