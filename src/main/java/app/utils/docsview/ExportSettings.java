package app.utils.docsview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.bson.json.JsonMode;

import app.utils.document.DocumentNode;
import t3.utils.docsview.tableview.TableColumn;
import t3.utils.docsview.tableview.TableLevel;
import t3.utils.export.ExportFormat;
import t3.utils.settings.AppSettings;

/**
 * The text form in which the view's documents and values go to the clipboard: chosen per level
 * path, a level without its own format following the nearest level above it, and the top one the
 * application-wide format.
 */
final class ExportSettings {
    private ExportFormat format = AppSettings.instance().getExportFormat();
    private final Map<ViewLevelPath, ExportFormat> formats = new ConcurrentHashMap<>();

    void setFormat(ExportFormat format) {
        this.format = format;
    }

    /**
     * Gives the path the chosen format; with inherit, the levels below drop their own so that they
     * follow it.
     */
    void apply(ViewLevelPath path, boolean inherit) {
        if (inherit) {
            formats.keySet().removeIf(other -> other.contains(path));
        }
        formats.put(path, format);
    }

    ExportFormat formatFor(ViewLevelPath path) {
        for (ViewLevelPath level = path; level != null; level = level.getParentPath()) {
            ExportFormat levelFormat = formats.get(level);
            if (levelFormat != null) {
                return levelFormat;
            }
        }
        return AppSettings.instance().getExportFormat();
    }

    /**
     * The rows of the level as text in the format of its path; the table formats take the level's
     * columns.
     */
    String export(List<DocumentNode> rows, TableLevel level) {
        ExportFormat rowFormat = formatFor(level.getPath());
        if (rowFormat == ExportFormat.JSON || rowFormat == ExportFormat.JSON_MONGOSH) {
            JsonMode mode = rowFormat == ExportFormat.JSON ? JsonMode.RELAXED : JsonMode.SHELL;
            String json = rows.stream().map(row -> DocumentTrees.toJson(row, mode)).collect(Collectors.joining(",\n"));
            return rows.size() == 1 ? json : "[\n" + json + "\n]";
        }
        List<List<String>> lines = new ArrayList<>();
        List<String> header = new ArrayList<>();
        for (TableColumn column : level.getColumns()) {
            header.add(DocumentTrees.header(level, column));
        }
        lines.add(header);
        for (DocumentNode row : rows) {
            List<String> cells = new ArrayList<>();
            for (TableColumn column : level.getColumns()) {
                cells.add(DocumentTrees.cellText(level, row, column));
            }
            lines.add(cells);
        }
        switch (rowFormat) {
        case CSV:
            return lines.stream().map(cells -> cells.stream().map(ExportSettings::csvCell).collect(Collectors.joining(",")))
                    .collect(Collectors.joining("\n"));
        case EXCEL:
            // Tab-separated cells are what spreadsheets take from the clipboard.
            return lines.stream().map(cells -> cells.stream().map(cell -> cell.replaceAll("[\t\r\n]", " ")).collect(Collectors.joining("\t")))
                    .collect(Collectors.joining("\n"));
        default:
            return table(lines);
        }
    }

    private static String csvCell(String cell) {
        return cell.matches("(?s).*[\",\r\n].*") ? "\"" + cell.replace("\"", "\"\"") + "\"" : cell;
    }

    private static String table(List<List<String>> lines) {
        int[] widths = new int[lines.get(0).size()];
        for (List<String> cells : lines) {
            for (int i = 0; i < widths.length; i++) {
                widths[i] = Math.max(widths[i], cells.get(i).length());
            }
        }
        StringBuilder text = new StringBuilder();
        for (List<String> cells : lines) {
            for (int i = 0; i < widths.length; i++) {
                text.append(i == 0 ? "" : " | ").append(String.format("%-" + Math.max(1, widths[i]) + "s", cells.get(i)));
            }
            text.append('\n');
        }
        return text.toString();
    }
}
