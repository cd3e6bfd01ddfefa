package app.utils.document;

/**
 * Type of a node in a document tree. The description is the text that toMap writes and
 * fromString reads back.
 */
public enum FieldType {

    DOCUMENT("Document"),
    OBJECT("Object"),
    ARRAY("Array"),
    UNDEFINED("Undefined"),
    UNKNOWN("Unknown"),
    // Scalar types a SQL column is written as (SqlTypeMapper)
    STRING("String"),
    INT32("Int32"),
    INT64("Int64"),
    DOUBLE("Double"),
    DECIMAL128("Decimal128"),
    BOOLEAN("Boolean"),
    DATE("Date"),
    BINARY("Binary");

    private final String description;

    FieldType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Accepts the description or the constant name, in any case; anything else is UNKNOWN.
     */
    public static FieldType fromString(String string) {
        for (FieldType type : values()) {
            if (type.description.equalsIgnoreCase(string) || type.name().equalsIgnoreCase(string)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
