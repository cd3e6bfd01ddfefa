/*
 * Converts a DocsTableViewState to and from XStream's hierarchical stream, saving only what the
 * user changed. Marshalling writes an optional "sort" node, then one "column" node for each
 * non-default column, with its own non-default "level" nodes nested inside it. Unmarshalling reads
 * those nodes back, in the same shape, into a fresh state. Each path is wrapped in a "path" child
 * and handed to XStream through the context, so this class never sees how a ViewLevelPath is laid
 * out.
 */
package app.utils.docsview;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import t3.utils.docsview.tableview.TableColumn;

/**
 * Writes the sort state and the columns (and their levels) that differ from their defaults.
 * Reading starts from a new state, so the default sizes are those of this screen.
 */
class DocsTableViewStateConverter implements Converter {

    @Override
    public boolean canConvert(Class type) {
        // Only the exact class matches, so a subclass of DocsTableViewState would not use this
        // converter.
        return type == DocsTableViewState.class;
    }

    @Override
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
        DocsTableViewState state = (DocsTableViewState) source;
        // With no sort set, no "sort" node is written, and a read leaves whatever sort a new state
        // starts with.
        if (state.sortState != null) {
            writer.startNode("sort");
            writer.addAttribute("ascending", String.valueOf(state.sortState.ascending));
            writePath(writer, context, state.sortState.column);
            writer.endNode();
        }
        state.columnStates.forEach((column, columnState) -> {
            // Default columns are skipped, so the stored text grows only with the user's changes,
            // and reading gives those columns their defaults again.
            if (columnState.isDefault()) {
                return;
            }
            writer.startNode("column");
            writer.addAttribute("width", String.valueOf(columnState.width));
            writer.addAttribute("hidden", String.valueOf(columnState.isHidden));
            // A column with no stored position writes no "index" attribute, and reading then
            // leaves its index unset.
            if (columnState.columnIndex != null) {
                writer.addAttribute("index", String.valueOf(columnState.columnIndex));
            }
            // The path child comes after all attributes, because an XStream writer takes
            // attributes only before a node's first child.
            writePath(writer, context, column.path);
            columnState.levelStates.forEach((level, levelState) -> {
                if (levelState.isDefault()) {
                    return;
                }
                writer.startNode("level");
                writer.addAttribute("expandEmbedded", String.valueOf(levelState.expandEmbeddedFields));
                writePath(writer, context, level);
                writer.endNode();
            });
            writer.endNode();
        });
    }

    /**
     * Nests the path in a "path" element and lets XStream's registered converter for ViewLevelPath
     * write its content.
     */
    private static void writePath(HierarchicalStreamWriter writer, MarshallingContext context, ViewLevelPath path) {
        writer.startNode("path");
        context.convertAnother(path);
        writer.endNode();
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        DocsTableViewState state = new DocsTableViewState();
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            // A child with any other name is read past untouched; the moveUp below still keeps
            // moveDown and moveUp balanced.
            if ("sort".equals(reader.getNodeName())) {
                boolean ascending = Boolean.parseBoolean(reader.getAttribute("ascending"));
                state.sortState = new SortState(readPath(reader, context, state), ascending);
            } else if ("column".equals(reader.getNodeName())) {
                // Built with the new state's default width, so that default is this screen's; the
                // stored width then overwrites it.
                DocsTableViewState.ColumnState columnState = new DocsTableViewState.ColumnState(state.defaultColumnWidth);
                columnState.width = Integer.parseInt(reader.getAttribute("width"));
                columnState.isHidden = Boolean.parseBoolean(reader.getAttribute("hidden"));
                String index = reader.getAttribute("index");
                if (index != null) {
                    columnState.setColumnIndex(Integer.parseInt(index));
                }
                // The path must be read first, because the loop below takes every remaining child
                // of the column as a level node.
                ViewLevelPath path = readPath(reader, context, state);
                while (reader.hasMoreChildren()) {
                    reader.moveDown();
                    DocsTableViewState.LevelState levelState = new DocsTableViewState.LevelState();
                    // Boolean.valueOf gives false when the attribute is missing.
                    levelState.expandEmbeddedFields = Boolean.valueOf(reader.getAttribute("expandEmbedded"));
                    columnState.levelStates.put(readPath(reader, context, state), levelState);
                    reader.moveUp();
                }
                // The column key is rebuilt from the path alone; only the path of the TableColumn
                // is stored.
                state.columnStates.put(new DocumentObject(new TableColumn(path)), columnState);
            }
            reader.moveUp();
        }
        return state;
    }

    /**
     * Steps into the "path" child and converts it with the state being built as the parent object,
     * then steps back out.
     */
    private static ViewLevelPath readPath(HierarchicalStreamReader reader, UnmarshallingContext context, DocsTableViewState state) {
        reader.moveDown();
        ViewLevelPath path = (ViewLevelPath) context.convertAnother(state, ViewLevelPath.class);
        reader.moveUp();
        return path;
    }
}
