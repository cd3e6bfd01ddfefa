/*
 * Names of the program's icons; Icons joins a constant with a size to form its cache key.
 */
package t3.utils.gui.icons;

public enum IconType {
    Open, Save, OpenFile, OpenTask, SaveAsFile, SaveAsTask, Search, IntelliShell, Tasks, SQLQuery, DCS,
    SchemaExplorer, DataMasking, Reschema, MapReduceColor, Aggregation, Collection, QueryProfiler, Export,
    Trial
}
