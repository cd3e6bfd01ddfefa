/*
 * Takes the search text and serialized node text, returning a match result.
 */
package app.utils.document;

@FunctionalInterface
interface TextMatchOperation {
    Object apply(String find, String serialized);
}
