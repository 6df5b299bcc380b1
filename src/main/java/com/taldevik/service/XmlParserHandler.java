/*
 * Builds a province, city and district tree from SAX events: startElement opens a model per tag,
 * endElement adds it to the currently open parent, and getProvinces returns the finished
 * provinces.
 */
package com.taldevik.service;

import com.taldevik.bean.CityModel;
import com.taldevik.bean.DistrictModel;
import com.taldevik.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析xml文件
 */
public class XmlParserHandler extends DefaultHandler {

	private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();

	public List<ProvinceModel> getProvinces() {
		return provinces;
	}

	public void characters(char[] ch, int start, int length) {
	}

	/**
	 * Attributes are read by position, not by name: index 0 is taken as the name, and for a
	 * district index 1 as the zipcode, so attribute order in the XML matters.
	 */
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if (qName.equals("province")) {
			currentProvince = new ProvinceModel();
			currentProvince.setName(atts.getValue(0));
			currentProvince.setCityList(new ArrayList<CityModel>());
		} else if (qName.equals("city")) {
			currentCity = new CityModel();
			currentCity.setName(atts.getValue(0));
			currentCity.setDistrictList(new ArrayList<DistrictModel>());
		} else if (qName.equals("district")) {
			currentDistrict = new DistrictModel();
			currentDistrict.setName(atts.getValue(0));
			currentDistrict.setZipcode(atts.getValue(1));
		}
	}

	/**
	 * A city is appended only at its end tag, after its districts were added to its list; a
	 * province joins provinces only when it closes.
	 */
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("district")) {
			currentCity.getDistrictList().add(currentDistrict);
		} else if (qName.equals("city")) {
			currentProvince.getCityList().add(currentCity);
		} else if (qName.equals("province")) {
			provinces.add(currentProvince);
		}
	}

	public void startDocument() {
	}

	ProvinceModel currentProvince = new ProvinceModel();
	CityModel currentCity = new CityModel();
	DistrictModel currentDistrict = new DistrictModel();

}
