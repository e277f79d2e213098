/*
 * Carries the country settings tree and a list of selected country strings; either list is null
 * when its key is missing from the JSON.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class EXTRADATA{

	@SerializedName("Country")
	private List<CountryItem> country;

	@SerializedName("SelectedCountry")
	private List<String> selectedCountry;

	public List<CountryItem> getCountry(){
		return country;
	}

	public List<String> getSelectedCountry(){
		return selectedCountry;
	}

	public void setCountry(List<CountryItem> country) {
		this.country = country;
	}

	public void setSelectedCountry(List<String> selectedCountry) {
		this.selectedCountry = selectedCountry;
	}
}
