package backend;

/** The backend stand-in's endpoints for the my tab, settings, updates. */
class MyEndpoints {

	static void register(BackendServer server) {
	}
}
