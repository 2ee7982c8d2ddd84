// Stand-in for the app's backend server: one endpoint of it. A route answers a request from the
// server's in-memory state; register it with StubServer.route(path, route).
package stubserver;

import org.json.JSONObject;

public interface Route {
    JSONObject handle(StubServer server, Request req) throws Exception;
}
