/*
 * Checks ConnectionRegistry against an in-memory MongoDB server from mongo-java-server. A
 * properties file with numbered connection.N entries gives one connection per number, in order,
 * each with an optional name and id. A connection found by id can connect, read its databases and
 * collections as a ConnectionTreeNode tree, and map each node to an export source through
 * SourceResolver. Without a settings file the registry offers a single local connection whose id
 * is the same for each new registry.
 */
package t3.utils.connman;

import static org.junit.Assert.*;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.bson.Document;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import t3.utils.connman.model.Connection;
import t3.utils.export.source.AbstractExportSource;
import t3.utils.export.source.CollectionSource;
import t3.utils.export.source.ConnectionSource;
import t3.utils.export.source.DatabaseSource;
import t3.utils.export.source.SourceResolver;

public class ConnectionRegistryTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void configuredConnectionReachesServer() throws Exception {
    MongoServer server = new MongoServer(new MemoryBackend());
    // bind() with no arguments takes a free port, which is read back to build the URI.
    InetSocketAddress address = server.bind();
    try {
      Path settings = tmp.newFile("connections.properties").toPath();
      String uri = "mongodb://127.0.0.1:" + address.getPort();
      UUID id = UUID.randomUUID();
      // Connection 1 points at port 1 and is only listed, never connected; with no name given, its
      // display name is its URI.
      Files.writeString(settings, "connection.1.uri=mongodb://127.0.0.1:1\n"
          + "connection.2.uri=" + uri + "\nconnection.2.name=Test server\nconnection.2.id=" + id + "\n");
      ConnectionRegistry registry = new ConnectionRegistry(settings);
      assertEquals(2, registry.getConnections().size());
      assertEquals("mongodb://127.0.0.1:1", registry.getConnections().get(0).getDisplayName());
      assertNull(registry.findById(UUID.randomUUID()));

      MongoConnection connection = (MongoConnection) registry.findById(id);
      assertEquals("Test server", connection.getDisplayName());
      // The handle is closed in the finally below so the client is released even when an assertion
      // fails.
      ConnectionHandle handle = connection.connect();
      try {
        // MongoDB creates a database and collection on the first insert, so the tree read next
        // lists them.
        handle.getClient().getDatabase("shop").getCollection("orders").insertOne(new Document("n", 1));
        ConnectionTreeNode root = ConnectionTreeNode.read(handle);
        ConnectionTreeNode shop = root.getChildren().stream().filter(n -> n.getName().equals("shop")).findFirst().get();
        // orders is the only collection in shop, so it is child 0.
        ConnectionTreeNode orders = shop.getChildren().get(0);
        assertEquals("orders", orders.getName());

        assertEquals(id, ((ConnectionSource) SourceResolver.resolve(root)).getConnectionId());
        assertEquals("shop", ((DatabaseSource) SourceResolver.resolve(shop)).getDatabaseName());
        AbstractExportSource source = SourceResolver.resolve(orders);
        assertTrue(source instanceof CollectionSource);
        assertEquals(List.of("shop", "orders"), List.of(source.getDatabaseName(), source.getCollectionName()));
        // A plain string is not a tree node and resolves to null.
        assertNull(SourceResolver.resolve("shop"));
      } finally {
        handle.close();
      }
    } finally {
      // The outer finally stops the server whatever happens inside.
      server.shutdownNow();
    }
  }

  @Test
  public void withoutSettingsTheLocalServer() {
    // The file "none" does not exist, so the registry falls back to its local default connection.
    Connection local = new ConnectionRegistry(tmp.getRoot().toPath().resolve("none")).getConnections().get(0);
    // The port comes from the nimbus.mongo.port system property, or 27017 when it is unset.
    assertEquals("mongodb://127.0.0.1:" + Integer.getInteger("nimbus.mongo.port", 27017),
        ((MongoConnection) local).getConnectionString());
    // The id follows from the address, so it is the same on the next start
    assertEquals(local.getId(), new ConnectionRegistry(tmp.getRoot().toPath()).getConnections().get(0).getId());
  }
}
