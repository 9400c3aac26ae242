/*
 * Holds one package record of id, expressCom and expressInfo in public fields and moves it between
 * screens through Android's Parcel.
 */
package com.vallafen.lawyer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One package sent for a letter, from /lawyer/getExpressInfo.do; passed to the edit screen as a
 * Parcelable.
 */
public class ExpressInfoData implements Parcelable {

    public int id;
    public String expressCom;
    public String expressInfo;

    /**
     * The empty constructor lets callers create one and fill the public fields directly.
     */
    public ExpressInfoData() {
    }

    /**
     * Reads id, then expressCom, then expressInfo, the same order writeToParcel writes them;
     * changing one order without the other mixes up the fields.
     */
    protected ExpressInfoData(Parcel in) {
        id = in.readInt();
        expressCom = in.readString();
        expressInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(expressCom);
        dest.writeString(expressInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExpressInfoData> CREATOR = new Creator<ExpressInfoData>() {
        @Override
        public ExpressInfoData createFromParcel(Parcel in) {
            return new ExpressInfoData(in);
        }

        @Override
        public ExpressInfoData[] newArray(int size) {
            return new ExpressInfoData[size];
        }
    };
}
