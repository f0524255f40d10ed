/*
 * Read-only holder of the firmware list. Each entry names a category, version, equipment, file
 * name and download URL.
 */
package com.britezo.godoxmic.bean;

import java.util.List;

/**
 * Latest firmware per category: {status, data:[{category, versionCode, equipmentName,
 * firmwareName, downloadURL}]}. versionCode is in tenths (23 means 2.3).
 */
public class FirmwareBean {
    private boolean status;
    /**
     * Null unless set when built; each element describes one category's latest firmware.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String category;
        /**
         * Because versions are stored in tenths, plain int comparison orders them: 23 (2.3) is
         * less than 30 (3.0), and dividing by 10.0 gives the shown version.
         */
        private int versionCode;
        private String equipmentName;
        private String firmwareName;
        private String downloadURL;

        /**
         * "TX" or "RX".
         */
        public String getCategory() {
            return category;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getEquipmentName() {
            return equipmentName;
        }

        public String getFirmwareName() {
            return firmwareName;
        }

        public String getDownloadURL() {
            return downloadURL;
        }
    }
}
