package backend;

/** The backend stand-in's endpoints for points, prizes, daily sign-in and invitations. */
class PointsEndpoints {

	static void register(BackendServer server) {
	}
}
