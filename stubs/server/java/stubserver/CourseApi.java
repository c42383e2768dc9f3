package stubserver;

/** The stand-in server's paths of one area of the app. */
final class CourseApi {
    private CourseApi() {
    }

    static void register(StubServer s) {
    }
}
