// Stand-in for the video-editor SDK's Image model (com.veuisdk.model.Image): one photo slot of a
// template. path is the photo now in the slot, originalPath the template's own photo, width and
// height the slot's size. Parcelable, so lists of them travel in intents.
package com.veuisdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    public String path;
    public String originalPath;
    public int width;
    public int height;

    public Image() {
    }

    protected Image(Parcel in) {
        path = in.readString();
        originalPath = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(originalPath);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
