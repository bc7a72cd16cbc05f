/* Part of the stand-in for the app's server (see Backend): the endpoints of integral, news, messages, customer support, store union, welfare, web pages, sharing (issue 12). */
package backend;

import java.util.Map;

class MiscApi {
    private final Backend b;

    MiscApi(Backend b) {
        this.b = b;
    }

    void routes(Map<String, Backend.Endpoint> routes) {
    }
}
