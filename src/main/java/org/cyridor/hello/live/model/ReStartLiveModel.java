/*
 * Parses a live room id, push and pull stream addresses and a channel from JSON with Gson. It
 * reads either the whole string or the value under one key of an outer object, as a single object
 * or as a list.
 */
package org.cyridor.hello.live.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReStartLiveModel {

    private String liveID;
    private String pushStreamUrl;
    private String pullStreamUrl;
    private String liveChannel;

    public static ReStartLiveModel objectFromData(String str) {

        return new Gson().fromJson(str, ReStartLiveModel.class);
    }

    /**
     * Takes the value under key from the outer object as text and maps it. Malformed JSON or an
     * absent key prints the trace and returns null.
     */
    public static ReStartLiveModel objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ReStartLiveModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<ReStartLiveModel> arrayReStartLiveModelFromData(String str) {

        Type listType = new TypeToken<ArrayList<ReStartLiveModel>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same key lookup for an array value; on JSONException the caller gets an empty list instead
     * of null.
     */
    public static List<ReStartLiveModel> arrayReStartLiveModelFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            // The TypeToken captures ArrayList<ReStartLiveModel>, so Gson maps each element to
            // this class rather than to a map.
            Type listType = new TypeToken<ArrayList<ReStartLiveModel>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    public String getLiveID() {
        return liveID;
    }

    public void setLiveID(String liveID) {
        this.liveID = liveID;
    }

    public String getPushStreamUrl() {
        return pushStreamUrl;
    }

    public void setPushStreamUrl(String pushStreamUrl) {
        this.pushStreamUrl = pushStreamUrl;
    }

    public String getPullStreamUrl() {
        return pullStreamUrl;
    }

    public void setPullStreamUrl(String pullStreamUrl) {
        this.pullStreamUrl = pullStreamUrl;
    }

    public String getLiveChannel() {
        return liveChannel;
    }

    public void setLiveChannel(String liveChannel) {
        this.liveChannel = liveChannel;
    }
}
