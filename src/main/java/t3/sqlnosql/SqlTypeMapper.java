/*
 * Maps JDBC column type codes to document field types and turns each value a driver returns into
 * the matching BSON-ready Java object. toFieldType picks a FieldType from a column's
 * java.sql.Types code, and Options only decides whether NUMERIC and DECIMAL become DOUBLE or
 * DECIMAL128. convert then coerces each read value to that type, reading Clob and Blob contents
 * first. Date-like values go through toDate, and any FieldType without its own case goes through
 * plain.
 */
package t3.sqlnosql;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.Date;

import org.bson.types.Binary;
import org.bson.types.Decimal128;

import app.utils.document.FieldType;
import t3.sqlnosql.column.ColumnInfo;

/**
 * Maps SQL column types to the document field types they are written as, and converts the values
 * read over JDBC to those types.
 */
public class SqlTypeMapper {

  /**
   * Keeps NUMERIC and DECIMAL as Decimal128.
   */
  public static final Options DEFAULT_OPTIONS = new Options(false);

  public static class Options {
    /**
     * NUMERIC and DECIMAL columns become doubles instead of Decimal128, losing exactness.
     */
    final boolean decimalsAsDouble;

    public Options(boolean decimalsAsDouble) {
      this.decimalsAsDouble = decimalsAsDouble;
    }
  }

  /**
   * Any code not listed, such as VARCHAR, CHAR, TIME or OTHER, falls to STRING.
   */
  public static FieldType toFieldType(ColumnInfo column, Options options) {
    switch (column.getSqlType()) {
      case Types.BIT:
      case Types.BOOLEAN:
        return FieldType.BOOLEAN;
      case Types.TINYINT:
      case Types.SMALLINT:
      case Types.INTEGER:
        return FieldType.INT32;
      case Types.BIGINT:
        return FieldType.INT64;
      case Types.REAL:
      case Types.FLOAT:
      case Types.DOUBLE:
        return FieldType.DOUBLE;
      case Types.NUMERIC:
      case Types.DECIMAL:
        // This is the only case that depends on the options.
        return options.decimalsAsDouble ? FieldType.DOUBLE : FieldType.DECIMAL128;
      case Types.DATE:
      case Types.TIMESTAMP:
      case Types.TIMESTAMP_WITH_TIMEZONE:
        return FieldType.DATE;
      case Types.BINARY:
      case Types.VARBINARY:
      case Types.LONGVARBINARY:
      case Types.BLOB:
        return FieldType.BINARY;
      default:
        return FieldType.STRING;
    }
  }

  /**
   * The JDBC value as a BSON value of the given type. Null stays null; a type that does not name a
   * scalar keeps the value as the driver gave it, or its text when BSON has no such value.
   */
  public static Object convert(Object value, FieldType type) throws SQLException {
    if (value == null)
      return null;
    // A Clob is read whole into a String before the switch, so the STRING and numeric branches see
    // its text; JDBC positions start at 1.
    if (value instanceof Clob)
      value = ((Clob) value).getSubString(1, (int) ((Clob) value).length());
    // A Blob is read into a byte[], so STRING decodes it and BINARY wraps it.
    if (value instanceof Blob)
      value = ((Blob) value).getBytes(1, (int) ((Blob) value).length());
    switch (type) {
      case STRING:
        // Bytes are decoded with the platform default charset; anything else gives its toString.
        return value instanceof byte[] ? new String((byte[]) value) : value.toString();
      case INT32:
        // Numbers are narrowed with intValue, so 3.9 gives 3; other values are parsed from trimmed
        // text, so " 42 " gives 42, and non-numeric text throws NumberFormatException.
        return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
      case INT64:
        return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
      case DOUBLE:
        return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(value.toString().trim());
      case DECIMAL128:
        // A BigDecimal is kept exact; anything else goes through its text, so a Double 0.1 becomes
        // the decimal parsed from "0.1".
        return new Decimal128(value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString().trim()));
      case BOOLEAN:
        if (value instanceof Boolean)
          return value;
        // A nonzero number is true, so a BIT read as the Integer 2 gives true; text is true only
        // when it reads "true" ignoring case, so "1" or "yes" gives false.
        return value instanceof Number ? ((Number) value).intValue() != 0 : Boolean.valueOf(value.toString().trim());
      case DATE:
        return toDate(value);
      case BINARY:
        // Values that are not bytes are stored as the default-charset bytes of their text.
        return new Binary(value instanceof byte[] ? (byte[]) value : value.toString().getBytes());
      default:
        // Reached only for a FieldType with no case above.
        return plain(value);
    }
  }

  /**
   * Local date-times and dates are read in the system default zone, and a LocalDate becomes that
   * zone's midnight. An OffsetDateTime keeps its own offset. Any other value must be ISO-8601
   * instant text with a zone designator, or Instant.parse throws DateTimeParseException.
   */
  private static Object toDate(Object value) {
    if (value instanceof Date)
      return new Date(((Date) value).getTime());
    if (value instanceof LocalDateTime)
      return Date.from(((LocalDateTime) value).atZone(ZoneId.systemDefault()).toInstant());
    if (value instanceof LocalDate)
      return Date.from(((LocalDate) value).atStartOfDay(ZoneId.systemDefault()).toInstant());
    if (value instanceof OffsetDateTime)
      return Date.from(((OffsetDateTime) value).toInstant());
    return Date.from(java.time.Instant.parse(value.toString().trim()));
  }

  /**
   * Widens driver values to types BSON stores: Short and Byte become int, Float becomes double,
   * BigDecimal becomes Decimal128, byte[] becomes Binary, date-like values become Date, and
   * anything else becomes its text.
   */
  private static Object plain(Object value) {
    if (value instanceof String || value instanceof Boolean || value instanceof Integer || value instanceof Long
        || value instanceof Double)
      return value;
    if (value instanceof Short || value instanceof Byte)
      return ((Number) value).intValue();
    if (value instanceof Float)
      return ((Number) value).doubleValue();
    if (value instanceof BigDecimal)
      return new Decimal128((BigDecimal) value);
    if (value instanceof byte[])
      return new Binary((byte[]) value);
    if (value instanceof Date || value instanceof LocalDateTime || value instanceof LocalDate || value instanceof OffsetDateTime)
      return toDate(value);
    return value.toString();
  }
}
