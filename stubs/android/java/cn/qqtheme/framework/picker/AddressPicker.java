/*
 * Shows the picker as an AlertDialog holding three NumberPicker wheels filled from the province
 * list. The wheels start on the first region whose name begins with the matching name given to
 * setSelectedItem, or on the first region when none matches. Turning the province or city wheel
 * refills the wheels after it and resets them to their first entry. The positive button reads the
 * wheel values back as indexes into the same lists to build the listener's arguments.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Small working replacement for the qqtheme AndroidPicker library's AddressPicker (not served):
 * a dialog with one wheel each for province, city and county. Turning a wheel refills the wheels
 * after it; 确定 hands the chosen province, city and county to the listener (county null when the
 * county wheel is hidden or the city has none). A hidden province wheel still picks a province.
 */
public class AddressPicker {

    private final Activity activity;
    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    private OnAddressPickListener listener;

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** The names to start on; a region matches when its name starts with the given one. */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker provinceWheel = new NumberPicker(activity);
        final NumberPicker cityWheel = new NumberPicker(activity);
        final NumberPicker countyWheel = new NumberPicker(activity);

        int provinceIndex = indexOf(provinces, selectedProvince);
        fill(provinceWheel, provinces, provinceIndex);
        List<City> cities = provinces.get(provinceIndex).getCities();
        int cityIndex = indexOf(cities, selectedCity);
        fill(cityWheel, cities, cityIndex);
        List<County> counties = cities.get(cityIndex).getCounties();
        fill(countyWheel, counties, indexOf(counties, selectedCounty));

        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<City> cities = provinces.get(newVal).getCities();
                fill(cityWheel, cities, 0);
                fill(countyWheel, cities.get(0).getCounties(), 0);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<City> cities = provinces.get(provinceWheel.getValue()).getCities();
                fill(countyWheel, cities.get(newVal).getCounties(), 0);
            }
        });

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        if (!hideProvince) {
            wheels.addView(provinceWheel, params);
        }
        wheels.addView(cityWheel, params);
        if (!hideCounty) {
            wheels.addView(countyWheel, params);
        }

        new AlertDialog.Builder(activity)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Province province = provinces.get(provinceWheel.getValue());
                        City city = province.getCities().get(cityWheel.getValue());
                        County county = null;
                        if (!hideCounty && !city.getCounties().isEmpty()) {
                            county = city.getCounties().get(countyWheel.getValue());
                        }
                        listener.onAddressPicked(province, city, county);
                    }
                })
                .show();
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (name != null && !name.isEmpty() && areas.get(i).getAreaName().startsWith(name)) {
                return i;
            }
        }
        return 0;
    }

    /** Puts the names of areas on a wheel (one blank entry when there are none). */
    private static void fill(NumberPicker wheel, List<? extends Area> areas, int index) {
        String[] names = new String[Math.max(areas.size(), 1)];
        names[0] = "";
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).getAreaName();
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(index);
        wheel.setWrapSelectorWheel(false);
    }
}
