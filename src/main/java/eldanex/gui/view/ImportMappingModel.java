/*
 * Holds the editable settings for one import mapping: whether it is on, which column it reads, its
 * field type and its field name. Defaults are taken from the first column offered.
 */
package eldanex.gui.view;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import t3.sqlnosql.SqlTypeMapper;
import t3.sqlnosql.column.ColumnInfo;
import t3.utils.dataset.ColumnRef;
import t3.utils.dataset.NameSanitizer;
import app.utils.document.FieldType;

class ImportMappingModel {

    boolean enabled;
    ColumnRef unit;
    FieldType fieldType;
    String name;
    final List units;
    Set reservedNames;
    final Function mapper;

    public ImportMappingModel(List units, Function mapper) {
        this.units = units;
        this.mapper = mapper;
        this.enabled = false;
        this.reservedNames = Collections.emptySet();

        // units must be non-empty, since get(0) throws otherwise; type and name are derived from
        // this first column through mapper and the default type options.
        unit = (ColumnRef) units.get(0);
        fieldType = SqlTypeMapper.toFieldType((ColumnInfo) mapper.apply(unit), SqlTypeMapper.DEFAULT_OPTIONS);
        name = NameSanitizer.toUniqueName(unit.getColumn(), Collections.emptySet());
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void reserveNames(Set names) {
        reservedNames = new HashSet<>(names);
        // Only a colliding name is regenerated from the column, so a name the user typed survives
        // unless it is reserved.
        if(names.contains(name))
            name = NameSanitizer.toUniqueName(unit.getColumn(), names);
    }

    public void setUnit(ColumnRef unit) {
        // Changing the column does not re-derive fieldType or name.
        this.unit = unit;
    }

    public void setFieldType(FieldType type) {
        this.fieldType = type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
