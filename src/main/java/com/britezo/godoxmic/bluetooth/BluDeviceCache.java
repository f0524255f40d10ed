/*
 * Keeps recently connected Bluetooth devices in one SharedPreferences string of name/address pairs
 * joined by commas, such as "Mic/AA:BB,Cam/CC:DD". setDevice appends a pair unless its address is
 * already present, and getConnectDevice parses the string back into objects. removeDevice rebuilds
 * the string without one address, and clearDevice empties it. Pairs that do not split into exactly
 * two parts on "/" are skipped when read.
 */
package com.britezo.godoxmic.bluetooth;

import android.content.Context;

import com.britezo.godoxmic.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙近期连接设备的缓存类
 */

public class BluDeviceCache {
    public static String Device_List="device_adrress";
    public static void setDevice(Context context,String deviceName,String deviceAdrress){
        String cacheList= SharedPreferencesHelper.getString(context,Device_List);
        // An empty string means nothing is stored, so the first pair is written alone with no
        // leading comma.
        if(cacheList.equals("")){
            cacheList=deviceName+"/"+deviceAdrress;
        }
        else{
            List<BluConnectDevice> listData =getConnectDevice(context);
            // The pair is appended only when the loop reaches the last entry without a match,
            // since a match breaks out first; with A and B stored, adding C appends at i=1, while
            // adding A stops at i=0.
            for(int i=0;i<listData.size();i++) {
                if(listData.get(i).getDeviceAdrress().equals(deviceAdrress)){
                    //已经存在了
                    break;
                }
                else{
                    //判断是否是循环最后一次
                    if(i==listData.size()-1){
                        cacheList=cacheList+","+deviceName+"/"+deviceAdrress;
                    }
                }
            }

        }
        SharedPreferencesHelper.setString(context,Device_List,cacheList);
    }

    /**
     * Returns null, not an empty list, when nothing is stored, so callers must check for it.
     */
    public static List<BluConnectDevice> getConnectDevice(Context context){
        String cacheList= SharedPreferencesHelper.getString(context,Device_List);
        if(!cacheList.equals("")){
            List<BluConnectDevice> listData =new ArrayList<>();
            String [] ds=cacheList.split(",");
            for(int i=0;i<ds.length;i++){
                String [] adressList =ds[i].split("/");
                if(adressList.length==2){
                    BluConnectDevice bd=new BluConnectDevice();
                    bd.setDeviceName(adressList[0]);
                    bd.setDeviceAdrress(adressList[1]);
                    listData.add(bd);
                }
            }
            return listData;
        }
        return null;
    }


    /**
     * 移除一个连接
     * @param context
     * @param deviceAdrress 移除的蓝牙mac地址
     */
    public static void removeDevice(Context context,String deviceAdrress){
        String cacheList= SharedPreferencesHelper.getString(context,Device_List);
        // Clearing first lets each setDevice call below add to a string rebuilt from scratch,
        // keeping the original order and dropping only the removed address and malformed pairs.
        clearDevice(context);
        if(!cacheList.equals("")){
            String [] ds=cacheList.split(",");
            for(int i=0;i<ds.length;i++){
                String [] adressList =ds[i].split("/");
                if(adressList.length==2){
                    if(!adressList[1].equals(deviceAdrress)){
                        setDevice(context,adressList[0],adressList[1]);
                    }
                }
            }
        }
    }

    //清空
    public static void clearDevice(Context context){
        SharedPreferencesHelper.setString(context,Device_List,"");
    }

    public static class BluConnectDevice{
        private String deviceAdrress;
        private String deviceName;

        public String getDeviceAdrress() {
            return deviceAdrress;
        }

        public void setDeviceAdrress(String deviceAdrress) {
            this.deviceAdrress = deviceAdrress;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }
    }
}
