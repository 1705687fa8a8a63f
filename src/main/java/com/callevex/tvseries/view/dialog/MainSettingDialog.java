/*
 * Builds a settings menu from the mainset.json asset. Each entry becomes a row, and rows with
 * options get an option list that saves the choice to AppPrefs and applies most settings to the
 * GSY player at once. Row taps go through a FuncItemClickListener. onFunctionClick opens a dialog
 * or activity, checks for updates, flips the auto-source setting, or shows and hides the option
 * list. The constructor builds every row right after the super call, so scrollContaner must
 * already be bound.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.R;
import com.callevex.tvseries.activity.SourceConfigActivity;
import com.callevex.tvseries.model.DialogFunEntity;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.AppUpdateUtils;
import com.callevex.tvseries.util.AssetReader;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class MainSettingDialog extends BaseDialog {

  @BindView(R.id.tvTiltle)
  TextView tvTiltle;

  @BindView(R.id.scrollContaner)
  LinearLayout scrollContaner;

  public MainSettingDialog(Context context) {
    super(context, R.layout.dialog_mainsetting, R.style.dialog_rightmenu);
    buildFunctionList();
  }

  private void buildFunctionList() {
    // The anonymous TypeToken subclass keeps the generic element type, so Gson returns
    // DialogFunEntity objects rather than maps.
    Type type = new TypeToken<ArrayList<DialogFunEntity>>() {
    }.getType();
    String json = AssetReader.readAsset(context, "mainset.json");
    List<DialogFunEntity> functionList = new Gson().fromJson(json, type);
    for (DialogFunEntity func : functionList) {
      View item = LayoutInflater.from(context).inflate(R.layout.layout_func_item, null);
      final TextView tvFuncKey = item.findViewById(R.id.tvFKey);
      final TextView tvFuncSelect = item.findViewById(R.id.tvFSelect);
      // A trailing dash marks rows that expand into an option list.
      if (func.getList().size() > 0) {
        tvFuncKey.setText(func.getFun() + " — ");
      } else {
        tvFuncKey.setText(func.getFun());
      }

      final LinearLayout subFuncWap = item.findViewById(R.id.subFuncWap);
      // The listener gets this dialog plus the row's key, value and option views. The public
      // handleFunctionClick is the way to reach onFunctionClick from outside this class.
      item.findViewById(R.id.funcItem).setOnClickListener(new FuncItemClickListener(this, func, tvFuncKey, tvFuncSelect, subFuncWap));
      // selectContent holds the label of the saved choice. It stays empty when no label matches,
      // e.g. videoSize 3 or videoType 105.
      String selectContent = "";
      if ("内核选择".equals(func.getFun())) {
        int videoType = AppPrefs.getVideoType();
        if (videoType == 0) {
          selectContent = "IJK内核";
        } else if (2 == videoType) {
          selectContent = "EXO内核";
        } else if (4 == videoType) {
          selectContent = "系统内核";
        }
      } else if ("解码方式".equals(func.getFun())) {
        if (AppPrefs.isMediaCodec()) {
          selectContent = "硬解码";
        } else {
          selectContent = "软解码";
        }
      } else if ("渲染方式".equals(func.getFun())) {
        int renderType = AppPrefs.getRenderType();
        if (renderType == 0) {
          selectContent = "Texture";
        } else if (renderType == 1) {
          selectContent = "Surface";
        } else if (renderType == 2) {
          selectContent = "GSurface";
        }
      } else if ("屏幕比例".equals(func.getFun())) {
        int videoSize = AppPrefs.getVideoSize();
        if (videoSize == 0) {
          selectContent = "默认比例";
        } else if (1 == videoSize) {
          selectContent = "比例16:9";
        } else if (2 == videoSize) {
          selectContent = "比例4:3";
        } else if (4 == videoSize) {
          selectContent = "全屏裁减";
        } else if (-4 == videoSize) {
          selectContent = "全屏拉伸";
        }
      } else if ("自动换源".equals(func.getFun())) {
        if (AppPrefs.isAutoSource()) {
          tvFuncKey.setText(func.getFun() + "　");
          selectContent = "√";
        }
      }
      tvFuncSelect.setText(selectContent);

      for (DialogFunEntity.ListEntity option : func.getList()) {
        View subItem = LayoutInflater.from(context).inflate(R.layout.layout_func_sitem, null);
        final TextView tvText = subItem.findViewById(R.id.tv_sitem);
        final int value = option.getValue();
        final String text = option.getText();
        tvText.setText(" — " + text);
        // The saved choice is marked only if an option text in the asset equals the label chosen
        // above.
        if (text.equals(selectContent)) {
          tvText.setText(" — " + text + " √");
        }
        // All siblings lose their " √" first, so exactly one option stays marked. The value column
        // shows the text without its " — " prefix.
        tvText.setOnClickListener((view) -> {
          for (int i = 0; i < subFuncWap.getChildCount(); i++) {
            View child = subFuncWap.getChildAt(i);
            TextView childText = child.findViewById(R.id.tv_sitem);
            childText.setText(childText.getText().toString().replace(" √", ""));
          }
          TextView selectItem = (TextView) view;
          String selectedText = selectItem.getText().toString();
          selectItem.setText(selectedText + " √");
          tvFuncSelect.setText(selectedText.replace(" — ", ""));
          if ("内核选择".equals(func.getFun())) {
            AppPrefs.setVideoType(value);
            // Values other than 0, 2, 4 or 105 are saved but leave the player manager unchanged.
            switch (value) {
              case 2:
                PlayerFactory.setPlayManager(Exo2PlayerManager.class);
                break;
              case 4:
                PlayerFactory.setPlayManager(SystemPlayerManager.class);
                break;
              case 0:
              case 105:
                PlayerFactory.setPlayManager(IjkPlayerManager.class);
                break;
            }
          } else if ("解码方式".equals(func.getFun())) {
            // Only value 1 enables hardware decoding and its texture mode; any other value
            // disables both.
            boolean isMediaCodec = value == 1;
            AppPrefs.setMediaCodec(isMediaCodec);
            if (isMediaCodec) {
              GSYVideoType.enableMediaCodec();
              GSYVideoType.enableMediaCodecTexture();
            } else {
              GSYVideoType.disableMediaCodec();
              GSYVideoType.disableMediaCodecTexture();
            }
          } else if ("渲染方式".equals(func.getFun())) {
            AppPrefs.setRenderType(value);
            GSYVideoType.setRenderType(value);
          } else if ("屏幕比例".equals(func.getFun())) {
            // The ratio is only saved; nothing is applied to the player here.
            AppPrefs.setVideoSize(value);
          }
        });
        subFuncWap.addView(subItem);
      }
      scrollContaner.addView(item);
    }

    // Here the style row depends on test mode alone, with no system-config check.
    if (IApplication.isTestMode()) {
      View styleItem = LayoutInflater.from(context).inflate(R.layout.layout_func_style, null);
      styleItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          dismiss();
          new HomeStyleDialog(context).show();
        }
      });
      scrollContaner.addView(styleItem);
    }
  }

  @OnClick(R.id.dialogHoldView)
  public void doDismiss() {
    dismiss();
  }

  /**
   * Four entry names run an action and return before reaching subFuncWap. The auto-source branch
   * reads the current flag, saves its inverse, and redraws the key and value as the initial build
   * does. For example, when it is on, the key loses its trailing space and the check mark is
   * cleared.
   */
  private void onFunctionClick(final DialogFunEntity func, final TextView tvFuncKey, final TextView tvFuncSelect, final LinearLayout subFuncWap, View view) {
    if ("设备信息".equals(func.getFun())) {
      new DeviceInfoDialog(context).show();
      return;
    } else if ("检查更新".equals(func.getFun())) {
      AppUpdateUtils.checkUpdateByConfig(context, true);
      return;
    } else if ("资源配置".equals(func.getFun())) {
      // The menu closes, then SourceConfigActivity starts from the dialog's context.
      dismiss();
      context.startActivity(new Intent(context, SourceConfigActivity.class));
      return;
    } else if ("自动换源".equals(func.getFun())) {
      if (AppPrefs.isAutoSource()) {
        AppPrefs.setAutoSource(false);
        tvFuncKey.setText(func.getFun());
        tvFuncSelect.setText("");
      } else {
        AppPrefs.setAutoSource(true);
        tvFuncKey.setText(func.getFun() + "　");
        tvFuncSelect.setText("√");
      }
      return;
    }
    if (subFuncWap.getVisibility() == View.GONE) {
      subFuncWap.setVisibility(View.VISIBLE);
    } else {
      subFuncWap.setVisibility(View.GONE);
    }
  }

  /**
   * Does the same handling as a row tap, for callers outside this class.
   */
  public void handleFunctionClick(DialogFunEntity func, TextView tvFuncKey, TextView tvFuncSelect, LinearLayout subFuncWap, View view) {
    onFunctionClick(func, tvFuncKey, tvFuncSelect, subFuncWap, view);
  }
}
