/* Part of the stand-in for the app's server (see Backend): the endpoints of home page, search, services and booking, addresses, cars, scanning, weather (issue 8). */
package backend;

import java.util.Map;

class HomeApi {
    private final Backend b;

    HomeApi(Backend b) {
        this.b = b;
    }

    void routes(Map<String, Backend.Endpoint> routes) {
    }
}
