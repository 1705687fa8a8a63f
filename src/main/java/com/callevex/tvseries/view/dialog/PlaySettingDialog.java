/*
 * Side menu of playback settings. The constructor parses option groups from the playset.json asset
 * and builds one expandable row per group, checking the option that matches the current AppPrefs
 * value. It then appends fixed rows for speed, intro skip, outro skip and retry. Clicks and D-pad
 * left/right change values, which are displayed and saved to AppPrefs, and some are also reported
 * through PlaySettingListener. Core, decode and retry choices close the dialog before reporting.
 * All rows are built during construction, so the row fields are set before any key or click
 * arrives.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevex.tvseries.R;
import com.callevex.tvseries.model.DialogFunEntity;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.AssetReader;
import com.callevex.tvseries.util.DurationFormat;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlaySettingDialog extends BaseDialog {

    @BindView(R.id.tvTiltle)
    TextView tvTiltle;

    @BindView(R.id.scrollContaner)
    LinearLayout scrollContaner;

    /**
     * Used only by click and key callbacks. Speed changes check it for null, but the other
     * callbacks call it directly, so it must be non-null when those rows are used.
     */
    PlaySettingListener listener;

    /**
     * Row views are kept as fields so onKeyDown can test which row holds focus. The paired
     * TextViews show each row's current value.
     */
    View speedView;
    TextView speedText;

    View skipStartView;
    TextView skipStartText;

    View skipEndView;
    TextView skipEndText;

    View retryView;

    /**
     * Playback rate, stepped by 0.25 between 0.5 and 3. initViews replaces this starting value
     * with the saved rate.
     */
    float speed = 1.0F;

    /**
     * Field initializers run after the BaseDialog constructor returns and before initViews, so
     * these already hold the saved intro and outro lengths in seconds when the rows are filled.
     */
    int skipStartSeconds = AppPrefs.getSkipStart();
    int skipEndSeconds = AppPrefs.getSkipEnd();
    public PlaySettingDialog(Context context, PlaySettingListener listener) {
        super(context, R.layout.dialog_playsetting, R.style.dialog_rightmenu);
        this.listener = listener;
        initViews();
    }

    /**
     * Moves the check mark within one group. It strips " √" from every option, appends it to the
     * clicked view, then acts according to the group name. Core and decode choices close the
     * dialog, then notify the listener. The render choice is saved and applied to the player
     * library without closing. The scale choice updates the header label and notifies the
     * listener. view must be a TextView, because it is cast.
     */
    private void applySelection(LinearLayout groupItem, DialogFunEntity func, int value, TextView tvFSelect, View view) {
        for (int j = 0; j < groupItem.getChildCount(); j++) {
            View child = groupItem.getChildAt(j);
            TextView tvText = child.findViewById(R.id.tv_sitem);
            tvText.setText(tvText.getText().toString().replace(" √", ""));
        }
        TextView textView = (TextView) view;
        String selectedText = textView.getText().toString();
        textView.setText(selectedText + " √");
        if ("内核选择".equals(func.getFun())) { // 内核选择
            dismiss();
            listener.onCoreSelected(value);
        } else if ("解码方式".equals(func.getFun())) { //解码方式
            dismiss();
            // An option value of 1 means hardware decoding; any other value means software
            // decoding.
            listener.onDecodeChanged(1 == value);
        } else if ("渲染方式".equals(func.getFun())) { //渲染方式
            AppPrefs.setRenderType(value);
            GSYVideoType.setRenderType(value);
        } else if ("屏幕比例".equals(func.getFun())) { //屏幕比例
            // selectedText was read before the check mark was added, so " — 比例4:3" becomes the
            // header label "比例4:3".
            tvFSelect.setText(selectedText.replace(" — ", ""));
            listener.onScaleChanged(value);
        }
    }
    /**
     * Builds every row, in display order, into scrollContaner, which must already be bound. For
     * each group it adds a header that toggles the group's option list and derives the label of
     * the current setting from AppPrefs. An option is checked only if its text equals that label
     * exactly, so the option texts in the asset must match the labels below. A saved value that is
     * not recognized leaves the label empty and no option checked.
     */
    private void initViews() {
        // The TypeToken keeps the generic element type, so Gson builds DialogFunEntity objects
        // rather than maps.
        Type type = new TypeToken<ArrayList<DialogFunEntity>>() {}.getType();
        String json = AssetReader.readAsset(context, "playset.json");
        List<DialogFunEntity> playSettings = new Gson().fromJson(json, type);
        for (DialogFunEntity func: playSettings) {
            View funItem = LayoutInflater.from(context).inflate(R.layout.layout_func_item, null);
            LinearLayout groupItem = funItem.findViewById(R.id.subFuncWap);
            funItem.findViewById(R.id.funcItem).setOnClickListener(view -> {
                if (groupItem.getVisibility() == View.GONE) {
                    groupItem.setVisibility(View.VISIBLE);
                } else {
                    groupItem.setVisibility(View.GONE);
                }
            });
            TextView tvFKey = funItem.findViewById(R.id.tvFKey);
            tvFKey.setText(func.getFun() + " — ");
            TextView tvFSelect = funItem.findViewById(R.id.tvFSelect);
            String selected = "";
            if ("内核选择".equals(func.getFun())) { // 内核选择
                // Saved core codes 0, 2 and 4 map to the IJK, EXO and system labels. Any other
                // code gives no label.
                int videoType = AppPrefs.getVideoType();
                if (videoType == 0) { //ijk
                    selected = "IJK内核";
                } else if (2 == videoType) { //Exo2
                    selected = "EXO内核";
                } else if (4 == videoType) { // 系统内核
                    selected = "系统内核";
                }
            } else if ("解码方式".equals(func.getFun())) {//解码方式
                if (AppPrefs.isMediaCodec()) {
                    selected = "硬解码";
                } else {
                    selected = "软解码";
                }
            } else if ("渲染方式".equals(func.getFun())) { //渲染方式
                int renderType = AppPrefs.getRenderType();
                if (renderType == 0) {
                    selected = "Texture";
                } else if (renderType == 1) { // surfaceview
                    selected = "Surface";
                } else if (renderType == 2) {
                    selected = "GSurface";
                }
            } else if ("屏幕比例".equals(func.getFun())) { //屏幕比例
                // Saved scale codes 0, 1, 2, 4 and -4 each have a label. Any other code leaves the
                // label empty.
                int videoSize = AppPrefs.getVideoSize();
                if (videoSize == 0) { // 默认比例
                    selected = "默认比例";
                } else if (1 == videoSize) { // 16:9 比例
                    selected = "比例16:9";
                } else if (2 == videoSize) { // 4:3 比例
                    selected = "比例4:3";
                } else if (4 == videoSize) { // 全屏裁剪
                    selected = "全屏裁减";
                } else if (-4 == videoSize) { // 全屏拉伸
                    selected = "全屏拉伸";
                }
            }
            tvFSelect.setText(selected);
            for (int i = 0; i < func.getList().size(); i++) {
                DialogFunEntity.ListEntity option = func.getList().get(i);
                View subItem = LayoutInflater.from(context).inflate(R.layout.layout_func_sitem, null);
                TextView tvText = subItem.findViewById(R.id.tv_sitem);
                int value = option.getValue();
                String text = option.getText();
                tvText.setText(" — " + text);
                // For example, when the saved decode mode is hardware, selected is "硬解码" and that
                // option reads " — 硬解码 √".
                if (text.equals(selected)) tvText.setText(" — " + text + " √");
                // Each option's listener is built from this dialog, the group, the group entity,
                // the option value and the header label view, which are the same arguments
                // selectOption takes.
                tvText.setOnClickListener(new FuncOptionClickListener(this, groupItem, func, value, tvFSelect));
                groupItem.addView(subItem);
            }
            scrollContaner.addView(funItem);
        }

        /*倍速*/
        speed = AppPrefs.getSpeedPlay();
        // Speed row: shows the saved rate, for example "x1.25倍". Its left and right buttons step
        // the rate down or up.
        speedView = LayoutInflater.from(context).inflate(R.layout.layout_func_speed, null);
        speedText = speedView.findViewById(R.id.tvSpeed);
        speedText.setText("x" + speed + "倍");
        speedView.findViewById(R.id.speedLeft).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        decreaseSpeed();
                    }
                }
        );
        speedView.findViewById(R.id.speedRight).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        increaseSpeed();
                    }
                }
        );
        scrollContaner.addView(speedView);

        /*跳过片头*/
        skipStartView = LayoutInflater.from(context).inflate(R.layout.layout_func_skipstart, null);
        // Intro skip row: its arrows change the length by 5 seconds, and the text is formatted by
        // DurationFormat.
        skipStartText = skipStartView.findViewById(R.id.tvSkipStart);
        skipStartView.findViewById(R.id.startLeft).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        decreaseSkipStart();
                    }
                }
        );
        skipStartView.findViewById(R.id.startRight).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        increaseSkipStart();
                    }
                }
        );
        // 片头长度
        skipStartText.setText(DurationFormat.formatSeconds(skipStartSeconds));
        scrollContaner.addView(skipStartView);


        /*跳过片尾*/
        skipEndView = LayoutInflater.from(context).inflate(R.layout.layout_func_skipend, null);
        // Outro skip row: works like the intro row, but saves through AppPrefs.setSkipEnd.
        skipEndText = skipEndView.findViewById(R.id.tvSkipEnd);
        skipEndView.findViewById(R.id.endLeft).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        decreaseSkipEnd();
                    }
                }
        );
        skipEndView.findViewById(R.id.endRight).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        increaseSkipEnd();
                    }
                }
        );
        // 片尾长度
        skipEndText.setText(DurationFormat.formatSeconds(skipEndSeconds));
        scrollContaner.addView(skipEndView);

        /*无法播放手动切换*/
        retryView = LayoutInflater.from(context).inflate(R.layout.layout_func_retryplay, null);
        // The retry row closes the dialog before asking the listener to retry playback.
        retryView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        listener.onRetryPlay();
                    }
                }
        );
        scrollContaner.addView(retryView);
    }

    /**
     * Lowers the rate by 0.25 and stops at 0.5. For example, 1.0 becomes 0.75 and the text reads
     * "x0.75倍". At 0.5 or below nothing changes. The new rate goes to the listener, if one is set,
     * and to AppPrefs. Always returns true so onKeyDown can consume the key.
     */
    private boolean decreaseSpeed() {
        if (speed <= 0.5) return true;
        speed = (float) (speed - 0.25);
        speedText.setText("x" + speed + "倍");
        if (listener != null) listener.onSpeedChanged(speed);
        AppPrefs.setSpeedPlay(speed);
        return true;
    }

    /**
     * Raises the rate by 0.25 up to 3, for example from 2.75 to 3.0. At 3 or above nothing
     * changes. Returns true for the same reason as decreaseSpeed.
     */
    private boolean increaseSpeed() {
        if (speed >= 3) return true;
        speed = (float) (speed + 0.25);
        speedText.setText("x" + speed + "倍");
        if (listener != null) listener.onSpeedChanged(speed);
        AppPrefs.setSpeedPlay(speed);
        return true;
    }

    /**
     * Wired by the view binding to clicks on dialogHoldView.
     */
    @OnClick(R.id.dialogHoldView)
    public void doDismiss() {
        dismiss();
    }

    /**
     * Shortens the intro skip by 5 seconds and saves it. Once the value is 0 or less it is left as
     * is, so 5 goes to 0 and stays there.
     */
    private boolean decreaseSkipStart() {
        if (skipStartSeconds <= 0) return true;
        skipStartSeconds = skipStartSeconds - 5;
        skipStartText.setText(DurationFormat.formatSeconds(skipStartSeconds));
        AppPrefs.setSkipStart(skipStartSeconds);
        return true;
    }

    /**
     * Lengthens the intro skip by 5 seconds and saves it, until the value reaches 1800 seconds.
     * For example, 1795 becomes 1800 and then stays.
     */
    private boolean increaseSkipStart() {
        if (skipStartSeconds >= 1800) return true;
        skipStartSeconds = skipStartSeconds + 5;
        skipStartText.setText(DurationFormat.formatSeconds(skipStartSeconds));
        AppPrefs.setSkipStart(skipStartSeconds);
        return true;
    }

    /**
     * Same as decreaseSkipStart, but for the outro length.
     */
    private boolean decreaseSkipEnd() {
        if (skipEndSeconds <= 0) return true;
        skipEndSeconds = skipEndSeconds - 5;
        skipEndText.setText(DurationFormat.formatSeconds(skipEndSeconds));
        AppPrefs.setSkipEnd(skipEndSeconds);
        return true;
    }

    /**
     * Same as increaseSkipStart, but for the outro length, with the same 1800-second ceiling.
     */
    private boolean increaseSkipEnd() {
        if (skipEndSeconds >= 1800) return true;
        skipEndSeconds = skipEndSeconds + 5;
        skipEndText.setText(DurationFormat.formatSeconds(skipEndSeconds));
        AppPrefs.setSkipEnd(skipEndSeconds);
        return true;
    }

    /**
     * Maps D-pad left and right to the step of whichever row has focus. hasFocus also counts a
     * focused child, such as the row's arrow buttons. Speed keys are consumed by returning true.
     * Skip keys change the value and still fall through to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (speedView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) { //右键
            return increaseSpeed();
        } else if (speedView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) { //左键
            return decreaseSpeed();
        } else if (skipStartView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) { //设置-片头+5s
            increaseSkipStart();
        } else if (skipStartView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) { //设置-片头-5s
            decreaseSkipStart();
        } else if (skipEndView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) { //设置-片尾+5s
            increaseSkipEnd();
        } else if (skipEndView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) { //设置-片尾-5s
            decreaseSkipEnd();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Public entry point to applySelection, with the same arguments the option listeners are built
     * from.
     */
    public void selectOption(LinearLayout groupItem, DialogFunEntity func, int value, TextView tvFSelect, View view) {
        applySelection(groupItem, func, value, tvFSelect, view);
    }

    /**
     * Choices the player itself must apply. Render and skip changes bypass this interface.
     */
    public interface PlaySettingListener {
        /*内核选择*/
        public void onCoreSelected(int type);

        /*是否硬件解码*/
        public void onDecodeChanged(boolean mediaCodec);

        /*屏幕比列*/
        public void onScaleChanged(int scale);

        /*无法播放重试*/
        public void onRetryPlay();

        /*速度变更*/
        public void onSpeedChanged(float speed);

    }
}
