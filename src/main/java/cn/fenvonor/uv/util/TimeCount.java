/*
 * Counts down the wait before an SMS verification code can be requested again, driving a TextView
 * as the countdown runs. Each tick disables the view, turns it green and shows the whole seconds
 * left. On finish it becomes clickable again, with retry text and a blue background.
 */
package cn.fenvonor.uv.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Description : 获取验证码时的倒计时
 */
public class TimeCount extends CountDownTimer {

    private TextView getSmsCode;

    public TimeCount(long millisInFuture, long countDownInterval, TextView getSmsCode) {
        super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        this.getSmsCode = getSmsCode;
    }

    @Override
    public void onFinish() { // 计时完毕时触发
        getSmsCode.setText("重新获取验证码");
        getSmsCode.setClickable(true);
        getSmsCode.setBackgroundColor(Color.parseColor("#FF3AB7CB"));
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        getSmsCode.setBackgroundColor(Color.parseColor("#4EB84A"));
        getSmsCode.setClickable(false);
        // Integer division drops the fraction. For example, 59500 ms left shows 59 seconds.
        getSmsCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");
    }

}
