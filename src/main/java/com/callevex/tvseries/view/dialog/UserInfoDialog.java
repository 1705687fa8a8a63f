/*
 * Account panel for a logged-in user. It lists the nickname, the phone if present and the user
 * token, and loads the avatar. It offers logout, phone binding and close actions, wired through
 * its view binding.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lib.net.ResultCallback;
import com.lib.util.ToastUtils;
import com.callevex.tvseries.R;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.model.SucessComm;
import com.callevex.tvseries.model.User;
import com.callevex.tvseries.util.SessionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_avstar)
    CircleImageView ivAvstar;

    public UserInfoDialog(Context context) {
        super(context, R.layout.dialog_userinfo, R.style.dialog_update);
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        initUserInfo();
    }

    private void initUserInfo() {
        if (SessionUtils.isLoggedIn()) {
            User user = SessionUtils.getCurrentUser();
            String info = "昵　称：" + user.getNickname();
            if (!TextUtils.isEmpty(user.getPhone())) {
                info = info + "\n手机号：" + user.getPhone();
            }
            info = info +  "\n用户ID：" + user.getToken();
            tvContent.setText(info);
            Glide.with(context).load(user.getAvatar()).into(ivAvstar);
        }
    }

    @OnClick(R.id.tvLogout)
    public void doLogout() {
        // The logout request is sent without waiting for its result. The session is then cleared
        // and the app restarted right away.
        MediaApi.logout(new ResultCallback<SucessComm>(context, SucessComm.class){
        });
        SessionUtils.logoutAndRestart(context);
        dismiss();
    }

    @OnClick(R.id.tvBind)
    public void doBind() {
        // A stored phone means binding is already done, so only a toast appears and the dialog
        // stays open.
        if (!TextUtils.isEmpty(SessionUtils.getUserPhone())) {
            ToastUtils.showToastInApp("你已经绑定了！");
            return;
        }
        dismiss();
        // 弹出绑定手机号
        new BindDialog(context).show();
    }

    @OnClick(R.id.tvClose)
    public void doClose() {
        dismiss();
    }
}
