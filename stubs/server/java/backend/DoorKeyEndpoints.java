package backend;

/** The backend stand-in's endpoints for door keys and door records. */
class DoorKeyEndpoints {

	static void register(BackendServer server) {
	}
}
