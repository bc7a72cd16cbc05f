/*
 * Shows a bottom popup with province, city and district wheels built from the JSON region tree in
 * assets/city.txt. When "确定" is tapped it reports the three displayed names through
 * CitySelectorCallBack. A province change reloads the city wheel and the districts of that
 * province's first city, and a city change reloads the districts of the current province. Together
 * these keep the three wheels on one path of the tree. The popup lives in a static field shared by
 * isShowing and the confirm button. If reading or parsing fails, a toast appears and no popup
 * opens.
 */
package com.telribex.reginet.yizhangb.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Province / city / district wheels in a bottom popup. The region tree is the app's assets/city.txt:
 * [{"name":province,"city":[{"name":city,"area":[district,...]}]}].
 */
public class CitySelectorUtil {
    /**
     * Holds only the most recent popup; each citySelector call replaces it.
     */
    private static PopupWindow popupWindow;

    public interface CitySelectorCallBack {
        void callBack(String province, String city, String district);
    }

    /** Whether the selector is open; with dismiss true an open one is closed. */
    public static boolean isShowing(boolean dismiss) {
        // Null until citySelector has shown a popup once.
        boolean showing = popupWindow != null && popupWindow.isShowing();
        if (showing && dismiss) {
            popupWindow.dismiss();
        }
        return showing;
    }

    public static void citySelector(Activity activity, View parent, final CitySelectorCallBack callBack) {
        final JSONArray provinces;
        try {
            // The file is read and parsed again on every call.
            provinces = new JSONArray(readAsset(activity, "city.txt"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            ToastUtil.showShort(activity, "地区数据读取失败");
            return;
        }
        final NumberPicker provincePicker = new NumberPicker(activity);
        final NumberPicker cityPicker = new NumberPicker(activity);
        final NumberPicker areaPicker = new NumberPicker(activity);
        setValues(provincePicker, names(provinces, "name"));
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // setValues resets the city wheel to index 0, so the districts are loaded for city
                // 0.
                setValues(cityPicker, names(cities(provinces, newVal), "name"));
                setValues(areaPicker, areas(provinces, newVal, 0));
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setValues(areaPicker, areas(provinces, provincePicker.getValue(), newVal));
            }
        });
        // The initial state is province 0, city 0.
        setValues(cityPicker, names(cities(provinces, 0), "name"));
        setValues(areaPicker, areas(provinces, 0, 0));

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView sure = new TextView(activity);
        sure.setText("确定");
        sure.setGravity(Gravity.END);
        int pad = DensityUtil.dp2px(activity, 12);
        sure.setPadding(pad, pad, pad, pad);
        root.addView(sure);
        LinearLayout wheels = new LinearLayout(activity);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, areaPicker}) {
            // Zero width with weight 1 splits the row into three equal columns.
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the callback runs.
                popupWindow.dismiss();
                callBack.callBack(shown(provincePicker), shown(cityPicker), shown(areaPicker));
            }
        });
        // The three-argument overload lets an outside tap close the popup without calling the
        // callback.
        popupWindow = DialogUtil.showPopWithBottom(activity, root, parent);
    }

    private static JSONArray cities(JSONArray provinces, int province) {
        return provinces.optJSONObject(province).optJSONArray("city");
    }

    private static String[] areas(JSONArray provinces, int province, int city) {
        JSONArray areas = cities(provinces, province).optJSONObject(city).optJSONArray("area");
        // District entries are plain strings, while provinces and cities are objects with a
        // "name".
        String[] names = new String[areas.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.optString(i);
        }
        return names;
    }

    private static String[] names(JSONArray array, String key) {
        String[] names = new String[array.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = array.optJSONObject(i).optString(key);
        }
        return names;
    }

    private static void setValues(NumberPicker picker, String[] values) {
        // Clearing the old labels before the range changes keeps the range from being paired with
        // a label array of another length, for example range 0..11 with 5 labels.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // With 3 values the range is 0..2. An empty list gives range 0..0 and one blank label, so
        // the wheel shows a single empty row.
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        picker.setValue(0);
    }

    private static String shown(NumberPicker picker) {
        // Returns the label at the current index; an empty wheel yields "".
        return picker.getDisplayedValues()[picker.getValue()];
    }

    private static String readAsset(Activity activity, String name) throws IOException {
        InputStream in = activity.getAssets().open(name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        // The bytes are decoded only after the whole file is read, so a multi-byte character split
        // across two 8192-byte reads stays intact.
        return out.toString("UTF-8");
    }
}
