package app.utils.docsview;

import app.utils.document.FieldType;

/**
 * One step of a ViewLevelPath; a null type means the step is untyped.
 */
public final class PathElement {
    public final String name;
    public final FieldType type;

    public PathElement(String name, FieldType type) {
        this.name = name;
        this.type = type;
    }
}
