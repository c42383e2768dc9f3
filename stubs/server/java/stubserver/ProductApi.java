package stubserver;

/** The stand-in server's paths of one area of the app. */
final class ProductApi {
    private ProductApi() {
    }

    static void register(StubServer s) {
    }
}
