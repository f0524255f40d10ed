/*
 * Checks the Bluetooth frame builders byte for byte: MicBlueDataInfo with three data bytes and
 * MicSoundData with five, each turned into hex by ToolUtil.
 */
package com.britezo.godoxmic.bluetooth;

import static org.junit.Assert.assertEquals;

import com.britezo.godoxmic.util.ToolUtil;

import org.junit.Test;

public class MicFrameTest {

    /** 68, length of command plus data, command, data, then CRC-16/MODBUS of command and data, low byte first. */
    @Test
    public void framesCarryTheLengthAndTheCrcOfCommandAndData() {
        // A poll sets only the command, yet its frame still carries three zero data bytes and
        // length 04, the command plus three.
        MicBlueDataInfo poll = new MicBlueDataInfo();
        poll.setCmdCode(0xA6);
        assertEquals("68 04 A6 00 00 00 22 AC", ToolUtil.bytes2HexString(poll.getMicBlueData()));
        MicBlueDataInfo breathe = new MicBlueDataInfo();
        breathe.setCmdCode(0xA1);
        breathe.setData1(0xF0);
        breathe.setData2(50);
        breathe.setData3(30);
        assertEquals("68 04 A1 F0 32 1E B6 83", ToolUtil.bytes2HexString(breathe.getMicBlueData()));
        // Five data bytes give length 06; 80, 60 and 40 appear as 50 3C 28.
        MicSoundData sound = new MicSoundData();
        sound.setCmdCode(0xA7);
        sound.setData1(0xF2);
        sound.setData2(80);
        sound.setData3(60);
        sound.setData4(40);
        sound.setData5(0xF5);
        assertEquals("68 06 A7 F2 50 3C 28 F5 2F 92", ToolUtil.bytes2HexString(sound.getMicBlueData()));
    }
}
