package com.taldevik.activity;

import android.content.res.AssetManager;
import android.support.v7.app.AppCompatActivity;

import com.taldevik.bean.CityModel;
import com.taldevik.bean.DistrictModel;
import com.taldevik.bean.ProvinceModel;
import com.taldevik.service.XmlParserHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Plain base activity. It also holds the province / city / district data that the wheel picker
 * (LocationAvtivity) shows, loaded on demand by {@link #initProvinceDatas()}.
 */
public class BaseActivity extends AppCompatActivity {

    /** All province names, in file order. */
    protected String[] mProvinceDatas;
    /** Province name to its city names. */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /** City name to its district names. */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    /** District name to its zip code. */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    protected String mCurrentDistrictName = "";
    protected String mCurrentZipCode = "";

    /**
     * Reads assets/province_data.xml (province / city / district elements, each with a name
     * attribute; districts also with a zip code) into the fields above. The current names start
     * at the first province, its first city and that city's first district.
     */
    protected void initProvinceDatas() {
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            List<ProvinceModel> provinceList = handler.getProvinces();
            if (!provinceList.isEmpty()) {
                mCurrentProviceName = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (!cityList.isEmpty()) {
                    mCurrentCityName = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    if (!districtList.isEmpty()) {
                        mCurrentDistrictName = districtList.get(0).getName();
                        mCurrentZipCode = districtList.get(0).getZipcode();
                    }
                }
            }
            mProvinceDatas = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                mProvinceDatas[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    cityNames[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] districtNames = new String[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        DistrictModel district = districtList.get(k);
                        mZipcodeDatasMap.put(district.getName(), district.getZipcode());
                        districtNames[k] = district.getName();
                    }
                    mDistrictDatasMap.put(cityNames[j], districtNames);
                }
                mCitisDatasMap.put(provinceList.get(i).getName(), cityNames);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
