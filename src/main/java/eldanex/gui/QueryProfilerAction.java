package eldanex.gui;

/**
 * Stands in for the query profiler: the handler logs where it was opened from, and a plain tab
 * names the feature.
 */
class QueryProfilerAction extends DataAction {

	final Runnable handler;

	QueryProfilerAction(MainMenuBuilder aBuilder, Runnable aHandler) {
		super(aBuilder, "Query Profiler");
		handler = aHandler;
	}

	@Override
	void run() {
		handler.run();
		window().openStandIn(title, node());
	}
}
