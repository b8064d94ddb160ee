package backend;

/** The backend stand-in's endpoints for registration, houses and family. */
class RegisterEndpoints {

	static void register(BackendServer server) {
	}
}
