package com.cyrilix.crypto.modal;

/**
 * One currency of the picker: its code ("short" in StaticData.response, e.g. "USD") and its full
 * name ("long", e.g. "United States Dollar").
 */
public class Country {

    private String country;
    private String countryFull;

    public Country(String country, String countryFull) {
        this.country = country;
        this.countryFull = countryFull;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryFull() {
        return countryFull;
    }
}
