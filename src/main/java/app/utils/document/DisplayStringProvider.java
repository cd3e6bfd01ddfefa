/*
 * Supplies a display string; the single method allows lambdas.
 */
package app.utils.document;

@FunctionalInterface
public interface DisplayStringProvider {
    String getHumanReadableDisplayString();
}
