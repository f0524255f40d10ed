/*
 * Describes one Bluetooth command and splits it into the packets to send. For writes of the SSID
 * (0x65), password (0x67) or MAC (0x69), fen cuts the string's bytes into 18-byte chunks. Each
 * chunk goes into a 20-byte packet headed by type and a command byte, where cmd+1 marks every
 * packet after the first. Writes of 0x32 to 0x36 and every read yield one 2-byte packet of type
 * and cmd, and any other write yields an empty list.
 */
package com.britezo.godoxmic.bluetooth;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class BlueDataInfo {
    /**
     * These values also become the first byte of every packet built by getBytes.
     */
    public static int READ=2;
    public static int WRITE=1;

    public int cmd;

    public int type;

    //WIFI 名称(SSID)
    public String ssid;
    //wifi的密码
    public String pwd;

    public String domain;

    public String mac;

    public int wifiStatus;

    public BlueDataInfo() {
        super();
    }

    public BlueDataInfo(int type,int cmd) {
        super();
        this.cmd=cmd;
        this.type=type;
    }


    /**
     * 拆分数据
     * @return
     */
    public List<byte[]> getBytes(){
        List<byte[]> bytes =new ArrayList<>();

        if(type==WRITE){//写
            if(cmd==0x65){//写wifi
                // Example: a 20-byte SSID gives chunks of 18 and 2, so two packets, the first with
                // command 0x65 and the second with 0x66.
                List<byte[]> ssidList= fen(getSsid(),18);
                for(int i=0;i<ssidList.size();i++){
                    // A new array is zero-filled, so a packet whose chunk is shorter than 18 bytes
                    // ends in zeros.
                    byte[] bs =new byte[20];
                    bs[0]=(byte) type;
                    if(i==0){
                        bs[1]=(byte) cmd;
                    }
                    else{
                        bs[1]=(byte) (cmd+1);
                    }

                    System.arraycopy(ssidList.get(i),0,bs,2,ssidList.get(i).length);
                    bytes.add(bs);
                }
            }
            else if(cmd==0x67){//写密码
                // The password is encoded with the platform default charset, while the SSID asks
                // for UTF-8 by name.
                List<byte[]> ssidList= fen(getPwd(),18);
                for(int i=0;i<ssidList.size();i++){
                    byte[] bs =new byte[20];
                    bs[0]=(byte) type;
                    if(i==0){
                        bs[1]=(byte) cmd;
                    }
                    else{
                        bs[1]=(byte) (cmd+1);
                    }

                    System.arraycopy(ssidList.get(i),0,bs,2,ssidList.get(i).length);
                    bytes.add(bs);
                }
            }else if(cmd==0x69){//写mac地址
                // Continuation packets here carry command 0x6A.
                List<byte[]> ssidList= fen(getMac(),18);
                for(int i=0;i<ssidList.size();i++){
                    byte[] bs =new byte[20];
                    bs[0]=(byte) type;
                    if(i==0){
                        bs[1]=(byte) cmd;
                    }
                    else{
                        bs[1]=(byte) (cmd+1);
                    }

                    System.arraycopy(ssidList.get(i),0,bs,2,ssidList.get(i).length);
                    bytes.add(bs);
                }
            }
            else if(cmd==0x33){
                byte[] bs =new byte[2];
                bs[0]=(byte) type;
                bs[1]=(byte) cmd;
                bytes.add(bs);
            }else if(cmd==0x34){
                byte[] bs =new byte[2];
                bs[0]=(byte) type;
                bs[1]=(byte) cmd;
                bytes.add(bs);
            }else if(cmd==0x35||cmd==0x36||cmd==0x32){
                byte[] bs =new byte[2];
                bs[0]=(byte) type;
                bs[1]=(byte) cmd;
                bytes.add(bs);
            }
        }
        else{//读
            // A read sends only the two header bytes, whatever cmd is.
            byte[] bs =new byte[2];
            bs[0]=(byte) type;
            bs[1]=(byte) cmd;
            bytes.add(bs);
        }

        return bytes;
    }

    public byte[] getSsid() {
        if(ssid!=null){
            try {
                return ssid.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return ssid.getBytes();
            }
        }
        return null;
    }

    public byte[] getPwd() {
        if(pwd!=null){
            return pwd.getBytes();
        }
        return null;
    }

    public byte[] getDomain(){
        if(domain!=null){
            return domain.getBytes();
        }
        return null;
    }

    public byte[] getMac(){
        if(mac!=null){
            return mac.getBytes();
        }
        return  null;
    }

    @Override
    public String toString() {
        return "BlueDataInfo{" +
                "cmd=" + cmd +
                ", type=" + type +
                ", ssid='" + ssid + '\'' +
                ", pwd='" + pwd + '\'' +
                ", domain='" + domain + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }

    public static String byteToString(byte[] bytes){
        // null becomes an empty string; otherwise the bytes are decoded with the platform default
        // charset.
        if(bytes==null){
            return "";
        }
        else{
            return new String(bytes);
        }
    }

    //数组根据片段长度拆分
    public static List<byte[]> fen(byte[] listData,int len){
        List<byte[]> b=new ArrayList<>();
        // Example: 40 bytes with len 18 give num 2 and num2 4, so chunks of 18, 18 and 4. Input
        // shorter than len is returned as the same array, not a copy, and an empty array gives one
        // empty chunk. len must be positive or the division throws.
        int num=listData.length/len;
        int num2=listData.length%len;
        if(listData.length<len){
            b.add(listData);
        } else{
            for(int i=0;i<num;i++){
                byte[] bs =new byte[len];
                for(int j=0;j<len;j++){
                    bs[j]=listData[i*len+j];
                }
                b.add(bs);
            }
            if(num2!=0){
                byte[] bs =new byte[num2];
                for(int jj=0;jj<num2;jj++){
                    bs[jj]=listData[num*len+jj];
                }
                b.add(bs);
            }
        }

        return b;
    }
}
