/*
 * Singleton whose ownRoomId is recomputed from SessionState's uid on every getInstance() call.
 */
package module.app.main.util.user;

import app.state.SessionState;

/**
 * The signed-in user as the call handling sees it. A user's own live room has the user's uid as its
 * id, so {@link #ownRoomId} is the uid of SessionState, read again on each getInstance().
 */
public class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    /** Id of the user's own live room. */
    public String ownRoomId;

    public static UserSession getInstance() {
        // The field is overwritten each time, so a value a caller assigns lasts only until the
        // next getInstance().
        INSTANCE.ownRoomId = String.valueOf(SessionState.getInstance().uid);
        return INSTANCE;
    }
}
