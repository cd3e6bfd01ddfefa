/*
 * Orders document nodes by name with String.compareTo, so the order is case-sensitive; compare
 * casts both arguments to DocumentNode.
 */
package app.utils.document;

import java.util.Comparator;

public class NameComparator implements Comparator {

    public int compareByName(DocumentNode one, DocumentNode two) {
        return one.name.compareTo(two.name);
    }

    @Override
    public int compare(Object one, Object two) {
        return compareByName((DocumentNode)one, (DocumentNode)two);
    }
}
