/*
 * A video item from the API, made Parcelable so it can travel in an Intent to the player.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, with vip as
 * one byte, 1 or 0. cover and region travel with the item, but nothing here reads them.
 */
package com.dalredex.net.common.vo;

import android.os.*;

public class VideoSourceVO implements Parcelable {
    private String name;
    private String url;
    private String cover;
    private String region;
    private boolean vip;

    /**
     * This is the only constructor, so API instances come from Gson, which can build objects
     * without calling it.
     */
    protected VideoSourceVO(Parcel in) {
        name = in.readString();
        url = in.readString();
        cover = in.readString();
        region = in.readString();
        vip = in.readByte() != 0;
    }

    public static final Creator<VideoSourceVO> CREATOR = new Creator<VideoSourceVO>() {
        @Override
        public VideoSourceVO createFromParcel(Parcel in) {
            return new VideoSourceVO(in);
        }

        @Override
        public VideoSourceVO[] newArray(int size) {
            return new VideoSourceVO[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(cover);
        dest.writeString(region);
        dest.writeByte((byte) (vip ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * Setting vip changes what VideoListAdapter shows for the item after the list is rebound.
     */
    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
