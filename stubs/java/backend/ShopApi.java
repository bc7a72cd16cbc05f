/* Part of the stand-in for the app's server (see Backend): the endpoints of the shop tab, shop search, cart and checkout (issue 11). */
package backend;

import java.util.Map;

class ShopApi {
    private final Backend b;

    ShopApi(Backend b) {
        this.b = b;
    }

    void routes(Map<String, Backend.Endpoint> routes) {
    }
}
