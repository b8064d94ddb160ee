package backend;

/** The backend stand-in's endpoints for parcels: express, lockers and sending. */
class ParcelEndpoints {

	static void register(BackendServer server) {
	}
}
