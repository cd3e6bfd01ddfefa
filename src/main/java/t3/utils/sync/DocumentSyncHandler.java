package t3.utils.sync;

/**
 * Handler that a document node carries for synchronization (compare and sync); the nodes only
 * hold it.
 */
public interface DocumentSyncHandler {
}
