package backend;

/** The backend stand-in's endpoints for the life tab: activities, policies, services, shops, volunteers. */
class LifeEndpoints {

	static void register(BackendServer server) {
	}
}
