/* Part of the stand-in for the app's server (see Backend): the endpoints of service orders, shop orders, value-added orders, enterprise services (issue 10). */
package backend;

import java.util.Map;

class OrderApi {
    private final Backend b;

    OrderApi(Backend b) {
        this.b = b;
    }

    void routes(Map<String, Backend.Endpoint> routes) {
    }
}
