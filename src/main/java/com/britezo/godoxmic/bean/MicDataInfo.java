/*
 * Holds one command for the microphone and packs it into a 64-byte frame. The frame holds the
 * first code, a length byte of 2, the command byte and data1, then the two bytes from
 * ToolUtil.getCrc16 over command and data1, with every later byte left zero.
 */
package com.britezo.godoxmic.bean;

import com.britezo.godoxmic.constant.Constant;
import com.britezo.godoxmic.util.ToolUtil;

public class MicDataInfo {
    private final int firstCode=Constant.FIRST_CODE;
    private final int dataLength=3;
    private int cmdCode;
    private int data1=0;
    private int data2=0;
    private int data3=0;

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

    public byte[] getMicData(){
        byte[] buf = new byte[64];
        buf[0]=(byte) getFirstCode();
        buf[1]=2;
        // Casting keeps only the low 8 bits, so a value of 0x1A5 is sent as 0xA5.
        buf[2]=(byte) cmdCode;
        buf[3]=(byte) data1;
        byte[] tempBuf=ToolUtil.getCrc16(new byte[]{buf[2],buf[3]});
        buf[4]=tempBuf[0];
        buf[5]=tempBuf[1];

        return buf;
    }

    public int getFirstCode() {
        return firstCode;
    }
}
