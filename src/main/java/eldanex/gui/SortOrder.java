package eldanex.gui;

/**
 * Orders of the query sort (FilterPanel) and of the index list (IndexListView).
 */
public enum SortOrder {
	/** Query sorted by _id. */
	ASCENDING,
	/** Query sorted by _id, last first. */
	DESCENDING,
	/** Query in natural order: documents as stored, no index used. */
	COLLECTION_SCAN,
	/** Indexes as the server lists them, in order of creation. */
	CREATION,
	/** Indexes by their key pattern. */
	INDEX_KEYS,
	INDEX_NAME
}
