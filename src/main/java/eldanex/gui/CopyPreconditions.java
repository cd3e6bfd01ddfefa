package eldanex.gui;

/**
 * What a copy source (all collections, a collection, an aggregation pipeline, a query) allows.
 */
public class CopyPreconditions {
    public final boolean canExport, canImportDocuments, canImport;

    public CopyPreconditions(boolean canExport, boolean canImportDocuments, boolean canImport) {
        this.canExport = canExport;
        this.canImportDocuments = canImportDocuments;
        this.canImport = canImport;
    }
}
