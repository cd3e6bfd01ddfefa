/*
 * Runs import jobs end to end from an in-memory H2 database into an in-memory MongoDB server and
 * checks the documents written. setUp creates CUSTOMERS and ORDERS with a few rows, binds the
 * Mongo server to a port and connects a client, then builds the view on the H2 URL and that client
 * with target database "shop". Tests add units through the controller, run all included units with
 * jobRunner.runIncluded, wait on the returned future and read the collections back sorted by _id.
 * tearDown disposes the shell, closes the client, stops the server and removes every H2 table.
 */
package eldanex.gui.view;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.bson.Document;
import org.bson.types.Decimal128;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import t3.sqlnosql.SqlSource;
import t3.utils.dataset.ChildNode;
import t3.utils.dataset.CustomSqlDataset;
import t3.utils.dataset.DataNode;
import t3.utils.dataset.DatasetContext;
import t3.utils.dataset.FullTableDataset;
import t3.utils.dataset.JoinCondition;
import t3.utils.dataset.ObjectNode;
import t3.utils.export.InsertionMode;

public class SqlImportRunTest {
    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open, so the
     * view's own connections see these tables; DROP ALL OBJECTS in tearDown clears it between
     * tests.
     */
    private static final String URL = "jdbc:h2:mem:importrun;DB_CLOSE_DELAY=-1";
    private Connection h2;
    private MongoServer server;
    private MongoClient client;
    private Shell shell;
    private ImportUnitView view;

    @Before
    public void setUp() throws Exception {
        h2 = DriverManager.getConnection(URL);
        try (Statement statement = h2.createStatement()) {
            statement.execute("CREATE TABLE CUSTOMERS (ID INT PRIMARY KEY, NAME VARCHAR(40), VIP BOOLEAN)");
            statement.execute("CREATE TABLE ORDERS (ID INT PRIMARY KEY, CUSTOMER_ID INT, TOTAL DECIMAL(8, 2))");
            statement.execute("INSERT INTO CUSTOMERS VALUES (1, 'Ada', TRUE), (2, 'Bob', FALSE)");
            statement.execute("INSERT INTO ORDERS VALUES (10, 1, 5.50), (11, 1, 20.00), (12, 2, 7.25)");
        }
        server = new MongoServer(new MemoryBackend());
        // bind() with no arguments picks the port, and the client URL is built from it.
        InetSocketAddress address = server.bind();
        client = MongoClients.create("mongodb://127.0.0.1:" + address.getPort());
        shell = new Shell(Display.getDefault());
        shell.setLayout(new FillLayout());
        view = new ImportUnitView(shell, new SqlSource("H2", URL), client, "shop");
    }

    @After
    public void tearDown() throws Exception {
        shell.dispose();
        client.close();
        server.shutdownNow();
        try (Statement statement = h2.createStatement()) {
            statement.execute("DROP ALL OBJECTS");
        }
        h2.close();
    }

    /**
     * Sorting by _id keeps list positions stable for the assertions.
     */
    private List<Document> documents(String collection) {
        MongoCollection<Document> documents = client.getDatabase("shop").getCollection(collection);
        return documents.find().sort(new Document("_id", 1)).into(new ArrayList<>());
    }

    @Test
    public void tableAndQueryUnitsRun() throws Exception {
        // A full-table unit; the check on big further down shows that added units take the view's
        // database "shop" as target.
        DataNode customers = view.controller.addUnit(new FullTableDataset("CUSTOMERS", "CUSTOMERS"));
        // Orders nested under their customer, as Add Joined Table builds it once the join columns are chosen
        ChildNode orders = new ChildNode(new DatasetContext(new FullTableDataset("ORDERS", "ORDERS"), "CUSTOMERS",
            Arrays.asList(new JoinCondition("ID", "CUSTOMER_ID"))));
        orders.setContent(new ObjectNode());
        // Fills the empty nested object with the ORDERS columns, which is where the ID and TOTAL
        // fields checked below come from.
        view.controller.mapColumns((ObjectNode) orders.getContent(), orders.getContext().getDataset(), null);
        customers.getModel().getRootNode().put("orders", orders);
        // TOTAL > 6 keeps orders 11 (20.00) and 12 (7.25) and leaves out 10 (5.50).
        DataNode big = view.controller.addUnit(new CustomSqlDataset("big", "SELECT ID AS ORDER_ID, TOTAL * 2 AS DOUBLED FROM ORDERS WHERE TOTAL > 6"));
        assertEquals("shop", big.getTargetDatabase());

        // 4 is the two CUSTOMERS documents plus the two big documents; nested orders are not
        // counted.
        assertEquals(Integer.valueOf(4), view.controller.jobRunner.runIncluded().get());
        List<Document> shop = documents("CUSTOMERS");
        // The CUSTOMERS primary key ID becomes each document's _id.
        assertEquals(Arrays.asList(1, 2), Arrays.asList(shop.get(0).get("_id"), shop.get(1).get("_id")));
        assertEquals("Ada", shop.get(0).getString("NAME"));
        assertEquals(Boolean.TRUE, shop.get(0).getBoolean("VIP"));
        List<Document> adaOrders = shop.get(0).getList("orders", Document.class);
        assertEquals(Arrays.asList(10, 11), Arrays.asList(adaOrders.get(0).get("ID"), adaOrders.get(1).get("ID")));
        // The DECIMAL(8, 2) value is stored as Decimal128 and keeps its scale, 20.00.
        assertEquals(new Decimal128(new BigDecimal("20.00")), adaOrders.get(1).get("TOTAL"));
        // Bob has only order 12.
        assertEquals(1, shop.get(1).getList("orders", Document.class).size());
        List<Document> bigOrders = documents("big");
        assertEquals(2, bigOrders.size());
        assertEquals(Arrays.asList(11, 12), Arrays.asList(bigOrders.get(0).get("ORDER_ID"), bigOrders.get(1).get("ORDER_ID")));

        // Upsert replaces by _id, drop and insert empties the collection first, insert adds
        try (Statement statement = h2.createStatement()) {
            statement.execute("UPDATE CUSTOMERS SET NAME = 'Ann' WHERE ID = 1");
        }
        customers.setInsertionMode(InsertionMode.UPSERT);
        big.setInsertionMode(InsertionMode.DROP_AND_INSERT);
        view.controller.jobRunner.runIncluded().get();
        // Upsert replaces Ada's document by _id, so there are still two documents and the first
        // one now reads Ann.
        assertEquals(2, documents("CUSTOMERS").size());
        assertEquals("Ann", documents("CUSTOMERS").get(0).getString("NAME"));
        // Drop and insert empties the collection first, so big again holds the two matching rows.
        assertEquals(2, documents("big").size());
        big.setInsertionMode(InsertionMode.INSERT);
        customers.setIncluded(false);
        view.controller.jobRunner.runIncluded().get();
        // Only big runs now, since customers is excluded, and INSERT adds its two rows to the two
        // already there.
        assertEquals(4, documents("big").size());
    }

    @Test
    public void failedRunReportsItsError() throws Exception {
        // The unit reads a table that does not exist, so the run fails.
        view.controller.units.add(new DataNode(new t3.utils.dataset.DatasetModel(new FullTableDataset("X", "MISSING")), "shop", "x"));
        try {
            view.controller.jobRunner.runIncluded().get();
            fail();
        } catch (ExecutionException e) {
            // The failure comes through the future as an ExecutionException whose cause names the
            // missing table.
            assertTrue(e.getCause().getMessage().contains("MISSING"));
        }
        // The run button is re-enabled through display events, so the loop pumps the event queue
        // for up to five seconds.
        long end = System.currentTimeMillis() + 5000;
        while (!view.runButton.isEnabled() && System.currentTimeMillis() < end) {
            Display.getDefault().readAndDispatch();
        }
        assertTrue(view.runButton.isEnabled());
    }
}
