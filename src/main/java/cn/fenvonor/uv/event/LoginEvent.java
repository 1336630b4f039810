package cn.fenvonor.uv.event;

/**
 * Posted after a successful login with the user's id and name.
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
