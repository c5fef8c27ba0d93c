/*
 * Holds the result of a video-file query in the same shape as the picture query: a BaseData
 * subclass whose Data carries Num, Total and a list of VideoFile records. Each VideoFile describes
 * one recording by channel, stream type, record type, start and end times, length, a lock value,
 * mount point, module, path and thumbnail path. Unlike PicFile, VideoFile has no constructor that
 * fills in defaults, so unset ints read 0 and unset strings read null.
 */
package com.obrotro.modulenetwork.Beans.file;

import com.obrotro.modulenetwork.Beans.BaseData;

public class VideoFileQueryResult extends BaseData {
    private Data Data;

    public Data getData() {
        return Data;
    }

    public void setData(Data data) {
        Data = data;
    }

    /**
     * Data is an inner, non-static class, so creating one directly needs an enclosing instance, as
     * in result.new Data().
     */
    public class Data{
        private int Num;
        private int Total;
        /**
         * Num and Total are stored as given, and nothing here ties either of them to this list's
         * size.
         */
        private java.util.List<VideoFile> VideoFile;

        public int getNum() {
            return Num;
        }

        public int getTotal() {
            return Total;
        }

        public java.util.List<VideoFile> getVideoFile() {
            return VideoFile;
        }

        public void setNum(int num) {
            Num = num;
        }

        public void setTotal(int total) {
            Total = total;
        }

        public void setVideoFile(java.util.List<VideoFile> videoFile) {
            VideoFile = videoFile;
        }
    }

    /**
     * VideoFile is also inner and non-static, so each one built in code needs an enclosing
     * VideoFileQueryResult, unlike the static PicFile of the picture query.
     */
    public class VideoFile{
        private int Chn;
        private long EndTime;
        private int Id;
        private int Length;
        private int Lock;
        private String MntPoint;
        private String Module;
        private String Path;
        private int RecordType;
        /**
         * StartTime and EndTime are set independently. Nothing here checks that EndTime is not
         * before StartTime, or that Length matches the gap between them.
         */
        private long StartTime;
        private int StreamType;
        private String ThumbnailPath;

        public int getChn() {
            return Chn;
        }

        public long getEndTime() {
            return EndTime;
        }

        public int getId() {
            return Id;
        }

        public int getLength() {
            return Length;
        }

        public int getLock() {
            return Lock;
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

        public int getRecordType() {
            return RecordType;
        }

        public long getStartTime() {
            return StartTime;
        }

        public int getStreamType() {
            return StreamType;
        }

        public String getThumbnailPath() {
            return ThumbnailPath;
        }

        public void setChn(int chn) {
            Chn = chn;
        }

        public void setEndTime(long endTime) {
            EndTime = endTime;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setLength(int length) {
            Length = length;
        }

        public void setLock(int lock) {
            Lock = lock;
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

        public void setRecordType(int recordType) {
            RecordType = recordType;
        }

        public void setStartTime(long startTime) {
            StartTime = startTime;
        }

        public void setStreamType(int streamType) {
            StreamType = streamType;
        }
    }
}
