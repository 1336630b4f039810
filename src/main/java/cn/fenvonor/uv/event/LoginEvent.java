package cn.fenvonor.uv.event;

/**
 * Posted after a successful login with the user's id and name.
 */
public class LoginEvent {
    private int userId;
    private String userName;

    public LoginEvent(int userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
