/* Part of the stand-in for the app's server (see Backend): the endpoints of paying, wallet, coupons, VIP and time cards (issue 9). */
package backend;

import java.util.Map;

class PayApi {
    private final Backend b;

    PayApi(Backend b) {
        this.b = b;
    }

    void routes(Map<String, Backend.Endpoint> routes) {
    }
}
