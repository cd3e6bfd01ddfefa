/*
 * Drives the main window's Database, Collection, Index, Document and GridFS menus against an
 * in-memory server that is started once for the class, and checks each effect through a separate
 * driver client. A dialog is answered while the menu item runs: answer schedules a display timer
 * before the click, and the timer polls for the dialog's shell, fills its fields and presses OK.
 * ViewBackend records every command it receives, so tests can assert what the window sent. All
 * tests share one server, one connection and the seeded shop.people data, so collections created
 * in one test remain for the others.
 */
package eldanex.gui;

import static eldanex.gui.WindowFixture.click;
import static eldanex.gui.WindowFixture.item;
import static eldanex.gui.WindowFixture.menu;
import static eldanex.gui.WindowFixture.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.bson.Document;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TypedListener;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.gridfs.GridFSBuckets;
import com.mongodb.client.model.IndexOptions;
import com.mongodb.client.model.Indexes;

import app.utils.docsview.DocsView;
import app.utils.docsview.ViewMode;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import io.netty.channel.Channel;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.connman.MongoConnection;
import t3.utils.widgets.tabs.Tab;

/**
 * The Database, Collection, Index, Document and GridFS menus through the main window against the
 * replacement server. Dialogs are answered by finding their shell while the menu item runs.
 */
public class DataMenusTest {
	static MongoServer server;
	static MongoClient client;
	static AnalyticsHolder window;
	static MongoConnection connection;
	/**
	 * The server may append from its own threads while the test thread reads, which is why a
	 * copy-on-write list is used.
	 */
	static final List<de.bwaldvogel.mongo.bson.Document> commands = new CopyOnWriteArrayList<>();

	/**
	 * The replacement server turns views into collections: this one records the commands it is sent
	 * and lists views.recent as a real server lists a view of views.people.
	 */
	static class ViewBackend extends MemoryBackend {
		@Override
		public de.bwaldvogel.mongo.bson.Document handleCommand(Channel aChannel, String aDatabase, String aCommand,
				de.bwaldvogel.mongo.bson.Document aQuery) {
			// The query is recorded before it is handled, so the list also holds commands that
			// fail.
			commands.add(aQuery);
			de.bwaldvogel.mongo.bson.Document answer = super.handleCommand(aChannel, aDatabase, aCommand, aQuery);
			// Only listCollections answers for the views database are patched: the entry named
			// recent gets type view and options viewOn people with an empty pipeline. The window
			// then treats it as a view of people.
			if ("listCollections".equals(aCommand) && "views".equals(aDatabase)) {
				for (Object entry : (List<?>) ((de.bwaldvogel.mongo.bson.Document) answer.get("cursor")).get("firstBatch")) {
					if ("recent".equals(((de.bwaldvogel.mongo.bson.Document) entry).get("name"))) {
						((de.bwaldvogel.mongo.bson.Document) entry).append("type", "view").append("options",
								new de.bwaldvogel.mongo.bson.Document("viewOn", "people").append("pipeline", List.of()));
					}
				}
			}
			return answer;
		}
	}

	/** Whether a command was sent whose first field has this name and value. */
	static boolean sent(String aCommand, String aValue) {
		// Looks up the field by name in every recorded command, whatever its position, and
		// compares that field's value.
		return commands.stream().anyMatch(command -> aValue.equals(command.get(aCommand)));
	}

	@BeforeClass
	public static void start() {
		server = new MongoServer(new ViewBackend());
		// The port is read back from the address the server bound, and both the test client and
		// the window connect through it.
		String uri = "mongodb://127.0.0.1:" + server.bind().getPort();
		client = MongoClients.create(uri);
		// bob has only a name, while ann also has a tags array and an address subdocument. The
		// Document menu test relies on these shapes to find array, element and field rows.
		client.getDatabase("shop").getCollection("people").insertMany(List.of(new Document("name", "bob"),
				new Document("name", "ann").append("tags", List.of("a", "b")).append("address", new Document("city", "Oslo"))));
		window = WindowFixture.window();
		connection = new MongoConnection(UUID.randomUUID(), "data", uri);
		window.getConnectionTree().connect(connection);
	}

	@AfterClass
	public static void stop() {
		// Open tabs are disposed before the connection is dropped, which leaves the shared window
		// empty for later test classes.
		for (Tab tab : window.getTabWindow().getTabFolder().getTabs()) {
			tab.dispose();
		}
		window.getConnectionTree().disconnect(connection);
		client.close();
		server.shutdownNow();
	}

	/** Selects the tree node at this path below the connection (no names: the connection). */
	static void select(String... names) {
		ConnectionTreeNode node = window.getConnectionTree().findNode(connection.getId(), false);
		for (String name : names) {
			// Each name must match a child exactly, or get() throws NoSuchElementException. The
			// final node is selected in the viewer and revealed.
			node = node.getChildren().stream().filter(child -> child.getName().equals(name)).findFirst().get();
		}
		window.getConnectionTree().getViewer().setSelection(new StructuredSelection(node), true);
	}

	/**
	 * Answers the next dialog with this title: fills its text fields and choices in order (a null
	 * value leaves one as it is), ticks its check box when asked, and presses OK. The texts of its
	 * labels are returned once it has been answered.
	 */
	static List<String> answer(String title, boolean aTick, String... values) {
		// The returned list is filled later by the timer, so it holds the dialog's label texts
		// only after the click that opened the dialog has returned.
		List<String> labels = new ArrayList<>();
		Display display = Display.getDefault();
		// Polls every 100 ms until a visible shell has the given title. It then handles that shell
		// once and stops rescheduling.
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell shell : display.getShells()) {
					if (title.equals(shell.getText()) && shell.isVisible()) {
						List<Control> controls = new ArrayList<>();
						collect(shell, controls);
						int next = 0;
						Button ok = null;
						for (Control control : controls) {
							if (control instanceof Label) {
								labels.add(((Label) control).getText());
							} else if ((control instanceof Text || control instanceof Combo) && next < values.length) {
								String value = values[next++];
								if (value != null && control instanceof Text) {
									((Text) control).setText(value);
								} else if (value != null) {
									((Combo) control).select(((Combo) control).indexOf(value));
									control.notifyListeners(SWT.Selection, null);
								}
							} else if (control instanceof Button && (control.getStyle() & SWT.CHECK) != 0 && aTick) {
								((Button) control).setSelection(true);
								control.notifyListeners(SWT.Selection, null);
							} else if (control instanceof Button && "OK".equals(((Button) control).getText())) {
								ok = (Button) control;
							}
						}
						ok.notifyListeners(SWT.Selection, null);
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
		return labels;
	}

	/**
	 * Collects controls depth-first in child order, which sets the order in which answer hands out
	 * values. Combo is a Composite in SWT, so its inner children are not walked.
	 */
	static void collect(Composite parent, List<Control> controls) {
		for (Control child : parent.getChildren()) {
			controls.add(child);
			if (child instanceof Composite && !(child instanceof Combo)) {
				collect((Composite) child, controls);
			}
		}
	}

	static boolean enabled(Menu menu, String text) {
		// Shows the menu first, so that its show handling updates the items' enabled states before
		// one is read.
		show(menu);
		return item(menu, text).getEnabled();
	}

	static void pumpUntil(BooleanSupplier condition) {
		// Waits up to 20 seconds and dispatches UI events meanwhile, sleeping when none are
		// queued. The final assertion fails if the condition never came true.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			if (!Display.getDefault().readAndDispatch()) {
				Display.getDefault().sleep();
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void databaseMenuAddsAndDropsADatabase() {
		Menu menu = menu("Database");
		// With no names the connection node is selected, where Add Database is enabled and Drop
		// Database is not. The item text is compared with its mnemonic ampersand removed.
		select();
		assertTrue(enabled(menu, "Add Database..."));
		assertFalse(item(menu, "Drop Database").getEnabled());
		assertEquals("Copy Connection", item(menu, "Copy Connection").getText().replace("&", ""));
		answer("Add Database", false, "sales", "orders");
		click(item(menu, "Add Database..."));
		assertTrue(client.listDatabaseNames().into(new ArrayList<>()).contains("sales"));

		select("sales");
		assertTrue(enabled(menu, "Drop Database"));
		// the replacement server has no usersInfo: its error is shown as any server's
		List<String> error = answer("Manage Users", false);
		click(item(menu, "Manage Users"));
		assertTrue(String.join(" ", error), String.join(" ", error).contains("no such command: 'usersInfo'"));
		answer("Drop Database", false);
		click(item(menu, "Drop Database"));
		assertFalse(client.listDatabaseNames().into(new ArrayList<>()).contains("sales"));
	}

	@Test
	public void collectionMenuRenamesInsertsAndDeletes() {
		MongoDatabase shop = client.getDatabase("shop");
		shop.getCollection("notes").insertOne(new Document("n", 1));
		// The tree is refreshed, because the notes collection was inserted behind the window's
		// back.
		window.getConnectionTree().refresh(connection);
		Menu menu = menu("Collection");
		select("shop");
		assertFalse(enabled(menu, "Rename Collection..."));
		select("shop", "notes");
		assertTrue(enabled(menu, "Rename Collection..."));
		answer("Rename Collection", false, "memos");
		click(item(menu, "Rename Collection..."));
		assertEquals(List.of("memos", "people"), shop.listCollectionNames().into(new ArrayList<>()).stream().sorted().toList());

		select("shop", "memos");
		answer("Insert Document", false, "{\"n\": 2}");
		click(item(menu, "Insert Document..."));
		// Two answers are queued for dialogs that share the Delete title. The first fills the
		// filter {"n": 1}, and the second confirms with no values, which leaves only the inserted
		// n = 2.
		answer("Delete", false, "{\"n\": 1}");
		answer("Delete", false);
		click(item(menu, "Delete Dialog..."));
		assertEquals(List.of(2), shop.getCollection("memos").distinct("n", Integer.class).into(new ArrayList<>()));

		// Copy on memos followed by Paste on the shop database yields memos_copy with the same
		// document.
		click(item(menu, "Copy Collection"));
		select("shop");
		Menu database = menu("Database");
		assertTrue(enabled(database, "Paste Collection"));
		click(item(database, "Paste Collection"));
		assertEquals(1, shop.getCollection("memos_copy").countDocuments(new Document("n", 2)));
	}

	@Test
	public void indexMenuDropsAnIndexAddedWithCollation() {
		select("shop", "people");
		// The tick enables custom collation, and the values fill name (empty), keys, a skipped
		// field, locale and strength. The new index is expected to follow _id_ in listIndexes and
		// to carry the collation {locale fr, strength 2}.
		answer("Add Index", true, "", "{\"name\": 1}", null, "French (fr)", "2 (secondary)");
		click(item(menu("Collection"), "Add Index..."));
		Document index = client.getDatabase("shop").getCollection("people").listIndexes().into(new ArrayList<>()).get(1);
		assertEquals("name_1", index.getString("name"));
		assertEquals(new Document("locale", "fr").append("strength", 2), index.get("collation"));

		Menu menu = menu("Index");
		// options that the Edit Index form does not show are kept
		client.getDatabase("shop").getCollection("people").createIndex(Indexes.ascending("at"),
				new IndexOptions().expireAfter(3600L, TimeUnit.SECONDS));
		// The first Edit Index answer picks at_1, and the second accepts the form unchanged.
		// expireAfterSeconds 3600 set outside the form must survive the edit.
		answer("Edit Index", false, "at_1");
		answer("Edit Index", false);
		click(item(menu, "Edit Index..."));
		Document ttl = client.getDatabase("shop").getCollection("people").listIndexes().into(new ArrayList<>()).get(2);
		assertEquals(3600L, ((Number) ttl.get("expireAfterSeconds")).longValue());
		client.getDatabase("shop").getCollection("people").dropIndex("at_1");
		assertTrue(enabled(menu, "Drop Index"));
		// Dropping name_1 after at_1 is gone leaves one index, the default _id_ index.
		answer("Drop Index", false, "name_1");
		click(item(menu, "Drop Index"));
		assertEquals(1, client.getDatabase("shop").getCollection("people").listIndexes().into(new ArrayList<>()).size());
	}

	@Test
	public void gridFsMenuAddsAFileToABucket() throws Exception {
		select("shop");
		answer("Add GridFS Bucket", false, "media");
		click(item(menu("Database"), "Add GridFS Bucket..."));
		Menu menu = menu("GridFS");
		select("shop", "media.files");
		assertTrue(enabled(menu, "Add File(s)..."));
		assertFalse(item(menu, "View File").getEnabled());

		Path file = Files.createTempFile("note", ".txt");
		Files.writeString(file, "hello");
		// The Add File(s) item's first Selection listener is taken as the action, and upload is
		// called with a temporary file, so no file chooser has to be answered.
		AddFilesAction add = (AddFilesAction) ((TypedListener) item(menu, "Add File(s)...").getListeners(SWT.Selection)[0])
				.getEventListener();
		add.upload(List.of(file));
		assertEquals(file.getFileName().toString(),
				GridFSBuckets.create(client.getDatabase("shop"), "media").find().first().getFilename());

		select("shop", "media.files");
		click(item(menu, "Open GridFS View"));
		GridFsView view = GridFsView.of(window);
		// View File turns enabled only once a row is selected in the GridFS view opened for media.
		view.table.select(0);
		assertTrue(enabled(menu, "View File"));

		// the bucket items act on the tree's bucket, not on the view's in front
		GridFSBuckets.create(client.getDatabase("shop"), "docs").uploadFromStream("a", new ByteArrayInputStream(new byte[1]));
		window.getConnectionTree().refresh(connection);
		select("shop", "people");
		// The Drop Bucket state follows the tree's selection: disabled on a plain collection,
		// enabled on docs.files even with the media view still open.
		assertFalse(enabled(menu, "Drop Bucket"));
		select("shop", "docs.files");
		answer("Drop Bucket", false);
		click(item(menu, "Drop Bucket"));
		List<String> collections = client.getDatabase("shop").listCollectionNames().into(new ArrayList<>());
		assertTrue(collections.contains("media.files"));
		assertFalse(collections.contains("docs.files"));
	}

	@Test
	public void storedFunctionsRefuseTextThatIsNoObject() {
		select("shop");
		// "[]" is valid JSON but not an object, and the form is expected to refuse it.
		answer("Stored Functions", false, "[]");
		Display display = Display.getDefault();
		// the refusal is closed, then the form that stays open
		display.timerExec(500, new Runnable() {
			int closed;

			@Override
			public void run() {
				for (Shell shell : display.getShells()) {
					if ("Stored Functions".equals(shell.getText()) && shell.isVisible() && shell.getShells().length == 0) {
						shell.close();
						closed++;
					}
				}
				if (closed < 2) {
					display.timerExec(200, this);
				}
			}
		});
		click(item(menu("Database"), "Add / Edit Stored Functions"));
		// The refused text must not have led to a delete on system.js.
		assertFalse(sent("delete", "system.js"));
	}

	@Test
	public void viewsAreCopiedAsViewsAndLeftOutOfCollectionStatistics() {
		MongoDatabase views = client.getDatabase("views");
		views.getCollection("people").insertOne(new Document("n", 1));
		// ViewBackend reports recent as a view of people, although the in-memory server stores it
		// as an ordinary collection.
		views.createCollection("recent");
		window.getConnectionTree().refresh(connection);
		select("views");
		click(item(menu("Database"), "Collection Statistics"));
		// Statistics are requested for the real collection but not for the reported view.
		assertTrue(sent("collStats", "people"));
		assertFalse(sent("collStats", "recent"));

		select("views", "recent");
		answer("Duplicate Collection", false, "recent_copy");
		click(item(menu("Collection"), "Duplicate Collection"));
		// Duplicating the view must send a create of recent_copy with viewOn people, not a copy of
		// documents.
		assertTrue(commands.stream().anyMatch(command -> "recent_copy".equals(command.get("create"))
				&& "people".equals(command.get("viewOn"))));
	}

	/** Opens the people collection in a new documents tab, in tree mode, once it shows its documents. */
	static Tree openPeople(int aCount) {
		select("shop", "people");
		// Opens the selection in a new documents tab and waits until the tree shows aCount root
		// rows, because documents load asynchronously.
		window.displaySelection(window.getSelectedNode());
		DocsView view = window.getDocsView(window.getTabWindow());
		view.setViewMode(ViewMode.TREE);
		Tree tree = EditAndViewMenuTest.find(view, Tree.class);
		pumpUntil(() -> tree.getItemCount() == aCount);
		return tree;
	}

	@Test
	public void documentMenuFollowsTheDocumentState() {
		Tree tree = openPeople(2);
		Menu menu = menu("Document");
		// With both documents selected, Delete Selected Items is enabled. On ann's row alone,
		// Delete Document is enabled but Rename Field is not.
		tree.setSelection(tree.getItems());
		assertTrue(enabled(menu, "Delete Selected Items"));
		tree.setSelection(tree.getItem(1));
		show(menu);
		assertTrue(item(menu, "Delete Document").getEnabled());
		assertEquals("Add Field/Value...", item(menu, "Add Field/Value...").getText().replace("&", ""));
		assertFalse(item(menu, "Rename Field...").getEnabled());

		window.getDocsView(window.getTabWindow()).expandSelected();
		// Under ann, index 2 is the tags array, where Add Element is enabled, and its first child
		// is an element that can be removed. Index 1 is the name field, which the rename targets.
		tree.setSelection(tree.getItem(1).getItem(2));
		show(menu);
		assertTrue(item(menu, "Add Element...").getEnabled());
		tree.setSelection(tree.getItem(1).getItem(2).getItem(0));
		assertTrue(enabled(menu, "Remove Element"));
		tree.setSelection(tree.getItem(1).getItem(1));
		assertTrue(enabled(menu, "Rename Field..."));
		answer("Rename Field", false, "fullName");
		click(item(menu, "Rename Field..."));
		MongoCollection<Document> people = client.getDatabase("shop").getCollection("people");
		assertEquals(1, people.countDocuments(new Document("fullName", "ann")));

		// The people collection is reopened to show the renamed data. The delete is checked by
		// polling, because it reaches the server only after the dialog is answered.
		tree = openPeople(2);
		tree.setSelection(tree.getItem(0));
		answer("Delete", false);
		click(item(menu, "Delete Document"));
		pumpUntil(() -> people.countDocuments() == 1);
	}
}
