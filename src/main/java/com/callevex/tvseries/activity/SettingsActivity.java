/*
 * Settings screen for video playback and account options. It first copies the stored kernel,
 * decoding, kernel-tip and hand-verify choices from AppPrefs into the radio buttons and
 * checkboxes. Only then does it attach listeners that write each later change back to AppPrefs.
 * Kernel and decoding changes are also applied at once to the GSY player's global PlayerFactory
 * and GSYVideoType settings. Two other views start an update check and open the user info dialog.
 * All of this wiring happens once, in initSettings, from onViewsReady.
 */
package com.callevex.tvseries.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.lib.util.ToastUtils;
import com.callevex.tvseries.R;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.AppUpdateUtils;
import com.callevex.tvseries.util.SessionUtils;
import com.callevex.tvseries.view.SimpleZoomView;
import com.callevex.tvseries.view.dialog.UserInfoDialog;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class SettingsActivity extends CommonActivity {
    @BindView(R.id.nh1)
    RadioButton nh1;

    @BindView(R.id.nh2)
    RadioButton nh2;

    @BindView(R.id.nh3)
    RadioButton nh3;

    @BindView(R.id.rgNeihe)
    RadioGroup rgNeihe;

    @BindView(R.id.jm1)
    RadioButton jm1;

    @BindView(R.id.jm2)
    RadioButton jm2;

    @BindView(R.id.rgJiema)
    RadioGroup rgJiema;

    @BindView(R.id.ckTipNh)
    CheckBox ckTipNh;

    @BindView(R.id.handCheck)
    CheckBox handCheck;

    @BindView(R.id.viewCheck)
    SimpleZoomView viewCheck;

    /**
     * Restores the saved state before any listener is attached. If a listener were set first,
     * restoring a saved value would call it and write the same value back, also switching the
     * player manager.
     */
    private void initSettings() {
        //内核
        int type = AppPrefs.getVideoType();
        // The stored kernel code maps 0 to nh1, 2 to nh2 and 4 to nh3. Any other stored value
        // leaves all three unchecked and moves focus nowhere.
        if (type == 0) {
            nh1.setChecked(true);
            nh1.requestFocus();
        } else if (2 == type) {
            nh2.setChecked(true);
            nh2.requestFocus();
        } else if (4 == type) {
            nh3.setChecked(true);
            nh3.requestFocus();
        }

        //解码
        if (AppPrefs.isMediaCodec()) {
            jm1.setChecked(true);
        } else {
            jm2.setChecked(true);
        }

        ckTipNh.setChecked(AppPrefs.isVideoTypeTip());
        handCheck.setChecked(AppPrefs.isHandVerify());

        rgNeihe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Starts at 0, so an id matching none of the three cases stores 0 without changing
                // the play manager.
                int type = 0;
                switch (checkedId) {
                    case R.id.nh1:
                        type = 0;
                        PlayerFactory.setPlayManager(IjkPlayerManager.class);
                        break;
                    case R.id.nh2:
                        type = 2;
                        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
                        break;
                    case R.id.nh3:
                        type = 4;
                        PlayerFactory.setPlayManager(SystemPlayerManager.class);
                        break;
                }
                // Saves the same codes that the restore block above reads back, so the three
                // mappings must stay in step.
                AppPrefs.setVideoType(type);
            }
        });

        rgJiema.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.jm1:
                        // The on and off cases both switch the codec flag and the texture flag
                        // together.
                        GSYVideoType.enableMediaCodec();
                        GSYVideoType.enableMediaCodecTexture();
                        break;
                    case R.id.jm2:
                        GSYVideoType.disableMediaCodec();
                        GSYVideoType.disableMediaCodecTexture();
                        break;
                }
                // Saves the flag read back from GSYVideoType, not from checkedId. An id matching
                // neither case therefore saves whatever the player setting already was.
                AppPrefs.setMediaCodec(GSYVideoType.isMediaCodec());
            }
        });

        ckTipNh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.setVideoTypeTip(isChecked);
            }
        });

        handCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.setHandVerify(isChecked);
            }
        });

        viewCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUpdateUtils.checkUpdateByConfig(activity, true);
            }
        });

        findViewById(R.id.viewUserInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in session, a toast is shown and no dialog opens.
                if (!SessionUtils.isLoggedIn()) {
                    ToastUtils.showToastInApp("你还未登陆！");
                    return;
                }
                new UserInfoDialog(activity).show();
            }
        });
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        // Runs after the base class's onViewsReady, since initSettings uses the bound view fields.
        initSettings();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }
}
