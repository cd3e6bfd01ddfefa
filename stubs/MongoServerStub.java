import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Stands in for a MongoDB server: mongo-java-server with its in-memory backend, on 127.0.0.1 at the
 * port the program's default connection names (system property nimbus.mongo.port, else 27017).
 * Data lives only as long as the process.
 */
public class MongoServerStub {
  public static void main(String[] args) {
    int port = Integer.getInteger("nimbus.mongo.port", 27017);
    MongoServer server = new MongoServer(new MemoryBackend());
    server.bind("127.0.0.1", port);
    Runtime.getRuntime().addShutdownHook(new Thread(server::shutdownNow));
    System.out.println("MongoDB stand-in listening on 127.0.0.1:" + port);
  }
}
