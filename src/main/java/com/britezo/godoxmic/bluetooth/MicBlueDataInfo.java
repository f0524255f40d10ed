/*
 * Holds one command code and up to three data values and packs them into a byte frame: a 0x68
 * start byte, a length byte, the payload bytes, then two CRC bytes that ToolUtil.getCrc16 computes
 * over the payload alone. Callers set the fields first and then choose the 3-byte or the 4-byte
 * payload builder.
 */
package com.britezo.godoxmic.bluetooth;

import com.britezo.godoxmic.util.ToolUtil;

public class MicBlueDataInfo {

    private final int firstCode=0x68;
    private int cmdCode;
    private int data1;
    private int data2;
    private int data3=0;
    private final int dataLength=0x03;

    public int getCmdCode() {
        return cmdCode;
    }

    public void setCmdCode(int cmdCode) {
        this.cmdCode = cmdCode;
    }

    public int getData1() {
        return data1;
    }

    public void setData1(int data1) {
        this.data1 = data1;
    }

    public int getData2() {
        return data2;
    }

    public void setData2(int data2) {
        this.data2 = data2;
    }

    public int getData3() {
        return data3;
    }

    public void setData3(int data3) {
        this.data3 = data3;
    }

    /**
     * Builds seven bytes and leaves out data3. Each int keeps only its low 8 bits, so cmdCode
     * 0xA3, data1 2 and data2 0 give 68 03 A3 02 00 followed by the two CRC bytes, and data1 =
     * 0x1F4 would be sent as 0xF4.
     */
    public byte[] getMicBlueData648() {
        byte[] micBlueData = new byte[7];
        micBlueData[0] = firstCode;
        micBlueData[1] = dataLength;
        micBlueData[2] = (byte) cmdCode;
        micBlueData[3] = (byte) data1;
        micBlueData[4] = (byte) data2;
        byte[] crc=ToolUtil.getCrc16(new byte[] {micBlueData[2],micBlueData[3],micBlueData[4]});
        micBlueData[5] = crc[0];
        micBlueData[6] = crc[1];
        return micBlueData;
    }

    public byte[] getMicBlueData() {
        byte[] micBlueData = new byte[8];
        micBlueData[0] = firstCode;
        // The length byte counts only the payload bytes 2 to 5, so it is four here against
        // dataLength's three; the header and CRC bytes are not counted.
        micBlueData[1] = 0x04;
        micBlueData[2] = (byte) cmdCode;
        micBlueData[3] = (byte) data1;
        micBlueData[4] = (byte) data2;
        micBlueData[5] = (byte) data3;
        byte[] crc=ToolUtil.getCrc16(new byte[] {micBlueData[2],micBlueData[3],micBlueData[4],micBlueData[5]});
        micBlueData[6] = crc[0];
        micBlueData[7] = crc[1];
        return micBlueData;
    }
}
