package backend;

/** The backend stand-in's endpoints for the property tab: notices, news, police, emergency contacts. */
class PropertyEndpoints {

	static void register(BackendServer server) {
	}
}
