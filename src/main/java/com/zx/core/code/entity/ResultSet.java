/*
 * Holds one page of a paged query: position and size counters, count-related flags, and two lists
 * typed by T. The two static Gson factories fill it from a JSON string. One reads the whole string
 * as the page; the other first parses it as a JSON object and takes the page from one of its keys.
 * Both pass the raw ResultSet class to Gson, so T is unknown at parse time.
 */
package com.zx.core.code.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged query result.
 */
public class ResultSet<T> implements Serializable {

    private final String TAG = "ResultSet";

    private int current;
    private int size;
    private int total;
    private boolean optimizeCountSql;
    private boolean searchCount;
    private int pages;
    /**
     * Gson matches JSON keys to field names, so searchCount and isSearchCount are read into two
     * independent fields.
     */
    private boolean isSearchCount;

    private List<T> orders;
    private List<T> records;

    /**
     * Because the raw class is passed, Gson fills orders and records with its own default types
     * (maps for JSON objects) rather than T, so casting an element to a concrete type fails when
     * it is used.
     */
    public static ResultSet objectFromData(String str) {

        return new Gson().fromJson(str, ResultSet.class);
    }

    public static ResultSet objectFromData(String str, String key) {

        // An invalid JSON string or a missing key throws JSONException here and sends control to
        // the catch, which prints the trace; the method then returns null, so callers must check
        // for it.
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ResultSet.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public int getCurrent() {
        return current;
    }

    public List<T> getOrders() {
        return orders;
    }

    public int getPages() {
        return pages;
    }

    public List<T> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isIsSearchCount() {
        return isSearchCount;
    }

    public boolean isOptimizeCountSql() {
        return optimizeCountSql;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * The parameter is named searchCount, but it sets isSearchCount, not the searchCount field.
     */
    public void setIsSearchCount(boolean searchCount) {
        this.isSearchCount = searchCount;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setOrders(List<T> orders) {
        this.orders = orders;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
