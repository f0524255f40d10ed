/*
 * Holds the sound settings for the mic and packs them into one frame that carries a CRC the device
 * can check. Callers set cmdCode and data1 to data5, then call getMicBlueData. Each call builds a
 * new array from the current fields, so the same object can be reused after one setting changes.
 */
package com.britezo.godoxmic.bluetooth;

import com.britezo.godoxmic.util.ToolUtil;

/**
 * Builds the sound-settings frame (0xA7): header 0x68, length 0x06 (cmdCode plus five data
 * bytes), cmdCode, data1 to data5, then two CRC bytes over cmdCode and the data.
 * data1 control mode, data2 mic sensitivity, data3 monitor volume, data4 extra level,
 * data5 pickup pattern.
 */
public class MicSoundData {

    private final int firstCode = 0x68;
    private final int dataLength = 0x06;
    private int cmdCode;
    private int data1;
    private int data2;
    private int data3;
    private int data4 = 0;
    private int data5;

    public void setCmdCode(int cmdCode) {
        this.cmdCode = cmdCode;
    }

    public void setData1(int data1) {
        this.data1 = data1;
    }

    public void setData2(int data2) {
        this.data2 = data2;
    }

    public void setData3(int data3) {
        this.data3 = data3;
    }

    public void setData4(int data4) {
        this.data4 = data4;
    }

    public void setData5(int data5) {
        this.data5 = data5;
    }

    /**
     * 10-byte frame; each int is cut to its low 8 bits.
     */
    public byte[] getMicBlueData() {
        // A setter value outside 0..255 wraps when cast: 300 becomes 0x2C and -1 becomes 0xFF.
        byte[] micSoundData = new byte[10];
        micSoundData[0] = (byte) firstCode;
        micSoundData[1] = (byte) dataLength;
        micSoundData[2] = (byte) cmdCode;
        micSoundData[3] = (byte) data1;
        micSoundData[4] = (byte) data2;
        micSoundData[5] = (byte) data3;
        micSoundData[6] = (byte) data4;
        micSoundData[7] = (byte) data5;
        // Header and length bytes are left out of the CRC; ToolUtil.getCrc16 returns the low byte
        // first, so bytes 8 and 9 hold low then high.
        byte[] crc = ToolUtil.getCrc16(new byte[]{micSoundData[2], micSoundData[3], micSoundData[4],
                micSoundData[5], micSoundData[6], micSoundData[7]});
        micSoundData[8] = crc[0];
        micSoundData[9] = crc[1];
        return micSoundData;
    }
}
