/*
 * Builds a settings menu from the main2set.json asset. Each entry becomes a row, and entries with
 * options get an option list that the row tap shows or hides. Tapping an option saves the value in
 * AppPrefs and, for most entries, applies it to the GSY player at once. The constructor builds
 * every row right after the super call, so scrollContaner must already be bound by then. A row tap
 * goes to onFunctionClick, which either runs an action or toggles that row's option list.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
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

public class Main2SettingDialog extends BaseDialog {

  @BindView(R.id.tvTiltle)
  TextView tvTiltle;

  @BindView(R.id.scrollContaner)
  LinearLayout scrollContaner;

  public Main2SettingDialog(Context context) {
    super(context, R.layout.dialog_main2setting, R.style.dialog_rightmenu);
    buildFunctionList();
  }

  private void buildFunctionList() {
    // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
    // DialogFunEntity objects. Without it Gson would build plain maps.
    Type type = new TypeToken<ArrayList<DialogFunEntity>>() {
    }.getType();
    String json = AssetReader.readAsset(context, "main2set.json");
    List<DialogFunEntity> functionList = new Gson().fromJson(json, type);
    // Rows are added to scrollContaner in the same order as the JSON array.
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
      // The lambda captures this entry and its own option container, so each row toggles only its
      // own list.
      item.findViewById(R.id.funcItem).setOnClickListener(view -> {
        onFunctionClick(func, subFuncWap, view);
      });
      // selectContent holds the label of the saved choice. It stays empty for entries without a
      // stored setting and for stored values with no label below, e.g. renderType 3.
      String selectContent = "";
      // These entry names must match the fun strings in the asset exactly, or the row shows no
      // current value.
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
      }
      tvFuncSelect.setText(selectContent);

      for (DialogFunEntity.ListEntity option : func.getList()) {
        View subItem = LayoutInflater.from(context).inflate(R.layout.layout_func_sitem, null);
        final TextView tvText = subItem.findViewById(R.id.tv_sitem);
        final int value = option.getValue();
        final String text = option.getText();
        tvText.setText(" — " + text);
        // The check mark goes on the option whose text equals the saved label, so option texts in
        // the asset must match these labels. For example, videoType 2 gives the EXO label, and the
        // option with that text is marked.
        if (text.equals(selectContent)) {
          tvText.setText(" — " + text + " √");
        }
        // Every sibling has its " √" stripped before this option is marked, so one mark remains.
        // The value column gets the text without its " — " prefix, the same form as selectContent.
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
            // Any value other than 0, 2, 4 or 105 is still saved, but the current player manager
            // is left as it was.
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
            // Only value 1 turns hardware decoding on; every other value turns it off.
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
            // The screen ratio is only saved here; nothing is applied to the player in this
            // dialog.
            AppPrefs.setVideoSize(value);
          }
        });
        subFuncWap.addView(subItem);
      }
      scrollContaner.addView(item);
    }

    // The style row appears only in test mode, with a loaded system config that enables it.
    if (IApplication.isTestMode() && IApplication.getInstance().getSystemConfig() != null && IApplication.getInstance().getSystemConfig().isShowMoreStyle()) {
      View styleItem = LayoutInflater.from(context).inflate(R.layout.layout_func_style, null);
      styleItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // This menu closes before HomeStyleDialog opens.
          dismiss();
          new HomeStyleDialog(context).show();
        }
      });
      scrollContaner.addView(styleItem);
    }
  }

  /**
   * Three entry names run an action and return without touching subFuncWap. Every other entry
   * flips its option list between GONE and VISIBLE.
   */
  private void onFunctionClick(final DialogFunEntity func, final LinearLayout subFuncWap, View view) {
    if ("设备信息".equals(func.getFun())) {
      new DeviceInfoDialog(context).show();
      return;
    } else if ("检查更新".equals(func.getFun())) {
      AppUpdateUtils.checkUpdateByConfig(context, true);
      return;
    } else if ("切换模式".equals(func.getFun())) {
      dismiss();
      new HomeStyleDialog(context).show();
      return;
    }
    if (subFuncWap.getVisibility() == View.GONE) {
      subFuncWap.setVisibility(View.VISIBLE);
    } else {
      subFuncWap.setVisibility(View.GONE);
    }
  }

  /**
   * The generated binding routes taps on dialogHoldView here through a debouncing listener.
   */
  @OnClick(R.id.dialogHoldView)
  public void doDismiss() {
    dismiss();
  }
}
