/*
 * Carries a named event, eventname, together with a Netlinkconfig describing a device. The device
 * details are its name and type, a core edition and serial, vendor and product IDs, a file path,
 * an integer event code and two plane-array sizes. Every field is a plain value stored without
 * checks, so unset strings read null and unset ints read 0.
 */
package com.obrotro.modulenetwork.Beans.webSocket;

public class WebSocketNetLinkEvent {
    private String eventname;
    private Netlinkconfig netlinkconfig;

    public String getEventname() {
        return eventname;
    }

    public Netlinkconfig getNetlinkconfig() {
        return netlinkconfig;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public void setNetlinkconfig(Netlinkconfig netlinkconfig) {
        this.netlinkconfig = netlinkconfig;
    }

    /**
     * Netlinkconfig is an inner, non-static class, so code that creates one directly needs an
     * enclosing event, as in netLinkEvent.new Netlinkconfig().
     */
    public class Netlinkconfig{
        private String CoreEdition;
        private String CoreSN;
        private String DeviceName;
        private String DeviceType;
        /**
         * This integer code is separate from the string eventname on the outer class, and nothing
         * here links the two.
         */
        private int Event;
        private String FilePath;
        /**
         * PlaneArrayX and PlaneArrayY are separate ints stored as given, and nothing here checks
         * that they are positive.
         */
        private int PlaneArrayX;
        private int PlaneArrayY;
        /**
         * VendorID and ProductID are plain ints with no range check.
         */
        private int ProductID;
        private int VendorID;

        public String getCoreEdition() {
            return CoreEdition;
        }

        public String getCoreSN() {
            return CoreSN;
        }

        public String getDeviceName() {
            return DeviceName;
        }

        public String getDeviceType() {
            return DeviceType;
        }

        public int getEvent() {
            return Event;
        }

        public String getFilePath() {
            return FilePath;
        }

        public int getPlaneArrayX() {
            return PlaneArrayX;
        }

        public int getPlaneArrayY() {
            return PlaneArrayY;
        }

        public int getProductID() {
            return ProductID;
        }

        public int getVendorID() {
            return VendorID;
        }

        public void setCoreEdition(String coreEdition) {
            CoreEdition = coreEdition;
        }

        public void setCoreSN(String coreSN) {
            CoreSN = coreSN;
        }

        public void setDeviceName(String deviceName) {
            DeviceName = deviceName;
        }

        public void setDeviceType(String deviceType) {
            DeviceType = deviceType;
        }

        public void setEvent(int event) {
            Event = event;
        }

        public void setFilePath(String filePath) {
            FilePath = filePath;
        }

        public void setPlaneArrayX(int planeArrayX) {
            PlaneArrayX = planeArrayX;
        }

        public void setPlaneArrayY(int planeArrayY) {
            PlaneArrayY = planeArrayY;
        }

        public void setProductID(int productID) {
            ProductID = productID;
        }

        public void setVendorID(int vendorID) {
            VendorID = vendorID;
        }
    }
}
