package cn.fenvonor.uv.event;

/**
 * Posted after a successful login; it holds only the user's id. The constructor also takes the
 * user name, but does not keep it.
 */
public class LoginEvent {
    private int userId;

    public LoginEvent(int userId, String userName) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
