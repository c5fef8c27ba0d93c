/*
 * Holds the result of a picture-file query. It is a BaseData subclass whose Data wraps the counts
 * Num and Total and a list of PicFile entries. All state is plain fields behind getters and
 * setters, with no checks, so getData() and getPicFile() can return null until something sets
 * them. PicFile is the only type here with a constructor that fills in fields itself.
 */
package com.obrotro.modulenetwork.Beans.file;

import com.obrotro.modulenetwork.Beans.BaseData;

public class SnapFileQueryResult extends BaseData {
    private Data Data;

    public Data getData() {
        return Data;
    }

    public void setData(Data data) {
        Data = data;
    }

    /**
     * Data is an inner, non-static class, so building one in code needs an enclosing result, as in
     * result.new Data().
     */
    public class Data{
        private int Num;
        /**
         * Nothing here keeps Num or Total in step with the size of this list.
         */
        private java.util.List<PicFile> PicFile;
        private int Total;

        public int getNum() {
            return Num;
        }

        public java.util.List<PicFile> getPicFile() {
            return PicFile;
        }

        public int getTotal() {
            return Total;
        }

        public void setNum(int num) {
            Num = num;
        }

        public void setPicFile(java.util.List<PicFile> picFile) {
            PicFile = picFile;
        }

        public void setTotal(int total) {
            Total = total;
        }
    }

    /**
     * Because it is static, a PicFile can be built without any SnapFileQueryResult. Its only
     * constructor takes a time and a path and fixes the other fields.
     */
    public static class PicFile{
        private int Length;
        private String Module;
        private long Time;
        private String Path;
        private int Id;/*查询结果中无此参数传值时固定为14*/
        private int Chn;/*查询结果中无此参数传值时固定为0*/
        private int StreamType;/*查询结果中无此参数传值时固定为3*/
        private String MntPoint;/*查询结果中无此参数传值时固定为"/mnt/sd"*/
        private int SnapType;/*查询结果中无此参数传值时固定为2*/


        /**
         * Length and Module stay at 0 and null. For example, new PicFile(t, p) yields Id 14, Chn
         * 0, StreamType 3, SnapType 2 and MntPoint "/mnt/sd", and any of these can be overwritten
         * later through its setter.
         */
        public PicFile(long time,String path){
            Time = time;
            Path = path;
            Id = 14;
            Chn = 0;
            StreamType = 3;
            MntPoint = "/mnt/sd";
            SnapType = 2;
        }

        public int getChn() {
            return Chn;
        }

        public int getId() {
            return Id;
        }

        public int getLength() {
            return Length;
        }

        public String getMntPoint() {
            return MntPoint;
        }

        public String getModule() {
            return Module;
        }

        public String getPath() {
            return Path;
        }

        public int getSnapType() {
            return SnapType;
        }

        public int getStreamType() {
            return StreamType;
        }

        public long getTime() {
            return Time;
        }

        public void setChn(int chn) {
            Chn = chn;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setLength(int length) {
            Length = length;
        }

        public void setMntPoint(String mntPoint) {
            MntPoint = mntPoint;
        }

        public void setModule(String module) {
            Module = module;
        }

        public void setPath(String path) {
            Path = path;
        }

        public void setSnapType(int snapType) {
            SnapType = snapType;
        }

        public void setStreamType(int streamType) {
            StreamType = streamType;
        }

        public void setTime(long time) {
            Time = time;
        }
    }
}
