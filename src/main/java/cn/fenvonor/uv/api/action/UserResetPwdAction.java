/*
 * Holds the SMS code, mobile, new password and its repeat for a password reset, and writes and
 * rebuilds them through a Parcel in declaration order.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Resets a forgotten password with the SMS code. Sent signed, so field declaration order feeds
 * the signed string: code, mobile, pwd, repeat_pwd.
 */
public class UserResetPwdAction implements Parcelable {
    private String code;
    private String mobile;
    private String pwd;
    /**
     * Kept apart from pwd; nothing in this class compares the two values.
     */
    private String repeat_pwd;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getRepeat_pwd() {
        return repeat_pwd;
    }

    public void setRepeat_pwd(String repeat_pwd) {
        this.repeat_pwd = repeat_pwd;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes code, mobile, pwd, repeat_pwd in that order; createFromParcel reads the same four in
     * the same order, so swapping pwd and repeat_pwd in one method only would go unnoticed while
     * both hold the same text but break when they differ.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(mobile);
        dest.writeString(pwd);
        dest.writeString(repeat_pwd);
    }

    public static final Parcelable.Creator<UserResetPwdAction> CREATOR = new Parcelable.Creator<UserResetPwdAction>() {
        public UserResetPwdAction createFromParcel(Parcel source) {
            UserResetPwdAction ap = new UserResetPwdAction();
            ap.setCode(source.readString());
            ap.setMobile(source.readString());
            ap.setPwd(source.readString());
            ap.setRepeat_pwd(source.readString());
            return ap;
        }

        public UserResetPwdAction[] newArray(int size) {
            return new UserResetPwdAction[size];
        }
    };
}
